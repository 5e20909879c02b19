/*
 * A string-to-string map of developer config and call arguments. getString returns null for an
 * absent key, and put replaces an existing value.
 */
package com.galrodex.juhe.sdk;

import java.util.HashMap;

/**
 * 开发者配置及特殊接口参数
 */
public class SDKParams {

	private final HashMap<String, String> configs = new HashMap<>();

	public boolean contains(String key) {
		return configs.containsKey(key);
	}

	public String getString(String key) {
		return configs.get(key);
	}

	public void put(String key, String value) {
		configs.put(key, value);
	}

	@Override
	public String toString() {
		return configs.toString();
	}
}
