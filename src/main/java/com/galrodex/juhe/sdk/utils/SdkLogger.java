/*
 * Wraps android.util.Log behind one static switch shared by every caller.
 */
package com.galrodex.juhe.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * 日志：d/i 仅在可调试包中输出，e 总是输出
 */
public class SdkLogger {

	/**
	 * Starts true, so d and i log until setDebugOpen reads the app's debuggable flag. A null
	 * context leaves the value unchanged.
	 */
	private static boolean debugOpen = true;

	public static void setDebugOpen(Context context) {
		if (context != null) {
			debugOpen = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		}
	}

	public static void d(String tag, String msg) {
		if (debugOpen) {
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (debugOpen) {
			Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
