// Stand-in for the AM ad SDK's privacy controller (the AM SDK can't be had here): by default it
// allows nothing and gives null.
package com.priritix.sdk.client;

import android.content.pm.PackageInfo;
import android.location.Location;

import java.util.List;

public class AMCustomController {

    public boolean canUseStoragePermission() {
        return false;
    }

    public boolean canReadInstalledPackages() {
        return false;
    }

    public List<PackageInfo> getInstalledPackages() {
        return null;
    }

    public boolean canReadLocation() {
        return false;
    }

    public Location getLocation() {
        return null;
    }

    public boolean canUsePhoneState() {
        return false;
    }

    public String getImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean canUseMacAddress() {
        return false;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean canUseNetworkState() {
        return false;
    }

    public boolean canUseAndroidId() {
        return false;
    }

    public String getAndroidId() {
        return null;
    }
}
