/*
 * Bridges the WindMill mediation layer's custom-network initialization to AMSdk. When
 * initializeADN runs, the adapter captures the app's WMCustomController, optionally starts
 * GDTAdSdk with an app id read from the custom_info JSON, and then builds an AMAdConfig. That
 * config's privacy controller forwards every permission question and device value to the captured
 * controller. Only AMSdk.init's listener reports the init outcome back to the mediation layer, as
 * callInitSuccess or callInitFail.
 */
package com.priritix.sdk.adapter.tobid;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.text.TextUtils;

import com.priritix.sdk.client.AMAdConfig;
import com.priritix.sdk.client.AMCustomController;
import com.priritix.sdk.client.AMError;
import com.priritix.sdk.client.AMSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WMCustomController;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.custom.WMCustomAdapterProxy;

import java.util.List;
import java.util.Map;

/**
 * Network-level adapter: a single initializeADN call prepares both GDTAdSdk and AMSdk, while ad
 * loading is handled by the separate reward and splash adapters.
 */
public class AMCustomAdapter extends WMCustomAdapterProxy {

    /**
     * Privacy controller taken from the WindMill ad config. It stays null when getAdConfig returns
     * null, and then every AMCustomController override below falls back to its super default.
     */
    private WMCustomController wmCustomController;

    /**
     * Constant version number; the same value, negated, is the error code the reward and splash
     * adapters report when loading throws.
     */
    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2510;
    }

    @Override
    public String getNetworkSdkVersion() {
        // Reports the version of the underlying AMSdk, not of this adapter class.
        return AMSdk.getSDKVersion();
    }

    public AMCustomAdapter() {
    }

    @Override
    public void initializeADN(Context context, Map<String, Object> map) {
        // Read before AMSdk is configured, so the forwarding controller built below can consult it
        // from the first query.
        WMAdConfig adConfig = WindMillAd.sharedAds().getAdConfig();
        if (adConfig != null) {
            wmCustomController = adConfig.getCustomController();
        }
        // Signals that initialization is starting before either SDK is touched; no extra data is
        // passed.
        callInitBefore(null);
        // 初始化准备
        if (map!=null) {
            // getCustomString returns null when custom_info is missing, is not JSON, or lacks
            // a_gdt, so the isEmpty check skips GDT setup in each of those cases.
            String gdt = AMToBidGlobal.getCustomString(map, "a_gdt");
            if (!TextUtils.isEmpty(gdt)) {
                GDTAdSdk.initWithoutStart(context, gdt);
                // Both start callbacks are empty, so a GDT start failure or success never reaches
                // the mediation layer and has no effect on the init result reported below.
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    @Override
                    public void onStartSuccess() {

                    }

                    @Override
                    public void onStartFailed(Exception e) {

                    }
                });
            }
        }
        // 初始化
        AMAdConfig amAdConfig = new AMAdConfig.Builder()
            .setCustomController(new AMCustomController() {
                                     // Every override follows one pattern: ask wmCustomController
                                     // when it is non-null, otherwise return the
                                     // AMCustomController default. The field is read on each call,
                                     // so AMSdk sees whatever it holds at query time.
                                     @Override
                                     public boolean canUseStoragePermission() {
                                         if (wmCustomController != null) {
                                             return wmCustomController.isCanUseWriteExternal();
                                         }
                                         return super.canUseStoragePermission();
                                     }

                                     // Permission flags and their matching data getters are
                                     // forwarded independently. The app controller can therefore
                                     // allow a feature yet return null data, or the reverse.
                                     @Override
                                     public boolean canReadInstalledPackages() {
                                         if (wmCustomController != null) {
                                             return wmCustomController.isCanUseAppList();
                                         }
                                         return super.canReadInstalledPackages();
                                     }

                                     @Override
                                     public List<PackageInfo> getInstalledPackages() {
                                         if (wmCustomController != null) {
                                             return wmCustomController.getInstalledPackages();
                                         }
                                         return super.getInstalledPackages();
                                     }

                                     @Override
                                     public boolean canReadLocation() {
                                         if (wmCustomController != null) {
                                             return wmCustomController.isCanUseLocation();
                                         }
                                         return super.canReadLocation();
                                     }

                                     @Override
                                     public Location getLocation() {
                                         if (wmCustomController != null) {
                                             return wmCustomController.getLocation();
                                         }
                                         return super.getLocation();
                                     }

                                     @Override
                                     public boolean canUsePhoneState() {
                                         if (wmCustomController != null) {
                                             return wmCustomController.isCanUsePhoneState();
                                         }
                                         return super.canUsePhoneState();
                                     }

                                     @Override
                                     public String getImei() {
                                         if (wmCustomController != null) {
                                             return wmCustomController.getDevImei();

                                         }
                                         return super.getImei();
                                     }

                                     @Override
                                     public String getDevOaid() {
                                         if (wmCustomController != null) {
                                             return wmCustomController.getDevOaid();
                                         }
                                         return super.getDevOaid();
                                     }

                                     @Override
                                     public boolean canUseMacAddress() {
                                         if (wmCustomController != null) {
                                             return wmCustomController.isCanUseMacAddress();
                                         }
                                         return super.canUseMacAddress();
                                     }

                                     @Override
                                     public String getMacAddress() {
                                         if (wmCustomController != null) {
                                             return wmCustomController.getMacAddress();
                                         }
                                         return super.getMacAddress();
                                     }

                                     // Network-state permission is mapped onto the WindMill
                                     // Wi-Fi-state flag specifically.
                                     @Override
                                     public boolean canUseNetworkState() {
                                         if (wmCustomController != null) {
                                             return wmCustomController.isCanUseWifiState();
                                         }
                                         return super.canUseNetworkState();
                                     }

                                     @Override
                                     public boolean canUseAndroidId() {
                                         if (wmCustomController != null) {
                                             return wmCustomController.isCanUseAndroidId();
                                         }
                                         return super.canUseAndroidId();
                                     }

                                     @Override
                                     public String getAndroidId() {
                                         if (wmCustomController != null) {
                                             return wmCustomController.getAndroidId();
                                         }
                                         return super.getAndroidId();
                                     }
                                 }
            )
            .build();
        // This listener is the only place the init result is reported. AMError code and message
        // pass through unchanged to callInitFail.
        AMSdk.init(context, amAdConfig, new AMSdk.InitListener() {
            @Override
            public void onSuccess() {
                callInitSuccess();
            }

            @Override
            public void onFailed(AMError error) {
                callInitFail(error.code, error.msg);
            }
        });

    }

    /**
     * No action is taken here; later AMSdk queries still go through the forwarding controller,
     * which rereads the field each time.
     */
    @Override
    public void notifyPrivacyStatusChange() {

    }


}
