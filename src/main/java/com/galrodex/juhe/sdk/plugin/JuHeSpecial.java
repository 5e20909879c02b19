/*
 * Keeps the optional special-function plugin from PluginFactory in a singleton and forwards calls
 * to it. init swallows load failures and leaves the plugin null. In that case callSpecailFunc does
 * nothing and isSupportMethod returns false.
 */
package com.galrodex.juhe.sdk.plugin;

import android.app.Activity;
import android.util.Log;

import com.galrodex.juhe.sdk.ISpecialInterface;
import com.galrodex.juhe.sdk.JuHeSDK;
import com.galrodex.juhe.sdk.PluginFactory;
import com.galrodex.juhe.sdk.SDKParams;

public class JuHeSpecial implements ISpecialInterface {

	private static JuHeSpecial instance;
	private ISpecialInterface plugin;

	private JuHeSpecial() {
	}

	public static JuHeSpecial getInstance() {
		if (instance == null) {
			instance = new JuHeSpecial();
		}
		return instance;
	}

	public void init() {
        try {
            Log.d("JuHeSDK","start Special init");
            this.plugin = (ISpecialInterface)PluginFactory.getInstance().initPlugin(7);
        }catch (Exception e){
            Log.d("JuHeSDK","juhesdk  error"+ "===" + e.toString());
        }


	}
	private boolean isPluginInited() {
		if (this.plugin == null) {
			Log.e("U8SDK", "The U8Special plugin is not inited or inited failed.");
			return false;
		}
		return true;
	}

	public void callSpecailFunc(final Activity context, final String func, final SDKParams params) {
		// The null check runs on the calling thread. The call itself is dispatched to the main
		// thread through JuHeSDK.runOnMainThread.
		if (this.plugin != null)
			JuHeSDK.getInstance().runOnMainThread(new Runnable() {
				public void run() {
					JuHeSpecial.this.plugin.callSpecailFunc(context, func, params);
				}
			});
	}
	public boolean isSupportMethod(String methodName) {
		// When the plugin is unset, isPluginInited logs an error before this returns false, so the
		// refusal shows up in the log.
		return isPluginInited() ? this.plugin.isSupportMethod(methodName) : false;
	}
}
