/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. The preferences are
 * opened from the SDK context on first use, all writes go through SaveDataToSP under writeLock,
 * and the getters fall back to empty strings. getDodSdkActiveTime stores the time of its first
 * call, in seconds since the epoch, and returns that same value on later calls. The SDK context
 * must be available before the first preferences access.
 */
package com.galrodex.juhe.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galrodex.juhe.sdk.JuHeSDK;

/**
 * SharedPreferences 缓存
 */
public class JuHeSdkCache {
	
	public static final String LOGIN_KEY_FLAG = "login_key_flag";
	private static JuHeSdkCache instance;
	
	/**
	 * 配置文件操作
	 */
	private static SharedPreferences sPreferences;
	private final String DOD_SDK_CONFIG = "juhe_sdk_cofig";

	private static String DOD_SDK_ACTIVE_TIME = "juhe_sdk_active_time";// 格式化的初始化时间


	
	private static byte[] instanceLock = new byte[0];
	private static byte[] writeLock = new byte[0];


	private Activity mActivity;


	private JuHeSdkCache() {

	}

	public static JuHeSdkCache getInstance() {
		if (instance == null) {
			synchronized (instanceLock) {
				instance = new JuHeSdkCache();
			}
		}
		return instance;
	}
	
	/**
	 * The preferences object is kept in a static field, so every later call reuses the file opened
	 * the first time.
	 */
	public SharedPreferences getDodSharedPreferences() {
		if (sPreferences == null) {
			sPreferences = JuHeSDK.getInstance().getContext()
					.getSharedPreferences(DOD_SDK_CONFIG,
							Context.MODE_PRIVATE);
		}
		return sPreferences;
	}
	

	/**
	 * 存储参数
	 * 
	 * @param tag 键
	 * @param obj 值
	 * @return 布尔值
	 */
	public boolean SaveDataToSP(String tag, Object obj) {
		// Only String, Integer, Float, Long and Boolean values are written; any other type,
		// including null, is skipped and false is returned.
		SharedPreferences sPreferences = getDodSharedPreferences();
		boolean isOk = false;
		synchronized (writeLock) {
			if (sPreferences != null) {
				if (obj instanceof String) {
					// commit writes synchronously, and its success flag becomes the return value.
					isOk = sPreferences.edit()
							.putString(tag, (String) obj).commit();
				} else if (obj instanceof Integer) {
					isOk = sPreferences.edit()
							.putInt(tag, (Integer) obj).commit();
				} else if (obj instanceof Float) {
					isOk = sPreferences.edit()
							.putFloat(tag, (Float) obj).commit();
				} else if (obj instanceof Long) {
					isOk = sPreferences.edit()
							.putLong(tag, (Long) obj).commit();
				} else if (obj instanceof Boolean) {
					isOk = sPreferences.edit()
							.putBoolean(tag, (Boolean) obj).commit();
				}
			}
			return isOk;
		}
	}
	

	/**
	 * 获取token
	 */
	public String GetDodToken() {
		// Returns an empty string when no token has been stored.
		return getDodSharedPreferences().getString("token", "");
	}

	/**
	 * 获取获取聚合sdk开始激活时间
	 */
	public String getDodSdkActiveTime() {
		String activeTime = getDodSharedPreferences().getString(DOD_SDK_ACTIVE_TIME, "");
		// When nothing is stored, the current time in seconds is saved; for example, 12345678 ms
		// gives "12345", and that string is returned again on every later call.
		if(TextUtils.isEmpty(activeTime) || activeTime == null) {
			activeTime = String.valueOf(System.currentTimeMillis() / 1000);
			getInstance().SaveDataToSP(DOD_SDK_ACTIVE_TIME, activeTime);
		}
		return activeTime;
	}

}
