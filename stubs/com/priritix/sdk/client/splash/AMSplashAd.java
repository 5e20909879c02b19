// Stand-in for the AM ad SDK's splash ad (the AM SDK can't be had here): showing puts a plain
// view into the container, then reports exposed and closed.
package com.priritix.sdk.client.splash;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.priritix.sdk.client.AMAdLoadSlot;

public class AMSplashAd {
    private final AMAdLoadSlot slot;
    private View adView;

    public AMSplashAd(AMAdLoadSlot slot) {
        this.slot = slot;
    }

    public int getEcpm() {
        return 200;
    }

    public void showViewGroup(ViewGroup container, AMSplashInteractionListener listener) {
        adView = new View(container.getContext());
        adView.setBackgroundColor(Color.rgb(255, 140, 0));
        adView.setContentDescription("AM splash " + slot.slotId);
        container.addView(adView);
        listener.onAdExposed();
        listener.onAdClosed();
    }

    public void destroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
