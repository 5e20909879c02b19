// Stand-in for WindMill's custom network adapter base (WindMill can't be had here).
package com.windmill.sdk.custom;

import android.content.Context;

import java.util.Map;

public abstract class WMCustomAdapterProxy extends WMAdapterEvents {

    public abstract int baseOnToBidCustomAdapterVersion();

    public abstract String getNetworkSdkVersion();

    public abstract void initializeADN(Context context, Map<String, Object> serverExtra);

    public abstract void notifyPrivacyStatusChange();

    public void callInitBefore(Map<String, Object> extra) {
        report("initBefore");
    }

    public void callInitSuccess() {
        report("initSuccess");
    }

    public void callInitFail(int code, String msg) {
        report("initFail", code, msg);
    }
}
