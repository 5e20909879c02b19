// Stand-in for the GDT ad SDK's manager (GDT can't be had here): start succeeds once an app id
// was set.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTAdSdk {
    private static String appId;
    private static boolean started;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onStartFailed(new IllegalStateException("GDT app id is not set"));
            return;
        }
        started = true;
        System.out.println("[GDT] started with app id " + appId);
        listener.onStartSuccess();
    }

    public static boolean isStarted() {
        return started;
    }
}
