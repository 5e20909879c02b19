/*
 * Plugin for channel-specific calls named by a string, with SDKParams arguments.
 */
package com.galrodex.juhe.sdk;

import android.app.Activity;

public interface ISpecialInterface {

	void callSpecailFunc(Activity context, String func, SDKParams params);

	boolean isSupportMethod(String methodName);
}
