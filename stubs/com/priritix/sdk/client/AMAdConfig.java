// Stand-in for the AM ad SDK's init config (the AM SDK can't be had here).
package com.priritix.sdk.client;

public class AMAdConfig {
    private final AMCustomController customController;

    private AMAdConfig(AMCustomController customController) {
        this.customController = customController;
    }

    public AMCustomController getCustomController() {
        return customController;
    }

    public static class Builder {
        private AMCustomController customController;

        public Builder setCustomController(AMCustomController customController) {
            this.customController = customController;
            return this;
        }

        public AMAdConfig build() {
            return new AMAdConfig(customController);
        }
    }
}
