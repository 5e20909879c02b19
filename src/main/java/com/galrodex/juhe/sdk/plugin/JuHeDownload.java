/*
 * Lazily created holder for the download plugin. init builds it as plugin type 6, and it stays
 * null when that type has no class.
 */
package com.galrodex.juhe.sdk.plugin;

import com.galrodex.juhe.sdk.PluginFactory;

public class JuHeDownload {
	private static JuHeDownload instance;
	private Object plugin;

	private JuHeDownload() {
	}

	public static JuHeDownload getInstance() {
		if (instance == null) {
			instance = new JuHeDownload();
		}
		return instance;
	}

	public void init() {
		plugin = PluginFactory.getInstance().initPlugin(6);
	}
}
