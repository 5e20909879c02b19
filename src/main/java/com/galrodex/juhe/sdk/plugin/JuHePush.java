/*
 * Lazily created holder for the push plugin, type 3. The test plugin config leaves that type
 * unset, so init stores null there.
 */
package com.galrodex.juhe.sdk.plugin;

import com.galrodex.juhe.sdk.PluginFactory;

public class JuHePush {
	private static JuHePush instance;
	private Object plugin;

	private JuHePush() {
	}

	public static JuHePush getInstance() {
		if (instance == null) {
			instance = new JuHePush();
		}
		return instance;
	}

	public void init() {
		plugin = PluginFactory.getInstance().initPlugin(3);
	}
}
