// Stand-in for the AM ad SDK's reward load listener (the AM SDK can't be had here).
package com.priritix.sdk.client.reward;

import com.priritix.sdk.client.AMError;

import java.util.List;

public interface AMRewardAdListener {
    void onAdVideoCached();

    void onAdLoadFail(AMError error);

    void onAdLoaded(List<AMRewardAd> ads);
}
