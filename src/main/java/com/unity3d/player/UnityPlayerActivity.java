/*
 * Hosts the Unity player in an Android activity and connects it to the JuHe aggregated SDK and its
 * user, pay and special plugins. Unity calls ReceiveUnityMsg with a call type and JSON text, and
 * the matching handler turns that JSON into SDK parameter objects. SDK results return through the
 * listener registered in InitJuHeSDK. SendMsgToUnity wraps them and delivers them to the
 * SdkCallBack object. The SDK is initialised only after the privacy prompt reports agreement.
 * Lifecycle, intent, permission and activity-result callbacks are passed to the Unity player, the
 * SDK, or both, in a fixed order.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.galrodex.juhe.sdk.IJuHeSDKListener;
import com.galrodex.juhe.sdk.InitResult;
import com.galrodex.juhe.sdk.JuHeSDK;
import com.galrodex.juhe.sdk.PayParams;
import com.galrodex.juhe.sdk.PayResult;
import com.galrodex.juhe.sdk.SDKParams;
import com.galrodex.juhe.sdk.UserExtraData;
import com.galrodex.juhe.sdk.plugin.JuHePay;
import com.galrodex.juhe.sdk.plugin.JuHeSpecial;
import com.galrodex.juhe.sdk.plugin.JuHeUser;
import com.galrodex.juhe.sdk.verify.UToken;
import com.galrodex.privacy.DodPrivacyCallback;
import com.galrodex.privacy.DodPrivacyHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IUnityPlayerLifecycleEvents so that the UnityPlayer built in onCreate can report quit
 * and unload back to this activity.
 */
public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    /**
     * Assigned in onCreate. Every lifecycle and input override below dereferences it without a
     * null check, so each one relies on onCreate having run first.
     */
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String cmdLine;

        Log.d(TAG, "unity onCreate~ ");
        // A window feature must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The privacy prompt starts before the Unity view exists. Only agree calls InitJuHeSDK. If
        // the user declines, no listener is registered, so no SDK callback is ever forwarded to
        // Unity.
        DodPrivacyHelper.getInstance().Init( this,  new DodPrivacyCallback() {
            @Override
            public void agree() {
                // 用户同意隐私政策
                InitJuHeSDK();
            }

            @Override
            public void cancel() {
                // 用户不同意隐私政策
                Log.d(TAG, "用户不同意隐私权限~ ");
            }
        });

        // Reads the "unity" extra from the launch intent and passes it through
        // updateUnityCommandLineArguments. The result is written back into the intent before the
        // UnityPlayer is constructed.
        cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        // The activity is passed twice: once as the context and once as the lifecycle-events
        // listener.
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    private static final String TAG = "UnityPlayerActivity";

   //接受来自unity消息
    public void ReceiveUnityMsg(String callType, String jsonStr, boolean msg) {
        // Entry point for calls from Unity. The msg flag is not read. Each callType goes to one
        // handler, and unknown types are only logged. obj is used only by the Init and
        // GetCurChannelId cases, which reply at once instead of waiting for an SDK callback.
        Log.e(TAG, "sdk ReceiveUnityMsg ========>  callType" + callType + "    jsonStr:" + jsonStr);
        JSONObject obj = new JSONObject();
        switch (callType) {
            case "Init"://聚合SDK 初始化
                try {
                    // This reply does not wait for the SDK. It uses code "2", while the listener's
                    // init results arrive later under the same Init type with "0" or "-1".
                    obj.put("code", "2");
                    obj.put("msg", "聚合SDK 初始化成功");
                    SendMsgToUnity("Init", obj.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                break;
            case "Login"://登录
                Login();
                break;
            case "Pay"://支付
                Pay(jsonStr);
                break;
            case "LoginOut"://登出
                LoginOut(jsonStr);
                break;
            case "UpdateRoleMsg"://更新角色信息
                UpdateRoleMsg(jsonStr);
                break;
            case "OnGameAdMaster"://大师广告事件
                OnGameAdMaster(jsonStr);
                break;
            case "GameKefu"://用户客服事件
                GameKefu(jsonStr);
                break;
            case "GetCurChannelId"://获取渠道id
                // The channel id is sent as msg with code "0". If getCurrChannel returns null,
                // org.json's put removes the msg key instead of storing a null value.
                String channelId = GetCurChannelId();
                try {
                    obj.put("code", "0");
                    obj.put("msg", channelId);
                    SendMsgToUnity("GetCurChannelId", obj.toString());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case "RechargeOrderComplete"://充值订单事件
                RechargeOrderComplete(jsonStr);
                break;
            default:
                Log.e(TAG, "sdk 未实现方法---》" + callType);
        }
    }

    /**
     * Wraps every outgoing reply as {"funcType": callType, "msg": jsonStr}. jsonStr is stored as a
     * string, so the inner JSON arrives escaped and Unity must parse it twice. For example, "Pay"
     * with {"code":"0"} becomes {"funcType":"Pay","msg":"{\"code\":\"0\"}"}. The two
     * UnitySendMessage arguments are the target GameObject name and the method name.
     */
    public void SendMsgToUnity(String callType, String jsonStr) {
        Log.e(TAG, "sdk SendMsgToUnity ========>  callType" + callType + "    jsonStr:" + jsonStr);
        JSONObject obj = new JSONObject();
        try {
            obj.put("funcType", callType);
            obj.put("msg", jsonStr);
            UnityPlayer.UnitySendMessage("SdkCallBack", "UserExternalCall", obj.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets the listener before calling init and onCreate, so results raised during init have a
     * listener to reach. Because this runs from the privacy callback, the SDK's onCreate is called
     * after the activity's own onCreate has already returned.
     */
    public void InitJuHeSDK() {
        JuHeSDK.getInstance().setSDKListener(new IJuHeSDKListener() {

            // SDK 各行为的全局回调，结果切到主线程后转发给 Unity
            @Override
            public void onResult(final int code, final String msg) {
                // Codes other than 1, 2, 4, 5, 10 and 11 match no case, so they send nothing to
                // Unity.
                JuHeSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject obj = new JSONObject();
                        switch (code) {
                            // Success is reported as "0" and failure as "-1", with the SDK's msg
                            // appended on failure. Login and pay below follow the same 0/-1
                            // pattern.
                            case 1://聚合SDK 初始化成功
                                Log.d(TAG, "聚合SDK 初始化成功");
                                try {
                                    obj.put("code", "0");
                                    obj.put("msg", "聚合SDK 初始化成功");
                                    SendMsgToUnity("Init", obj.toString());
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                break;
                            case 2://聚合SDK 初始化失败
                                Log.d(TAG, "聚合SDK 初始化失败: " + msg);
                                try {
                                    obj.put("code", "-1");
                                    obj.put("msg", "聚合SDK 初始化失败:  " + msg);
                                    SendMsgToUnity("Init", obj.toString());
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                break;
                            // Both client-side login replies carry only text. User identifiers
                            // reach Unity only through onAuthResult.
                            case 4://客户端登录成功
                                Log.d(TAG, "聚合SDK客户端登录成功");
                                try {
                                    obj.put("code", "0");
                                    obj.put("msg", "SDK客户端登录成功");
                                    SendMsgToUnity("Login", obj.toString());
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                break;
                            case 5://客户端登录失败
                                Log.d(TAG, "聚合SDK客户端登录失败: " + msg);
                                try {
                                    obj.put("code", "-1");
                                    obj.put("msg", "聚合SDK客户端登录失败:  " + msg);
                                    SendMsgToUnity("Login", obj.toString());
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                break;
                            // Pay replies report only client-side success or failure. onPayResult
                            // below logs its PayResult and forwards nothing.
                            case 10://客户端 支付成功
                                Log.d(TAG, "聚合SDK客户端支付成功");
                                try {
                                    obj.put("code", "0");
                                    obj.put("msg", "支付成功");
                                    SendMsgToUnity("Pay", obj.toString());
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                break;
                            case 11://客户端 支付失败
                                Log.d(TAG, "聚合SDK客户端支付失败: " + msg);
                                try {
                                    obj.put("code", "-1");
                                    obj.put("msg", "支付失败 " + msg);
                                    SendMsgToUnity("Pay", obj.toString());
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                break;
                        }
                    }
                });
            }

            // Only logged. The init outcome Unity sees comes from onResult codes 1 and 2.
            @Override
            public void onInitResult(InitResult initResult) {
                Log.d(TAG, "onInitResult: " + initResult.toString());
            }

            @Override
            public void onLoginResult(String result) {
                Log.d(TAG, "onLoginResult: " + result);
            }

            // Neither account-switch overload notifies Unity; both only log.
            @Override
            public void onSwitchAccount() {
                Log.d(TAG, "onSwitchAccount");
            }

            @Override
            public void onSwitchAccount(String caller) {
                Log.d(TAG, "onSwitchAccount: " + caller);
            }

            // Logout is reported under "OnLoginOut", a different call type from the "LoginOut"
            // request that Unity sends. Unlike onResult, this reply is not posted to the main
            // thread.
            @Override
            public void onLogout() {
                Log.d(TAG, "onLogout");
                JSONObject obj = new JSONObject();
                try {
                    obj.put("code", "0");
                    obj.put("msg", "登出成功");
                    SendMsgToUnity("OnLoginOut", obj.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onAuthResult(UToken uToken) {
                //登录授权结果回调
                Log.d(TAG, "onAuthResult uToken received");
                Log.d(TAG, "onAuthResult ChannelUserId: " + uToken.getChannelUserId());
                Log.d(TAG, "onAuthResult uniqueUserId: " + uToken.getUniqueUserId());
                Log.d(TAG, "onAuthResult extension: " + uToken.getExtension());
                JSONObject obj = new JSONObject(); //外层对象，存放 code 和 msg
                try {
                    // Code "1" marks the authorized login with token data and "-1" a failed auth;
                    // "0" on Login comes from the client-side success in onResult. msg is a nested
                    // object here, so after SendMsgToUnity wraps it, Unity sees it as a JSON string.
                    obj.put("code", uToken.isSuc() ? "1" : "-1");
                    // Login payload fields are uToken, ChannelUserId, uniqueUserId and
                    // registerTime. All four keys are written on every auth result, success or
                    // failure.
                    JSONObject returnObj = new JSONObject();//登录数据，作为 msg 存入 obj
                    returnObj.put("uToken", uToken.getToken());
                    returnObj.put("ChannelUserId", uToken.getChannelUserId());
                    returnObj.put("uniqueUserId", uToken.getUniqueUserId());
                    // An extension that is empty, missing or not a JSON object counts as one
                    // without register_time.
                    JSONObject extensionObj;
                    try {
                        // String.valueOf turns a null extension into the text "null". org.json
                        // parses that as a null value, not an object, so it throws and lands in
                        // the catch.
                        extensionObj = new JSONObject(String.valueOf(uToken.getExtension()));
                    } catch (JSONException e) {
                        extensionObj = new JSONObject();
                    }
                    // Defaults to an empty string, so registerTime is present even when
                    // register_time is missing. getString also converts non-string values, so a
                    // numeric 12345 becomes "12345".
                    String regTime = "";
                    if (extensionObj.has("register_time")) {
                        regTime = extensionObj.getString("register_time");
                    }
                    returnObj.put("registerTime", regTime);
                    obj.put("msg", returnObj);
                    SendMsgToUnity("Login", obj.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }


            @Override
            public void onPayResult(PayResult payResult) {
                Log.d(TAG, "onPayResult: " + payResult.toString());
            }
        });
        JuHeSDK.getInstance().init(this);
        JuHeSDK.getInstance().onCreate();
    }

    /**
     * Posts the login call to the UI thread. If it throws, the exception is logged and no reply is
     * sent from here, so any Login result has to come from the listener.
     */
    public void Login() {
        //登录
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JuHeUser.getInstance().login();  //登录
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "Login error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Every key read below is required. A missing key or a value that cannot be converted throws
     * JSONException. The catch only prints the stack trace, so Unity gets no Pay reply. getInt
     * also accepts numeric strings, so "buyNum":"3" yields 3. Unlike Login, the pay call is made
     * on the calling thread.
     */
    public void Pay(String jsonstr) {
        JSONObject jsonObj;
        try {
            Log.d(TAG, "Pay:" + jsonstr);
            jsonObj = new JSONObject(jsonstr);
            int buyNum = jsonObj.getInt("buyNum");
            int coinNum = jsonObj.getInt("coinNum");
            String extension = jsonObj.getString("extension");
            String price = jsonObj.getString("price");
            String productId = jsonObj.getString("productId");
            String productDesc = jsonObj.getString("productDesc");
            String roleId = jsonObj.getString("roleId");
            String orderId = jsonObj.getString("orderId");
            String vip = jsonObj.getString("vip");
            int roleLevel = jsonObj.getInt("roleLevel");
            jsonObj.getInt("ratio");
            String productName = jsonObj.getString("productName");
            String serverId = jsonObj.getString("serverId");
            String roleName = jsonObj.getString("roleName");
            String serverName = jsonObj.getString("serverName");
            PayParams param = new PayParams();
            param.setBuyNum(buyNum);//购买数量
            param.setCoinNum(coinNum);//游戏中货币数量
            param.setExtension(extension);//扩展信息
            param.setPrice(price);//商品价格
            param.setProductId(productId);//商品ID
            param.setProductName(productName);//商品名称
            param.setProductDesc(productDesc);//商品描述
            param.setRoleId(roleId);//角色ID
            param.setRoleLevel(roleLevel);//角色等级
            param.setRoleName(roleName);//角色名称
            param.setServerId(serverId);//服务器ID
            param.setServerName(serverName);//服务器名称
            param.setVip(vip);//vip等级
            param.setOrderID(orderId);//订单ID
            Log.d(TAG, "sdk pay: " + param.toString());
            JuHePay.getInstance().pay(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "roleID" with a capital ID but "serverId" with a lowercase d. serverId and vip must be
     * integers, while roleLevel is read as a string. Any failed read skips submitExtraData, and no
     * reply is sent to Unity.
     */
    public void UpdateRoleMsg(String jsonstr) {
        JSONObject jsonObj;
        try {
            Log.d(TAG, "UpdateRoleMsg:" + jsonstr);
            jsonObj = new JSONObject(jsonstr);
            String dataType = jsonObj.getString("dataType");
            String roleID = jsonObj.getString("roleID");
            String roleName = jsonObj.getString("roleName");
            int serverID = jsonObj.getInt("serverId");
            String serverName = jsonObj.getString("serverName");
            String roleLevel = jsonObj.getString("roleLevel");
            int vip = jsonObj.getInt("vip");

            UserExtraData data = new UserExtraData();
            data.setDataType(dataType);//数据类型
            data.setRoleID(roleID);//角色ID
            data.setRoleName(roleName);//角色名称
            data.setServerID(serverID);//当前角色所在区ID
            data.setServerName(serverName);//当前角色所在区名称
            data.setRoleLevel(roleLevel);//当前角色等级
            data.setVip(vip);
            JuHeUser.getInstance().submitExtraData(data);//更新
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the role fields as a snake_case JSON object for the SDK and passes extraStr through
     * unchanged. The incoming roleID fills both user_id and role_id, and server_id stays numeric.
     * A missing key skips the SDK call.
     */
    public void OnGameAdMaster(String jsonstr) {
        JSONObject jsonObj;
        JSONObject joRole;
        Log.d(TAG, "OnGameAdMaster:" + jsonstr);
        try {
            Log.d(TAG, "UpdateRoleMsg:" + jsonstr);
            jsonObj = new JSONObject(jsonstr);
            String roleId = jsonObj.getString("roleID");
            String roleName = jsonObj.getString("roleName");
            int serverId = jsonObj.getInt("serverId");
            String serverName = jsonObj.getString("serverName");
            String roleLevel = jsonObj.getString("roleLevel");
            String extraStr = jsonObj.getString("extraStr");

            joRole = new JSONObject();
            joRole.put("user_id", roleId);
            joRole.put("role_id",roleId);
            joRole.put("role_name", roleName);
            joRole.put("role_level", roleLevel);
            joRole.put("server_id", serverId);
            joRole.put("server_name", serverName);
            JuHeSDK.getInstance().onGameAdMaster(joRole.toString(), extraStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The jsonstr argument is only logged. Logout is requested only when the user plugin reports
     * support for "logout". Otherwise nothing happens and Unity never gets OnLoginOut.
     */
    public void LoginOut(String jsonstr) {
        Log.d(TAG, "LoginOut:" + jsonstr);
        //登出
        if (JuHeUser.getInstance().isSupport("logout")) {
            JuHeUser.getInstance().logout();
        }
    }

    /**
     * Copies five fields into SDKParams and invokes the special function "payInfo". Any missing
     * input key throws before the call, and the error is only printed.
     */
    public void RechargeOrderComplete(String jsonstr) {
        JSONObject jsonObj;
        try {
            Log.d(TAG, "RechargeOrderComplete:" + jsonstr);
            jsonObj = new JSONObject(jsonstr);
            String goodId = jsonObj.getString("goodId");
            String goodName = jsonObj.getString("goodName");
            String orderId = jsonObj.getString("orderId");
            String gameOrderId = jsonObj.getString("GameOrderId");
            String price = jsonObj.getString("price");
            SDKParams param = new SDKParams();
            param.put("goodId", goodId);            //系统内商品id
            param.put("goodName", goodName);            //商品名称
            param.put("orderId", orderId);            //合作方订单号
            param.put("gameOrderld", gameOrderId);            //游戏订单号
            param.put("price", price);
            JuHeSpecial.getInstance().callSpecailFunc(this, "payInfo", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The JSON from Unity is only logged. The customer-service view opens with an empty SDKParams.
     */
    public void GameKefu(String jsonstr) {
        Log.d(TAG, "--GameKefu  click--" + jsonstr);
        SDKParams param = new SDKParams();
        JuHeSpecial.getInstance().callSpecailFunc(this, "showKeFuView", param);
    }

    /**
     * Nothing is cached, so every GetCurChannelId request queries the SDK again.
     */
    public String GetCurChannelId() {
        String channelId = JuHeSDK.getInstance().getCurrChannel();
        Log.d(TAG, "--channelId --" + channelId);
        return channelId;
    }


    @Override
    public void onUnityPlayerQuitted() {
    }

    /**
     * When Unity unloads, the task is moved to the background instead of finishing the activity.
     */
    @Override
    public void onUnityPlayerUnloaded() {
        moveTaskToBack(true);
    }

    /**
     * Hook for subclasses to rewrite the Unity command line. Returning the input unchanged,
     * including null, leaves the "unity" extra as it was.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so later getIntent calls return the new intent. Then both the
        // player and the SDK receive it.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
        JuHeSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The SDK is torn down before the player is destroyed. super.onDestroy runs last.
        JuHeSDK.getInstance().onDestroy();
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // On the way down (onPause, onStop) the SDK is told first and the player last. On the way
        // up (onStart, onResume) super runs first, then the player, then the SDK.
        JuHeSDK.getInstance().onStop();
        super.onStop();
        mUnityPlayer.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mUnityPlayer.onStart();
        JuHeSDK.getInstance().onStart();
    }

    @Override
    protected void onPause() {
        JuHeSDK.getInstance().onPause();
        super.onPause();
        mUnityPlayer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.onResume();
        JuHeSDK.getInstance().onResume();
    }

    @Override
    protected void onRestart() {
        // Only the SDK receives onRestart; the player has no matching call here.
        super.onRestart();
        JuHeSDK.getInstance().onRestart();
    }

    @Override
    public void onLowMemory() {
        // Low memory is passed to the player only, not to the SDK.
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Other trim levels are not forwarded to Unity.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes go to the player first, then to the SDK.
        mUnityPlayer.configurationChanged(newConfig);
        JuHeSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes reach only the player.
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to Unity and skip the activity's normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up, touch and generic motion events go only to the player. Its boolean return
        // decides whether the event counts as handled.
        return mUnityPlayer.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.onTouchEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.onGenericMotionEvent(event);
    }

    //返回键：SDK 支持退出时调用 SDK 退出，否则通知游戏退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back triggers the exit handling below, but the final return still passes Back, like
        // every other key, to the player.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i(TAG, "onClick exit btn");
            // When the plugin supports exit, the SDK handles it and Unity gets no ExitGame message
            // from this path.
            if (JuHeUser.getInstance().isSupport("exit")) {
                JuHeUser.getInstance().exit();
            } else {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("code", "0");
                    obj.put("msg", "退出游戏");
                    // With no SDK exit, Unity is asked to quit through the ExitGame call type with
                    // code "0".
                    SendMsgToUnity("ExitGame", obj.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return mUnityPlayer.onKeyDown(keyCode, event);
    }

    @Override protected void onActivityResult (int requestCode, int resultCode, Intent
            data) {
        // The base handling runs first, then the SDK receives the result of the activity it may
        // have started.
        super.onActivityResult(requestCode, resultCode, data);
        JuHeSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
    @Override public void onRequestPermissionsResult (int requestCode, String[] permissions,
                                                      int[] grantResults) {
        // Permission results go to the SDK as well, after the base activity's handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JuHeSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
