// Stand-in for the AM ad SDK (the AM SDK can't be had here): init succeeds when given a context;
// a loader delivers one ad for a slot id, and reports a load failure for an empty one.
package com.priritix.sdk.client;

import android.content.Context;
import android.text.TextUtils;

import com.priritix.sdk.client.reward.AMRewardAd;
import com.priritix.sdk.client.reward.AMRewardAdListener;
import com.priritix.sdk.client.splash.AMSplashAd;
import com.priritix.sdk.client.splash.AMSplashAdListener;

import java.util.Collections;

public class AMSdk {
    public static final int ERROR_NO_SLOT = 40001;

    private static AMAdConfig config;

    public interface InitListener {
        void onSuccess();

        void onFailed(AMError error);
    }

    public static String getSDKVersion() {
        return "3.2.0";
    }

    public static AMAdConfig getConfig() {
        return config;
    }

    public static void init(Context context, AMAdConfig adConfig, InitListener listener) {
        if (context == null) {
            listener.onFailed(new AMError(40000, "context is null"));
            return;
        }
        config = adConfig;
        listener.onSuccess();
    }

    public static AdLoader makeAdLoader(AMAdLoadSlot slot) {
        return new AdLoader(slot);
    }

    public static class AdLoader {
        private final AMAdLoadSlot slot;

        AdLoader(AMAdLoadSlot slot) {
            this.slot = slot;
        }

        public void loadRewardAd(Context context, AMRewardAdListener listener) {
            if (TextUtils.isEmpty(slot.slotId)) {
                listener.onAdLoadFail(new AMError(ERROR_NO_SLOT, "slot id is empty"));
                return;
            }
            listener.onAdLoaded(Collections.singletonList(new AMRewardAd(slot)));
            listener.onAdVideoCached();
        }

        public void loadSplashAd(Context context, AMSplashAdListener listener) {
            if (TextUtils.isEmpty(slot.slotId)) {
                listener.onAdLoadFail(new AMError(ERROR_NO_SLOT, "slot id is empty"));
                return;
            }
            listener.onAdLoaded(Collections.singletonList(new AMSplashAd(slot)));
        }
    }
}
