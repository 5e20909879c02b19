/*
 * Lazily created holder for the analytics plugin. init builds plugin type 5 and leaves the field
 * null when that type is unconfigured; a class that does not implement IAnalytics fails the cast.
 */
package com.galrodex.juhe.sdk.plugin;

import com.galrodex.juhe.sdk.IAnalytics;
import com.galrodex.juhe.sdk.PluginFactory;

public class JuHeAnalytics {
	private static JuHeAnalytics instance;
	private IAnalytics plugin;

	private JuHeAnalytics() {
	}

	public static JuHeAnalytics getInstance() {
		if (instance == null) {
			instance = new JuHeAnalytics();
		}
		return instance;
	}

	public void init() {
		plugin = (IAnalytics) PluginFactory.getInstance().initPlugin(5);
	}
}
