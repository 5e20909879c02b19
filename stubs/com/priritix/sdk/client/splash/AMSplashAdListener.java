// Stand-in for the AM ad SDK's splash load listener (the AM SDK can't be had here).
package com.priritix.sdk.client.splash;

import com.priritix.sdk.client.AMError;

import java.util.List;

public interface AMSplashAdListener {
    void onAdLoadFail(AMError error);

    void onAdLoaded(List<AMSplashAd> ads);
}
