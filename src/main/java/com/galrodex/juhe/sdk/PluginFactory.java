/*
 * Turns two asset property files into plugins and settings. The plugin config maps a numeric type
 * to a class name, and the developer config becomes SDKParams. loadPluginInfo must run before
 * initPlugin, because until then the type map is empty and every type gives null. Unreadable files
 * never throw; they give empty properties instead.
 */
package com.galrodex.juhe.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/**
 * 插件工厂：读取插件配置(插件类型=实现类)和开发者配置，按类型创建插件
 */
public class PluginFactory {

	private static final String PLUGIN_CONFIG = "juhe_plugin_config.properties";
	private static final String DEVELOPER_CONFIG = "juhe_developer_config.properties";

	private static PluginFactory instance;

	private Properties supportedPlugins = new Properties();

	private PluginFactory() {
	}

	public static PluginFactory getInstance() {
		if (instance == null) {
			instance = new PluginFactory();
		}
		return instance;
	}

	public void loadPluginInfo(Context context) {
		supportedPlugins = readAssetProperties(context, PLUGIN_CONFIG);
	}

	public SDKParams getSDKParams(Context context) {
		Properties configs = readAssetProperties(context, DEVELOPER_CONFIG);
		SDKParams params = new SDKParams();
		for (String key : configs.stringPropertyNames()) {
			params.put(key, configs.getProperty(key));
		}
		return params;
	}

	public Bundle getMetaData(Context context) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// A package with no meta-data gives an empty Bundle, so callers need no null check.
			return metaData != null ? metaData : new Bundle();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return new Bundle();
		}
	}

	/**
	 * 创建插件，构造参数为 JuHeSDK 的 Activity；该类型未配置时返回 null
	 */
	public Object initPlugin(int type) {
		String pluginName = supportedPlugins.getProperty(String.valueOf(type));
		if (SDKTools.isNullOrEmpty(pluginName)) {
			Log.d("JuHeSDK", "the plugin is not supported, type:" + type);
			return null;
		}
		try {
			return Class.forName(pluginName).getDeclaredConstructor(Activity.class)
					.newInstance(JuHeSDK.getInstance().getContext());
		} catch (Exception e) {
			// Any failure, such as a missing class or no constructor taking an Activity, gives
			// null, the same as an unconfigured type.
			e.printStackTrace();
			return null;
		}
	}

	private static Properties readAssetProperties(Context context, String fileName) {
		Properties properties = new Properties();
		try (InputStream in = context.getAssets().open(fileName)) {
			properties.load(in);
		} catch (Exception e) {
			Log.e("JuHeSDK", "read " + fileName + " failed: " + e);
		}
		return properties;
	}
}
