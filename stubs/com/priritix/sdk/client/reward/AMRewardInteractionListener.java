// Stand-in for the AM ad SDK's reward show listener (the AM SDK can't be had here).
package com.priritix.sdk.client.reward;

import com.priritix.sdk.client.AMError;

import java.util.Map;

public interface AMRewardInteractionListener {
    void onAdExposed();

    void onVideoComplete();

    void onAdError(AMError error);

    void onAdClicked();

    void onAdClosed();

    void onReward(Map map);
}
