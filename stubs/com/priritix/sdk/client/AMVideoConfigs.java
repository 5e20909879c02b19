// Stand-in for the AM ad SDK's video options (the AM SDK can't be had here).
package com.priritix.sdk.client;

public class AMVideoConfigs {
    public final boolean autoPlayMuted;

    private AMVideoConfigs(boolean autoPlayMuted) {
        this.autoPlayMuted = autoPlayMuted;
    }

    public static class Builder {
        private boolean autoPlayMuted;

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            this.autoPlayMuted = autoPlayMuted;
            return this;
        }

        public AMVideoConfigs build() {
            return new AMVideoConfigs(autoPlayMuted);
        }
    }
}
