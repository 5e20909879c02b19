// Stand-in for the Unity engine's player view (Unity can't be had here): a plain View for the
// activity to show, the lifecycle and input calls it makes, and UnitySendMessage, which prints
// every message and keeps it so that a run or a test can read what Unity got.
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer extends FrameLayout {

    public static final List<String> messages = new CopyOnWriteArrayList<>();

    public int lowMemoryCount;

    public UnityPlayer(Activity activity, IUnityPlayerLifecycleEvents events) {
        super(activity);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("[Unity] " + gameObject + "." + method + " " + message);
        messages.add(message);
    }

    public void newIntent(Intent intent) {
    }

    public void destroy() {
    }

    /**
     * The lifecycle calls below do nothing in this stub, unlike Unity, where they start, stop,
     * pause and resume the running player.
     */
    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void lowMemory() {
        lowMemoryCount++;
        System.out.println("[Unity] lowMemory");
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(InputEvent event) {
        return true;
    }
}
