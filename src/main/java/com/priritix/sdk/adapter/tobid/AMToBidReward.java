/*
 * Loads and shows one rewarded-video ad from AMSdk on behalf of the WindMill mediation layer.
 * loadAdInner builds a single-ad slot from serverExtra. On load, the first ad is stored in
 * rewardAd, which isReady checks and showAd and destroyAd use. In bidding mode the ad's eCPM is
 * reported as the bid before load success is signalled. Playback events are forwarded one-to-one
 * to the matching callVideoAd callbacks.
 */
package com.priritix.sdk.adapter.tobid;

import android.app.Activity;
import android.content.Context;

import com.priritix.sdk.client.AMAdLoadSlot;
import com.priritix.sdk.client.AMError;
import com.priritix.sdk.client.AMSdk;
import com.priritix.sdk.client.AMVideoConfigs;
import com.priritix.sdk.client.reward.AMRewardAd;
import com.priritix.sdk.client.reward.AMRewardAdListener;
import com.priritix.sdk.client.reward.AMRewardInteractionListener;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomRewardAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AMToBidReward extends WMCustomRewardAdapter {

    public AMToBidReward() {
    }

    /**
     * Set only when a load returns a non-empty list; isReady reports ready exactly when this is
     * non-null.
     */
    private AMRewardAd rewardAd;

    @Override
    public boolean isReady() {
        return rewardAd != null;
    }


    public void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        loadAdInner(activity, localExtra, serverExtra);
    }

    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        loadAdInner(context, localExtra, serverExtra);
    }

    private void loadAdInner(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            setAdapterServerExtra(serverExtra);
            // placementId becomes the AM slot id. A null serverExtra or a non-String value throws
            // here, which the catch turns into the generic load failure.
            String placementId = (String) serverExtra.get("placementId");
            // Held as Object and compared with the String "0". Null or "0" gives muted true; "1"
            // or an Integer 0 gives false.
            Object autoPlayMuted = serverExtra.get("autoPlayMuted");
            // muted unless the server explicitly sends a value other than "0"
            boolean muted = autoPlayMuted==null || autoPlayMuted.equals("0");
            AMVideoConfigs videoConfigs = new AMVideoConfigs.Builder()
                    .setAutoPlayMuted(muted)
                    .build();

            // Requests exactly one ad and sets no server-side bid token.
            AMAdLoadSlot loadSlot =
                    new AMAdLoadSlot.Builder()
                            .setSlotId(placementId)
                            .setVideoConfig(videoConfigs)
                            .setAdCount(1)
                            .setSSBidToken(null)
                            .build();
            AMSdk.makeAdLoader(loadSlot).loadRewardAd(context, new AMRewardAdListener() {
                @Override
                public void onAdVideoCached() {

                }

                @Override
                public void onAdLoadFail(AMError error) {
                    callLoadFail(AMToBidGlobal.makeAdapterError(error));
                }

                @Override
                public void onAdLoaded(List<AMRewardAd> list) {
                    // A null or empty list triggers neither callLoadSuccess nor callLoadFail.
                    if (list!=null && !list.isEmpty()) {
                        rewardAd = list.get(0);
                        // When getBiddingType returns 1, the integer eCPM is sent as a string
                        // price, e.g. ecpm 150 becomes BidPrice("150"), and this always precedes
                        // callLoadSuccess.
                        if (getBiddingType() == 1) {
                            int ecpm = rewardAd.getEcpm();
                            callLoadBiddingSuccess(new BidPrice(String.valueOf(ecpm)));
                        }
                        callLoadSuccess();
                    }
                }
            });
        } catch (Throwable e) {
            // Covers exceptions while building the slot or starting the load, with code -2510 and
            // a fixed message. Failures AMSdk reports later arrive through onAdLoadFail instead.
            this.callLoadFail(new WMAdapterError(-2510, "广告请求失败!"));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> localExtra, Map<String, Object> serverExtra) {
        // With no loaded ad, showAd returns without firing any callback.
        if (rewardAd!=null) {
            rewardAd.show(activity, new AMRewardInteractionListener() {
                @Override
                public void onAdExposed() {
                    callVideoAdShow();
                }

                @Override
                public void onVideoComplete() {
                    callVideoAdPlayComplete();
                }

                @Override
                public void onAdError(AMError amError) {
                    callVideoAdPlayError(AMToBidGlobal.makeAdapterError(amError));
                }

                @Override
                public void onAdClicked() {
                    callVideoAdClick();
                }

                @Override
                public void onAdClosed() {
                    callVideoAdClosed();
                }

                @Override
                public void onReward(Map map) {
                    // Reward is always reported as granted, with AMSdk's map passed through as the
                    // reward data.
                    callVideoAdRewardWithData(true,map);
                }
            });
        }
    }

    @Override
    public void destroyAd() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    // 分为两种请求 普通请求和竞价请求
    @Override
    public void notifyBiddingResult(boolean isSuccess, String winPrice, Map<String, Object> extraOptions) {
        // Only the base behaviour runs; the win or loss result is not passed on to rewardAd.
        super.notifyBiddingResult(isSuccess, winPrice, extraOptions);
    }

}
