/*
 * Holds one shared SDK object that connects the host app's Application and Activity lifecycles to
 * the plugin modules, a web API and the XHADMethod ad library. `onAppAttachBaseContext` runs
 * first: it loads SDK params and manifest meta-data through `PluginFactory`, builds application
 * listeners by reflection and forwards application events to them. `init(Activity)` must run next,
 * because it stores the activity, reads the asset config, creates the web API and initializes each
 * plugin module. Results fan out to the registered `IJuHeSDKListener` instances. Login and
 * account-switch results are also sent for server auth, whose answer becomes the stored `UToken`.
 */
package com.galrodex.juhe.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.galrodex.juhe.sdk.callback.JuHeRequestCallback;
import com.galrodex.juhe.sdk.plugin.JuHeAnalytics;
import com.galrodex.juhe.sdk.plugin.JuHeDownload;
import com.galrodex.juhe.sdk.plugin.JuHePay;
import com.galrodex.juhe.sdk.plugin.JuHePush;
import com.galrodex.juhe.sdk.plugin.JuHeShare;
import com.galrodex.juhe.sdk.plugin.JuHeSpecial;
import com.galrodex.juhe.sdk.plugin.JuHeUser;
import com.galrodex.juhe.sdk.utils.JuHeCoreConfig;
import com.galrodex.juhe.sdk.utils.JuHeSdkEngine;
import com.galrodex.juhe.sdk.utils.JuHeSdkUtils;
import com.galrodex.juhe.sdk.utils.SdkLogger;
import com.galrodex.juhe.sdk.verify.UToken;
import com.galrodex.juhe.sdk.webapi.JuHeWebApiImpl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xh.ad.XHADMethod;
import xh.ad.bean.XHRegisterInfo;
import xh.jh.base.info.XHPayInfo;

public class JuHeSDK{
	private static final String APP_PROXY_NAME = "JUHE_APPLICATION_PROXY_NAME"; //AndroidManifest配置的application代理组(注意使用逗号分隔)
	/**
	 * Meta-data key naming one game Application class; it is added after the proxy listeners, so
	 * it receives each application event last.
	 */
	private static final String APP_GAME_NAME = "JuHe_Game_Application";

	/**
	 * Prefix handed to `SDKTools.getLogicChannel` when the logic channel is looked up.
	 */
	private static final String LOGIC_CHANNEL_PREFIX = "juhechannel_";
	/**
	 * Prepended to proxy class names that begin with a dot, so ".Foo" resolves to
	 * "com.dodsdk.juhe.sdk.Foo".
	 */
	private static final String DEFAULT_PKG_NAME = "com.dodsdk.juhe.sdk";
	/**
	 * Channel user id of the last successful auth; stays null until `onAuthResult` receives a
	 * token whose `isSuc()` is true.
	 */
	private String sdkUserID = null;

	/**
	 * Created lazily by `getInstance`; every caller in this code goes through that one object.
	 */
	private static JuHeSDK instance;

	private Application application;

	/**
	 * Filled in `onAppAttachBaseContext`; while it is null, the string getters below return "" (or
	 * null for the auth URL).
	 */
	private SDKParams developInfo;
	private Bundle metaData;
	/**
	 * Cached logic channel; a value of 0 or less makes `getLogicChannel` look it up again.
	 */
	private int channel;
	/**
	 * Activity passed to `init`; ad lifecycle calls are skipped while it is null.
	 */
	private Activity context;
    private UToken tokenData = null;

	/**juhe web api 接口请求*/
	private JuHeWebApiImpl mWebApi;

	/**
	 * Bound to the main looper, so runnables posted from any thread run on the UI thread.
	 */
	private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

	/**
	 * Kept in registration order; each result method below calls them in that order.
	 */
	private List<IJuHeSDKListener> listeners = new ArrayList<>();

	private List<IActivityCallback> activityCallbacks = new ArrayList<>(1);

	/**
	 * Rebuilt on every `onAppAttachBaseContext`, so a repeated attach replaces the listeners
	 * instead of duplicating them.
	 */
	private List<IApplicationListener> applicationListeners = new ArrayList<>(2);

	/**
	 * Parsed content of the SdkCfg.bytes asset; it stays null if the asset is missing or is not
	 * valid JSON.
	 */
	static private JSONObject mSdkCfgJson = null;
	static private String m_customParams = null;

	public static String getCustomParams() {
		return m_customParams;
	}

	public static void setCustomParams(String mCustomParams) {
		m_customParams = mCustomParams;
	}

	private JuHeSDK()
	{

	}

	public static JuHeSDK getInstance()
	{
		if(instance == null)
		{
			instance = new JuHeSDK();
		}

		return instance;
	}

	public SDKParams getSDKParams(){
		return developInfo;
	}
	public Bundle getMetaData(){
		return metaData;
	}

	/**
	 * Returns the cached channel when it is positive. Otherwise it parses the string from
	 * `SDKTools` as a decimal number, e.g. "12" caches and returns 12. An empty lookup stores 0,
	 * so the next call tries again.
	 */
	public int getLogicChannel(){
		if(channel > 0){
			return  channel;
		}else{
			String chStr = SDKTools.getLogicChannel(application, LOGIC_CHANNEL_PREFIX);
			if(!TextUtils.isEmpty(chStr)){
				channel = Integer.valueOf(chStr);
			}else{
				channel = 0;
			}
			return channel;
		}
	}

	public String getCurrChannel() {
		// Each params getter falls back to "" when the params are not loaded or the key is absent.
		return developInfo !=null && developInfo.contains("JuHe_Channel") ? developInfo.getString("JuHe_Channel") : "";
	}

	public String getAppID() {
		return developInfo !=null && developInfo.contains("JuHe_APPID") ? developInfo.getString("JuHe_APPID") : "";
	}

	public String getAppKey() {
		return developInfo !=null && developInfo.contains("JuHe_APPKEY") ? developInfo.getString("JuHe_APPKEY") : "";
	}

	/**
	 * True only when JuHe_AUTH_URL is present, since `getAuthURL` returns null rather than "" when
	 * it is not.
	 */
	public boolean isAuth(){
		return getAuthURL() != null;
	}

	public String getAuthURL() {
		return developInfo !=null && developInfo.contains("JuHe_AUTH_URL") ? developInfo.getString("JuHe_AUTH_URL") : null;
	}

	public String getSDKVersionCode() {
		return developInfo !=null && developInfo.contains("JuHe_SDK_VERSION_CODE") ? developInfo.getString("JuHe_SDK_VERSION_CODE") : "";
	}

	/**
	 * Null and already registered listeners, compared with equals, are ignored.
	 */
	public void setSDKListener(IJuHeSDKListener listener) {
		if(!listeners.contains(listener) && listener != null)
		{
			listeners.add(listener);
		}
	}

	/**
	 * Same duplicate and null rule as `setSDKListener`, applied to activity callbacks.
	 */
	public void setActivityCallback(IActivityCallback callback) {
		if(!activityCallbacks.contains(callback) && callback != null)
		{
			activityCallbacks.add(callback);
		}
	}

	/**
	 * The flag is set before the read is attempted, so a failed read is not retried and
	 * `GetSdkCfg` keeps returning "".
	 */
	private static boolean m_haveInitCfg = false;
	private static void InitSdkCfg(Context context) {
		if (!m_haveInitCfg) {
			m_haveInitCfg = true;
			try
			{
				String fileName = "SdkCfg.bytes";
				AssetManager assetManager = context.getResources().getAssets();
				InputStream in = assetManager.open(fileName);
				ByteArrayOutputStream oStream = new ByteArrayOutputStream();

				// Copies the stream one byte at a time until `read` returns -1 at end of stream.
				while(true)
				{
					int oneByte = in.read();
					if (oneByte==-1)
						break;
					oStream.write(oneByte);
				}
				in.close();
				// Decodes the collected bytes with the platform default charset before JSON
				// parsing.
				String text = oStream.toString();
				mSdkCfgJson = new JSONObject(text);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the value stored under `metaName`, or "" when the config was not loaded or the key
	 * is absent.
	 */
	public static String GetSdkCfg(String metaName) {
		if (mSdkCfgJson != null && mSdkCfgJson.has(metaName)) {
			try {
				return mSdkCfgJson.getString(metaName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return "";
	}

	public Application getApplication(){
		return application;
	}

	public String getSDKUserID() {
		return sdkUserID;
	}

	public UToken getUToken() {
		return tokenData;
	}

	/**
	 * Relies on `onAppAttachBaseContext` having filled `applicationListeners`; without it the list
	 * is empty and no `onProxyCreate` fires.
	 */
	public void onAppCreate(Application application) {
		this.application = application;
		for(IApplicationListener lis : applicationListeners){
			lis.onProxyCreate();
		}
	}

	/**
	 * Plugin info must be loaded before params and meta-data are read from `PluginFactory`. Proxy
	 * listeners are added first, then the game listener, and only then does each get
	 * `onProxyAttachBaseContext`, in that order.
	 */
	public void onAppAttachBaseContext(Application application, Context context){
		this.application = application;
		applicationListeners.clear();
		//加载SDK参数信息
		PluginFactory.getInstance().loadPluginInfo(context);
		developInfo = PluginFactory.getInstance().getSDKParams(context);
		metaData = PluginFactory.getInstance().getMetaData(context);
		if(metaData.containsKey(APP_PROXY_NAME)){
			// Split on commas, with empty entries skipped; e.g. "a,,b" yields listeners for "a"
			// and "b".
			String[] proxyApps = metaData.getString(APP_PROXY_NAME).split(",");
			for(String proxy : proxyApps){
				if(TextUtils.isEmpty(proxy)) continue;
				Log.e("JuHeSDK", "add a new application listener:"+proxy);
				IApplicationListener listener = newApplicationInstance(application, proxy);
				if(listener != null){
					applicationListeners.add(listener);
				}
			}
		}
		//当清单文件存在游戏Application时，加入监听处理中
		if(metaData.containsKey(APP_GAME_NAME)){
			String gameAppName = metaData.getString(APP_GAME_NAME);
			// `newApplicationInstance` returns null on failure, so a bad class name is logged and
			// skipped rather than added.
			IApplicationListener listener = newApplicationInstance(application, gameAppName);
			if(listener != null){
				Log.e("JuHeSDK", "add a game application listener:"+gameAppName);
				applicationListeners.add(listener);
			}
		}
		//触发application初始化事件
		for(IApplicationListener lis : applicationListeners){
			lis.onProxyAttachBaseContext(context);
		}
	}
	/**
	 * The `application` argument is not used; only the configuration reaches the listeners.
	 */
	public void onAppConfigurationChanged(Application application, Configuration newConfig){
		for(IApplicationListener lis : applicationListeners){
			lis.onProxyConfigurationChanged(newConfig);
		}
	}

	/**
	 * Resolves the class name, prefixing dotted names with `DEFAULT_PKG_NAME`, and builds it
	 * through its no-arg constructor. Null or empty names, missing classes and instantiation or
	 * access failures all give null.
	 */
	private IApplicationListener newApplicationInstance(Application application, String proxyAppName){
		IApplicationListener listener = null;
		if(proxyAppName != null && !SDKTools.isNullOrEmpty(proxyAppName)){
			String className = proxyAppName.startsWith(".") ? DEFAULT_PKG_NAME + proxyAppName : proxyAppName;
			try {
				Class<?> clazz = Class.forName(className);
				listener = (IApplicationListener) clazz.newInstance();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return listener;
	}


	/**
	 * Order matters: `mWebApi` must exist before the login, order and report wrappers below act,
	 * since they do nothing while it is null.
	 */
	public void init(Activity context)
	{
		this.context = context;

		InitSdkCfg(context);

		JuHeSdkUtils.getSystemService(context);

		/**web接口初始化**/
		mWebApi = new JuHeWebApiImpl();

		//初始化各模块
		JuHeUser.getInstance().init();
		JuHePay.getInstance().init();
		JuHePush.getInstance().init();
		JuHeShare.getInstance().init();
		JuHeAnalytics.getInstance().init();
		JuHeSpecial.getInstance().init();
		JuHeDownload.getInstance().init();

		// Ad setup runs only when `JuHeCoreConfig.isJuHeXHAD` is set, and is delayed 1500 ms on
		// the main thread after the modules are initialized.
		if(JuHeCoreConfig.isJuHeXHAD) {

			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					XHADMethod.getInstance().oncreateInit(context);
					XHADMethod.getInstance().initMedial(context);
				}
			},1500);

		}

	}

	/**
	 * Posts through the main-looper handler; the `runOnUiThread` branch is used only if that
	 * handler is null.
	 */
	public void runOnMainThread(Runnable runnable)
	{
		if(mainThreadHandler != null)
		{
			mainThreadHandler.post(runnable);
		}else if(context != null){
			this.context.runOnUiThread(runnable);
		}
	}

	public Activity getContext()
	{
		return context;
	}

	/**
	 * Generic status channel; the auth failure paths below report code 5 through it.
	 */
	public void onResult(int code, String msg)
	{
		for (IJuHeSDKListener listener : listeners) {
			listener.onResult(code, msg);
		}
	}

	public void onInitResult(InitResult result){
		for (IJuHeSDKListener listener : listeners) {
			listener.onInitResult(result);
		}
	}

	/**
	 * Listeners get the raw login result first; the result is then sent for auth on
	 * `JuHeSdkEngine`. Code 0 builds a `UToken` from "data", with missing fields set to "", stores
	 * it and reports registration. A non-zero code passes an empty `UToken` to `onAuthResult`. A
	 * JSON error is only printed, so listeners then get no auth result.
	 */
	public void onLoginResult(String result){
		for (IJuHeSDKListener listener : listeners) {
			listener.onLoginResult(result);
		}

		JuHeSdkEngine.post( new Runnable(){
			public void run(){
				loginAuth(result, new JuHeRequestCallback() {
					@Override
					public void onSuccess(Object result) {
						Log.e("JuHeSDK", "juhe login success");

						JSONObject jsonObj = (JSONObject)result;
						try {
							int code = jsonObj.getInt("code");
							if(code != 0){
								Log.d("JuHeSDK", "auth failed. the state is " + code);
								onAuthResult(new UToken());
							}else{
								// The login-success event is reported before the token is stored.
								getInstance().shushuDataReport( "JuHe_event_sdk_login_succ" );

								JSONObject jsonData = jsonObj.getJSONObject("data");

								UToken token = new UToken(
										jsonData.has("unique_user_id") ? jsonData.getString("unique_user_id") : "",
										jsonData.has("channel_user_id") ? jsonData.getString("channel_user_id"): "",
										jsonData.has("username") ? jsonData.getString("username") : "",
										jsonData.has("sdkUserName") ? jsonData.getString("sdkUserName") : "",
										jsonData.has("token") ? jsonData.getString("token") : "",
										jsonData.has("extension") ? jsonData.getString("extension"):"");
								onAuthResult(token);

								// "is_first_login" defaults to 0 when absent, which leads only to
								// an ad login and no registration.
								xhRegReport( jsonData.has("is_first_login") ? jsonData.getInt("is_first_login"):0, token.getUniqueUserId());

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(Object result) {
						Log.e("JuHeSDK", "juhe login onFail :"+result);
						onResult(5,result.toString());
					}
				});
			}
		});
	}

	public void onSwitchAccount(){
		for (IJuHeSDKListener listener : listeners) {
			listener.onSwitchAccount();
		}
	}

	/**
	 * Same auth flow as `onLoginResult`, but success sends no login event and no registration
	 * report.
	 */
	public void onSwitchAccount(String result){
		for (IJuHeSDKListener listener : listeners) {
			listener.onSwitchAccount(result);
		}

		JuHeSdkEngine.post( new Runnable(){
			public void run(){
				loginAuth(result, new JuHeRequestCallback() {
					@Override
					public void onSuccess(Object result) {
						Log.e("JuHeSDK", "juhe login success");

						JSONObject jsonObj = (JSONObject)result;
						try {
							int code = jsonObj.getInt("code");
							if(code != 0){
								Log.d("JuHeSDK", "auth failed. the state is " + code);
								onAuthResult(new UToken());
							}else{
								JSONObject jsonData = jsonObj.getJSONObject("data");
								UToken token = new UToken(jsonData.has("unique_user_id") ? jsonData.getString("unique_user_id") : "",
										jsonData.has("channel_user_id") ? jsonData.getString("channel_user_id"): "",
										jsonData.has("username") ? jsonData.getString("username") : "",
										jsonData.has("sdkUserName") ? jsonData.getString("sdkUserName") : "",
										jsonData.has("token") ? jsonData.getString("token") : "",
										jsonData.has("extension") ? jsonData.getString("extension"):"");
								onAuthResult(token);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(Object result) {
						Log.e("JuHeSDK", "juhe login onFail :"+result);
						onResult(5,result.toString());
					}
				});
			}
		});
	}

	/**
	 * Acts only when the ad flag is set. A value of 1 sends a registration and then a login; any
	 * other value sends only the login.
	 */
	public void xhRegReport( int is_first_login, String uin){
		if( JuHeCoreConfig.isJuHeXHAD ) {
			SdkLogger.d("JuHeSDK", "xhRegReport ");
			if (is_first_login == 1) {
				XHRegisterInfo xhRegisterInfo = new XHRegisterInfo();
				xhRegisterInfo.setRegisterType("xh");
				xhRegisterInfo.setSuccess(true);
				xhRegisterInfo.setUserId(uin);
				XHADMethod.getInstance().register(getInstance().getContext(), xhRegisterInfo);

				XHADMethod.getInstance().login(getInstance().getContext(), uin);
			} else {
				XHADMethod.getInstance().login(getInstance().getContext(), uin);
			}
		}
	}

	public void onLogout(){
		for (IJuHeSDKListener listener : listeners) {
			listener.onLogout();
		}
	}

	/**
	 * Only successful tokens replace `sdkUserID` and `tokenData`. Failed ones still reach the
	 * listeners but leave the previous values in place.
	 */
	final void onAuthResult(UToken data){
		if(data.isSuc()){
			this.sdkUserID = data.getChannelUserId();
			this.tokenData = data;
		}
		for (IJuHeSDKListener listener : listeners) {
			listener.onAuthResult(data);
		}
	}

	public void onPayResult(PayResult result){
		for (IJuHeSDKListener listener : listeners) {
			listener.onPayResult(result);
		}
	}

    /**
     * Each activity hook below first runs the registered callbacks in order, then forwards to
     * XHADMethod when the ad flag is set.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (this.activityCallbacks != null) {
			for (IActivityCallback callback: activityCallbacks) {
				callback.onActivityResult(requestCode, resultCode, data);
			}
		}

		if( JuHeCoreConfig.isJuHeXHAD ){
			XHADMethod.getInstance().onActivityResult(requestCode, resultCode, data);
		}
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (this.activityCallbacks != null) {
			for (IActivityCallback callback: activityCallbacks) {
				callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}

		if( JuHeCoreConfig.isJuHeXHAD ) {
			XHADMethod.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
    }

    /**
     * Back presses go only to the activity callbacks, never to the ad library.
     */
    public void onBackPressed() {
		if (this.activityCallbacks != null) {
			for (IActivityCallback callback: activityCallbacks) {
				callback.onBackPressed();
			}
		}
    }

	/**
	 * Creation is forwarded only to the activity callbacks.
	 */
	public void onCreate() {
		if (this.activityCallbacks != null) {
			for (IActivityCallback callback: activityCallbacks) {
				callback.onCreate();
			}
		}
	}

	public void onConfigurationChanged(Configuration configuration) {
		if (this.activityCallbacks != null) {
			for (IActivityCallback callback: activityCallbacks) {
				callback.onConfigurationChanged(configuration);
			}
		}

		if( JuHeCoreConfig.isJuHeXHAD ) {
			XHADMethod.getInstance().onConfigurationChanged(configuration);
		}
	}

	public void onSaveInstanceState(Bundle bundle) {
		if (this.activityCallbacks != null) {
			for (IActivityCallback callback: activityCallbacks) {
				callback.onSaveInstanceState(bundle);
			}
		}
	}

	/**
	 * Forwarded only to the activity callbacks.
	 */
	public void attachBaseContext(Context newBase) {
		if (this.activityCallbacks != null) {
			for (IActivityCallback callback: activityCallbacks) {
				callback.attachBaseContext(newBase);
			}
		}
	}

	public void onStart() {
		if (this.activityCallbacks != null) {
			for (IActivityCallback callback: activityCallbacks) {
				callback.onStart();
			}
		}

		// Lifecycle calls that need an activity are skipped until `init` has stored one.
		if( JuHeCoreConfig.isJuHeXHAD ) {
			if (context != null) {
				XHADMethod.getInstance().onStart(context);
			}
		}
	}

	public void onPause() {
		if (this.activityCallbacks != null) {
			for (IActivityCallback callback: activityCallbacks) {
				callback.onPause();
			}
		}

		if( JuHeCoreConfig.isJuHeXHAD ) {
			if (context != null) {
				XHADMethod.getInstance().onPause(context);
			}
		}
	}

	public void onResume() {
		if (this.activityCallbacks != null) {
			for (IActivityCallback callback: activityCallbacks) {
				callback.onResume();
			}
		}

		if( JuHeCoreConfig.isJuHeXHAD ) {
			if (context != null) {
				XHADMethod.getInstance().onResume(context);
			}
		}
	}

	public void onNewIntent(Intent newIntent) {
		if (this.activityCallbacks != null) {
			for (IActivityCallback callback: activityCallbacks) {
				callback.onNewIntent(newIntent);
			}
		}

		if( JuHeCoreConfig.isJuHeXHAD ) {
			XHADMethod.getInstance().onNewIntent(newIntent);
		}
	}

	public void onStop() {
		if (this.activityCallbacks != null) {
			for (IActivityCallback callback: activityCallbacks) {
				callback.onStop();
			}
		}

		if( JuHeCoreConfig.isJuHeXHAD ) {
			if (context != null) {
				XHADMethod.getInstance().onStop(context);
			}
		}
	}

	/**
	 * Besides `onDestroy`, the ad library is also told to exit, but only if an activity was
	 * stored.
	 */
	public void onDestroy() {
		if (this.activityCallbacks != null) {
			for (IActivityCallback callback: activityCallbacks) {
				callback.onDestroy();
			}
		}

		if( JuHeCoreConfig.isJuHeXHAD ) {
			if (context != null) {
				XHADMethod.getInstance().onDestroy(context);
				XHADMethod.getInstance().exit();
			}
		}

	}

	public void onRestart() {
		if (this.activityCallbacks != null) {
			for (IActivityCallback callback: activityCallbacks) {
				callback.onRestart();
			}
		}

		if( JuHeCoreConfig.isJuHeXHAD ) {
			if (context != null) {
				XHADMethod.getInstance().onRestart(context);
			}
		}
	}

	/**
	 * juhe接口
	 */
	public void initJeHeConfig(String appid, JuHeRequestCallback callback){
		// These web wrappers silently do nothing until `init` has created `mWebApi`.
		if(mWebApi!=null) {
			mWebApi.initJeHeConfig(appid, callback);
		}
	}

	public void loginAuth(String data, JuHeRequestCallback callback) {

		if(mWebApi!=null) {
			mWebApi.loginAuth(data, callback);
		}
	}

	public void sumbitRoleInfo(String data) {
		if(mWebApi!=null) {
			mWebApi.submitRoleInfo(data);
		}
	}

	public void createOrder(String data, JuHeRequestCallback callback) {
		if(mWebApi!=null) {
			mWebApi.createOrder(data, callback);
		}
	}

	/**
	 * Shorthand that reports the event with a `ret` of 0.
	 */
	public void shushuDataReport(String event_name ){
		shushuDataReport(event_name, 0);
	}

	/**
	 * Runs after a 100 ms delay on `JuHeSdkEngine`, reading the token at run time. The uin is ""
	 * when no token has been stored yet.
	 */
	public void shushuDataReport(final String event_name ,final int ret){
		JuHeSdkEngine.postDelayed(new  Runnable(){
			@Override
			public void run() {
				String uin = "";
				if( JuHeSDK.getInstance().getUToken() != null ){
					uin = JuHeSDK.getInstance().getUToken().getUniqueUserId();
					Log.e("JuHeSDK","uin :"+uin );
				}

				mWebApi.shushuDataReport(event_name,uin,ret);
			}
		},100);
	}

	public void roleInfoDataReport(String data) {
		if(mWebApi!=null) {
			mWebApi.roleInfoDataReport(data);
		}
	}

	public void xhRegReport(String data, JuHeRequestCallback callback) {
		if(mWebApi!=null) {
			mWebApi.xhRegReport(data, callback);
		}
	}

	/**
	 * Tags the pay record with the unique user id of the token from the last successful auth; the
	 * call is a no-op unless the ad flag is set.
	 */
	public  static void submitPayInfoXH( String TradeNo, String Amount, String GoodsType, String GoodsId, String GoodsName, String ServerId, String ServerName, String RoleId,String RoleName, String RoleLevel,String payType ) {
		if( JuHeCoreConfig.isJuHeXHAD ) {
			String uin = JuHeSDK.getInstance().getUToken().getUniqueUserId();
			XHPayInfo payInfo = new XHPayInfo();
			payInfo.setUserId(uin);
			payInfo.setTradeNo(TradeNo);
			payInfo.setAmount(Amount);
			payInfo.setGoodsType(GoodsType);
			payInfo.setGoodsId(GoodsId);
			payInfo.setGoodsName(GoodsName);
			payInfo.setServerId(ServerId);
			payInfo.setServerName(ServerName);
			payInfo.setRoleId(RoleId);
			payInfo.setRoleName(RoleName);
			payInfo.setRoleLevel(RoleLevel);
			XHADMethod.getInstance().pay(payInfo, payType);

		}
	}

	/**
	 * Not gated by the ad flag; the only condition is that `init` has stored an activity.
	 */
	public void onGameAdMaster( String fromUserName, String data ){
		if(context != null ) {
			XHADMethod.getInstance().onGameAdMaster(context, fromUserName.toString(), data);
		}
	}
}
