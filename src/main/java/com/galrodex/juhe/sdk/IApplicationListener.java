/*
 * Hooks that a proxy Application receives on attach, create and configuration change, as
 * AppStartTest shows.
 */
package com.galrodex.juhe.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {

	void onProxyCreate();

	void onProxyAttachBaseContext(Context base);

	void onProxyConfigurationChanged(Configuration config);
}
