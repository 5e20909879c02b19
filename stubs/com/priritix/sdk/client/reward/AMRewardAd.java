// Stand-in for the AM ad SDK's reward video ad (the AM SDK can't be had here): show plays it
// through at once: exposed, complete, reward, closed.
package com.priritix.sdk.client.reward;

import android.app.Activity;

import com.priritix.sdk.client.AMAdLoadSlot;

import java.util.HashMap;
import java.util.Map;

public class AMRewardAd {
    private final AMAdLoadSlot slot;

    public AMRewardAd(AMAdLoadSlot slot) {
        this.slot = slot;
    }

    public int getEcpm() {
        return 350;
    }

    public void show(Activity activity, AMRewardInteractionListener listener) {
        listener.onAdExposed();
        listener.onVideoComplete();
        Map<String, Object> reward = new HashMap<>();
        reward.put("slot_id", slot.slotId);
        reward.put("muted", slot.videoConfig != null && slot.videoConfig.autoPlayMuted);
        listener.onReward(reward);
        listener.onAdClosed();
    }

    public void destroy() {
    }
}
