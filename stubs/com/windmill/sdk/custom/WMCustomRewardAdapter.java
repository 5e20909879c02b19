// Stand-in for WindMill's reward video adapter base (WindMill can't be had here).
package com.windmill.sdk.custom;

import android.app.Activity;
import android.content.Context;

import com.windmill.sdk.base.WMAdapterError;

import java.util.HashMap;
import java.util.Map;

public abstract class WMCustomRewardAdapter extends WMAdapterEvents {

    public abstract boolean isReady();

    public abstract void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, HashMap<String, String> localExtra, Map<String, Object> serverExtra);

    public abstract void destroyAd();

    public void notifyBiddingResult(boolean isSuccess, String winPrice, Map<String, Object> extraOptions) {
        report("biddingResult", isSuccess, winPrice);
    }

    public void callVideoAdShow() {
        report("videoAdShow");
    }

    public void callVideoAdPlayComplete() {
        report("videoAdPlayComplete");
    }

    public void callVideoAdPlayError(WMAdapterError error) {
        report("videoAdPlayError", error);
    }

    public void callVideoAdClick() {
        report("videoAdClick");
    }

    public void callVideoAdClosed() {
        report("videoAdClosed");
    }

    public void callVideoAdRewardWithData(boolean isReward, Map<String, Object> data) {
        report("videoAdReward", isReward, data);
    }
}
