// Stand-in for the AM ad SDK's splash show listener (the AM SDK can't be had here).
package com.priritix.sdk.client.splash;

import com.priritix.sdk.client.AMError;

public interface AMSplashInteractionListener {
    void onAdExposed();

    void onAdTick(long millisLeft);

    void onAdError(AMError error);

    void onAdClicked();

    void onAdClosed();
}
