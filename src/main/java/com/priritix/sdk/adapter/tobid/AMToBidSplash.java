/*
 * Loads and shows one splash ad from AMSdk for the WindMill mediation layer, following the same
 * flow as the reward adapter. The load slot carries the container ViewGroup and a fetch timeout of
 * 5000. The first loaded ad is kept in splashAd, and showAd renders it into the ViewGroup passed
 * at show time. In bidding mode the eCPM is reported before load success. Exposure, click, close
 * and show-error events map onto the callSplashAd callbacks.
 */
package com.priritix.sdk.adapter.tobid;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.priritix.sdk.client.AMAdLoadSlot;
import com.priritix.sdk.client.AMError;
import com.priritix.sdk.client.AMSdk;
import com.priritix.sdk.client.splash.AMSplashAd;
import com.priritix.sdk.client.splash.AMSplashAdListener;
import com.priritix.sdk.client.splash.AMSplashInteractionListener;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.List;
import java.util.Map;

public class AMToBidSplash extends WMCustomSplashAdapter {

    public AMToBidSplash() {
    }

    /**
     * Assigned only from a non-empty load result; isReady is true exactly when this is non-null.
     */
    private AMSplashAd splashAd;

    @Override
    public boolean isReady() {
        return splashAd != null;
    }


    public void loadAd(Activity activity, ViewGroup viewGroup, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        loadAdInner(activity, viewGroup, localExtra, serverExtra);
    }

    @Override
    public void loadAd(Context context, ViewGroup viewGroup, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        loadAdInner(context, viewGroup, localExtra, serverExtra);
    }

    private void loadAdInner(Context context, ViewGroup viewGroup, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            setAdapterServerExtra(serverExtra);
            // A null serverExtra or a non-String placementId throws here and ends in the generic
            // failure below.
            String placementId = (String) serverExtra.get("placementId");

            // The load-time container goes into the slot, while showAd renders into its own
            // viewGroup argument; nothing here requires the two to be the same.
            AMAdLoadSlot loadSlot = new AMAdLoadSlot.Builder()
                    .setSlotId(placementId)
                    .setAdContainer(viewGroup)
                    .setAdCount(1)
                    .setFetchTimeOut(5000)
                    .build();
            AMSdk.makeAdLoader(loadSlot).loadSplashAd(context, new AMSplashAdListener() {
                @Override
                public void onAdLoadFail(AMError amError) {
                    // Converted inline, giving the same code and message that
                    // AMToBidGlobal.makeAdapterError would produce.
                    callLoadFail(new WMAdapterError(amError.code, amError.msg));
                }

                @Override
                public void onAdLoaded(List<AMSplashAd> list) {
                    // A null or empty list reports neither success nor failure.
                    if (list != null && list.size() > 0) {
                        splashAd = list.get(0);
                        // In bidding mode, e.g. ecpm 80 is sent as BidPrice("80") before
                        // callLoadSuccess.
                        if (getBiddingType() == 1) {
                            int ecpm = splashAd.getEcpm();
                            callLoadBiddingSuccess(new BidPrice(String.valueOf(ecpm)));
                        }
                        callLoadSuccess();
                    }
                }
            });
        } catch (Throwable e) {
            // Only exceptions thrown while building the slot or starting the load land here,
            // reported with code -2510.
            this.callLoadFail(new WMAdapterError(-2510, "广告请求失败!"));
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup, Map<String, Object> map) {
        // With no loaded ad, showAd returns silently without any callback.
        if (splashAd != null) {
            splashAd.showViewGroup(viewGroup, new AMSplashInteractionListener() {
                @Override
                public void onAdExposed() {
                    callSplashAdShow();
                }

                // Countdown ticks are not forwarded to the mediation layer.
                @Override
                public void onAdTick(long l) {

                }

                @Override
                public void onAdError(AMError amError) {
                    callSplashAdShowError(new WMAdapterError(amError.code, amError.msg));
                }

                @Override
                public void onAdClicked() {
                    callSplashAdClick();
                }

                @Override
                public void onAdClosed() {
                    callSplashAdClosed();
                }
            });
        }
    }

    @Override
    public void destroyAd() {
        // Releases the loaded ad; the field itself is left set.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }
}
