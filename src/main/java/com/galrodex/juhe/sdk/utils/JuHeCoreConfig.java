/*
 * Holds static SDK settings and runs start-up. Init stores the app id, sends an init event report,
 * reads the server address from a JSON file in assets, and then queues the remote config request
 * on the worker handler. HostUrl keeps its built-in default unless that file exists and has a
 * HostUrl key; any read or parse failure is printed and ignored. Init relies on
 * JuHeSdkEngine.start having already run, because post throws when no handler exists.
 */
package com.galrodex.juhe.sdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galrodex.juhe.sdk.JuHeSDK;
import com.galrodex.juhe.sdk.callback.JuHeRequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * 配置
 */
public class JuHeCoreConfig {


	public static String AppID =""; //游戏appId
	public static String Version = "1.2.3";
	public static String Os = "0"; // 0:android 1:ios
	public static String HostUrl = "http://203.0.113.10:56081/";//配置最新sdk服务环境

	public static String m_shushuReportUrl = "https://report.example/sync_data";//数数上报配置
	public static String m_shushuAppId = "YOUR_SHUSHU_APP_ID";//数数分析ID

	public static boolean isJuHeXHAD = false;//聚合商业

	// 初始化获取聚合配置信息
	public static void Init(String appId) {
		AppID = appId;

		JuHeSDK.getInstance().shushuDataReport("JuHe_event_sdk_init");
		// The asset file is read on the calling thread before the request is queued, so the queued
		// request runs after HostUrl has been updated.
		getAssetsConfigUrl(JuHeSDK.getInstance().getContext());
		initJeHeConfig(appId);

	}



	private static void initJeHeConfig(String appid){
		// JuHeSdkEngine.post throws a RuntimeException when start has not created the handler, and
		// that exception escapes from Init.
		JuHeSdkEngine.post(new Runnable() {
			@Override
			public void run() {
				JuHeSDK.getInstance().initJeHeConfig(appid, new JuHeRequestCallback() {
					// Both callbacks are empty, so this class does nothing with the result of the
					// config request.
					@Override
					public void onSuccess(Object data) {
					}

					@Override
					public void onFail(Object data) {
					}
				});
			}
		});
	}


	//assets内配置环境ip地址
	private static void getAssetsConfigUrl(Context context) {
		try {
			String filename="JuHeUrlConfig.json";
			// 获取文件
			InputStream inputStream = context.getResources().getAssets()
					.open(filename);
			// 将InputStream 转换成String

			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			int i = 0;
			// Copies the stream one byte at a time until read returns -1 at the end of the stream.
			while ((i = inputStream.read()) != -1) {
				outputStream.write(i);
			}
			inputStream.close();
			// toString decodes the collected bytes with the platform default charset.
			String json = outputStream.toString();
			if(!TextUtils.isEmpty(json)) {
				JSONObject object = new JSONObject(json);
				// getString throws when the key is missing; the catch below absorbs that and
				// leaves the previous HostUrl.
				HostUrl = object.getString("HostUrl");
			}

			Log.e("JuHeSDK","HostUrl = "+HostUrl);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

}
