/*
 * Hands the process's attach, create and configuration-change events to the JuHeSDK singleton,
 * each after the framework's own handling.
 */
package com.galrodex.juhe.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class JuHeApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// attachBaseContext runs before onCreate, so the SDK receives the base context before its
		// create call.
		JuHeSDK.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		JuHeSDK.getInstance().onAppCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		JuHeSDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}
}
