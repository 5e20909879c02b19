// Stand-in for WindMill's ad config (WindMill can't be had here): it carries the host's custom
// privacy controller.
package com.windmill.sdk;

public class WMAdConfig {
    private final WMCustomController customController;

    public WMAdConfig(WMCustomController customController) {
        this.customController = customController;
    }

    public WMCustomController getCustomController() {
        return customController;
    }
}
