// Stand-in for WindMill's splash adapter base (WindMill can't be had here).
package com.windmill.sdk.custom;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.windmill.sdk.base.WMAdapterError;

import java.util.Map;

public abstract class WMCustomSplashAdapter extends WMAdapterEvents {

    public abstract boolean isReady();

    public abstract void loadAd(Context context, ViewGroup container, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, ViewGroup container, Map<String, Object> serverExtra);

    public abstract void destroyAd();

    public void callSplashAdShow() {
        report("splashAdShow");
    }

    public void callSplashAdShowError(WMAdapterError error) {
        report("splashAdShowError", error);
    }

    public void callSplashAdClick() {
        report("splashAdClick");
    }

    public void callSplashAdClosed() {
        report("splashAdClosed");
    }
}
