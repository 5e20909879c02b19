// Stand-in for the ToBid/WindMill mediation SDK's entry point, the host that loads the ad
// adapter (WindMill can't be had here): it keeps the ad config that the host sets.
package com.windmill.sdk;

public class WindMillAd {
    private static final WindMillAd instance = new WindMillAd();

    private WMAdConfig adConfig;

    public static WindMillAd sharedAds() {
        return instance;
    }

    public WMAdConfig getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(WMAdConfig adConfig) {
        this.adConfig = adConfig;
    }
}
