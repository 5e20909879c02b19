/*
 * Gives one UUID per install. The first construction makes a random UUID and stores it in
 * preferences, and later constructions read the same value back.
 */
package com.galrodex.juhe.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 本次安装的设备 UUID，首次生成后存于 SharedPreferences
 */
public class DeviceUuidFactory {

	private static final String PREFS_FILE = "juhe_device_id";
	private static final String PREFS_DEVICE_ID = "device_id";

	private final UUID uuid;

	public DeviceUuidFactory(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		String id = prefs.getString(PREFS_DEVICE_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is stored before the constructor returns.
			prefs.edit().putString(PREFS_DEVICE_ID, id).commit();
		}
		uuid = UUID.fromString(id);
	}

	public UUID getDeviceUuid() {
		return uuid;
	}

	public String getDodUuid() {
		return uuid.toString();
	}
}
