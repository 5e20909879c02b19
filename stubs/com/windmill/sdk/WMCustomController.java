// Stand-in for WindMill's privacy controller (WindMill can't be had here): it answers each
// privacy question with what the host gave it.
package com.windmill.sdk;

import android.content.pm.PackageInfo;
import android.location.Location;

import java.util.List;

public class WMCustomController {
    private final boolean allowed;
    private final String devImei, devOaid, macAddress, androidId;
    private final Location location;
    private final List<PackageInfo> installedPackages;

    public WMCustomController(boolean allowed, String devImei, String devOaid, String macAddress, String androidId,
                              Location location, List<PackageInfo> installedPackages) {
        this.allowed = allowed;
        this.devImei = devImei;
        this.devOaid = devOaid;
        this.macAddress = macAddress;
        this.androidId = androidId;
        this.location = location;
        this.installedPackages = installedPackages;
    }

    public boolean isCanUseWriteExternal() {
        return allowed;
    }

    public boolean isCanUseAppList() {
        return allowed;
    }

    public List<PackageInfo> getInstalledPackages() {
        return installedPackages;
    }

    public boolean isCanUseLocation() {
        return allowed;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isCanUsePhoneState() {
        return allowed;
    }

    public String getDevImei() {
        return devImei;
    }

    public String getDevOaid() {
        return devOaid;
    }

    public boolean isCanUseMacAddress() {
        return allowed;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public boolean isCanUseWifiState() {
        return allowed;
    }

    public boolean isCanUseAndroidId() {
        return allowed;
    }

    public String getAndroidId() {
        return androidId;
    }
}
