/*
 * Gathers device and app identifiers for the SDK. getSystemService caches the Android ID and the
 * telephony device id, using the Android ID when the device id is null. getDeviceID returns that
 * cached value or, when none was cached, a UUID from DeviceUuidFactory. The factory is built
 * lazily from the JuHeSDK context. Failures in the telephony and settings lookups are swallowed,
 * so the affected value keeps its previous or default content.
 */
package com.galrodex.juhe.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.galrodex.juhe.sdk.JuHeSDK;

/**
 * sdk服务
 */
public class JuHeSdkUtils {

	private static String androidID;
	private static String deviceID;
	private static boolean fragmentByLogin = true;

	public static void getSystemService(Context context) {

		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			// When getDeviceId returns null, deviceID takes the Android ID read just above.
			deviceID = (tm.getDeviceId() == null) ? androidID : tm.getDeviceId();
		} catch (Exception e) {

		}
	}
	
	/**
	 * 获得设备ID
	 */
	@SuppressLint("MissingPermission")
	public static String getDeviceID(){
		try {
			// If getSystemService never ran or failed, deviceID is null here and becomes the
			// marker "unknown", which checkDeviceID replaces.
			if (deviceID == null) {
				deviceID = "unknown";
			}
		} catch (Exception e) {
			e.printStackTrace();
			deviceID="unknown";
		}
		return checkDeviceID(deviceID);
	}
	
	private static String checkDeviceID(String deviceid){
		// The marker triggers the UUID path. The UUID is returned but not stored in deviceID, so
		// each call asks the factory again. The factory is shared with getDodUUID.
		if (deviceid.equals("unknown")) {
			if (deviceFact == null) {
				Context context = JuHeSDK.getInstance().getContext();
				deviceFact = new DeviceUuidFactory(context);
			}
			deviceid = deviceFact.getDeviceUuid().toString();
		}
		return deviceid;
	}
	
	private static DeviceUuidFactory deviceFact = null;
	
	/**
	 * 获取版本号
	 */
	public static String getVersion(){
		Context context =JuHeSDK.getInstance().getContext();
		// Stays "1" if the package lookup throws.
		String versionName = "1";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	public static String getImei() {
		String iMei = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) JuHeSDK.getInstance().getContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId may return null, and that null is returned as is.
			iMei = telephonyManager.getDeviceId();
		} catch (Exception e) {
			
		}
		return iMei;
	}
	
	public static String getAndroidID() {
		String androidId = "";
		try {
			Context ctx = JuHeSDK.getInstance().getContext();
			androidId = Settings.Secure.getString(
					ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {

		}
		return androidId;
	}

    public static String GetSystemModel() {
        String systemModel = Build.MODEL; // 设备型号
        if (systemModel == null || systemModel.isEmpty())
            systemModel = "unknown";
        return systemModel;
    }

	/**
	 * Reuses the same lazily built factory as checkDeviceID.
	 */
	public static String getDodUUID(){
		if(deviceFact==null) {
			Context ctx = JuHeSDK.getInstance().getContext();
			deviceFact = new DeviceUuidFactory(ctx);
		}
		return deviceFact.getDodUuid();
	}

}
