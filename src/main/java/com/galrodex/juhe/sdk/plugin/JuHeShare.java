/*
 * Lazily created holder for the share plugin. init builds it as type 4, or stores null when that
 * type has no class.
 */
package com.galrodex.juhe.sdk.plugin;

import com.galrodex.juhe.sdk.PluginFactory;

public class JuHeShare {
	private static JuHeShare instance;
	private Object plugin;

	private JuHeShare() {
	}

	public static JuHeShare getInstance() {
		if (instance == null) {
			instance = new JuHeShare();
		}
		return instance;
	}

	public void init() {
		plugin = PluginFactory.getInstance().initPlugin(4);
	}
}
