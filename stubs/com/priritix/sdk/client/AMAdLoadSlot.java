// Stand-in for the AM ad SDK's load request (the AM SDK can't be had here).
package com.priritix.sdk.client;

import android.view.ViewGroup;

public class AMAdLoadSlot {
    public String slotId;
    public AMVideoConfigs videoConfig;
    public int adCount;
    public String bidToken;
    public ViewGroup adContainer;
    public int fetchTimeOut;

    public static class Builder {
        private final AMAdLoadSlot slot = new AMAdLoadSlot();

        public Builder setSlotId(String slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setVideoConfig(AMVideoConfigs videoConfig) {
            slot.videoConfig = videoConfig;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setSSBidToken(String bidToken) {
            slot.bidToken = bidToken;
            return this;
        }

        public Builder setAdContainer(ViewGroup adContainer) {
            slot.adContainer = adContainer;
            return this;
        }

        public Builder setFetchTimeOut(int fetchTimeOut) {
            slot.fetchTimeOut = fetchTimeOut;
            return this;
        }

        public AMAdLoadSlot build() {
            return slot;
        }
    }
}
