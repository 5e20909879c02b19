/*
 * Passes a game's purchase request to the channel payment plugin, but only after creating an order
 * on the SDK server. pay posts work to JuHeSdkEngine, which builds a JSON body from the PayParams,
 * the current user token and the plugin's channel order info, then sends it through
 * JuHeSDK.createOrder. When the server answers with code 0, the returned order ID and channel
 * parameters are stored in the shared PayResult singleton and the plugin's own pay is invoked.
 * init must run first, because pay reads the plugin from a static field.
 */
package com.galrodex.juhe.sdk.plugin;

import android.util.Log;

import com.galrodex.juhe.sdk.IAnalytics;
import com.galrodex.juhe.sdk.IPay;
import com.galrodex.juhe.sdk.JuHeSDK;
import com.galrodex.juhe.sdk.PayParams;
import com.galrodex.juhe.sdk.PayResult;
import com.galrodex.juhe.sdk.PluginFactory;
import com.galrodex.juhe.sdk.callback.JuHeRequestCallback;
import com.galrodex.juhe.sdk.utils.JuHeCoreConfig;
import com.galrodex.juhe.sdk.utils.JuHeSdkEngine;

import org.json.JSONException;
import org.json.JSONObject;

import xh.ad.XHADMethod;

public class JuHePay {
    private static JuHePay instance;
    private static IAnalytics analyticsPlugin = null;
    private static IPay payPlugin = null;

    private JuHePay() {
    }

    public static JuHePay getInstance() {
        if (instance == null) {
            instance = new JuHePay();
        }
        return instance;
    }

    public void init() {
        // Loads the pay plugin via PluginFactory.initPlugin(2). A null result makes isSupport
        // report false and skips the final payPlugin.pay call.
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(2);
    }

    public boolean isSupport(String methodName) {
        return payPlugin == null ? false : payPlugin.isSupportMethod(methodName);
    }

    public void pay(final PayParams payParams) {
        Log.d("JuHeSDK", "juhesdk pay price : " + payParams.getPrice());
        JuHeSdkEngine.post(new Runnable() {
            @Override
            public void run() {
                JSONObject paramJson = new JSONObject();
                try{
                    paramJson.put("token",JuHeSDK.getInstance().getUToken().getToken());
                    paramJson.put("game_order_id",payParams.getOrderID());
                    paramJson.put("pass_params",payParams.getExtension());
                    paramJson.put("role_id",payParams.getRoleId());
                    paramJson.put("role_name",payParams.getRoleName());
                    paramJson.put("server_id",payParams.getServerId());
                    paramJson.put("server_name",payParams.getServerName());
                    paramJson.put("level",payParams.getRoleLevel());
                    paramJson.put("amount",payParams.getPrice());
                    paramJson.put("product_name",payParams.getProductName());
                    paramJson.put("product_id",payParams.getProductId());
                    // Channel-specific order data comes from the plugin itself, so payPlugin must
                    // already be set by init when this runs.
                    paramJson.put("channel_order_info",payPlugin.getChannelOrderInfo());
                    // With this flag on, the body also carries the ad game ID from XHADMethod and
                    // repeats the role level under role_level.
                    if (JuHeCoreConfig.isJuHeXHAD) {
                        paramJson.put("ad_game_id", XHADMethod.getInstance().getGameId());
                        paramJson.put("role_level", payParams.getRoleLevel());
                    }
                    JuHeSDK.getInstance().createOrder(paramJson.toString(), new JuHeRequestCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            JSONObject json = (JSONObject) obj;
                            try {
                                int code = json.getInt("code");
                                // A reply such as
                                // {"code":0,"data":{"order_id":"...","channel_params":{...}}}
                                // continues. Any other code is only logged, and the channel
                                // payment never starts.
                                if(code != 0){
                                    Log.d("JuHeSDK","create failed. the code is "+ code);
                                }else {
                                    JSONObject data = json.getJSONObject("data");
                                    String juHeOrderId = data.getString("order_id");
                                    JSONObject channelParams = data.getJSONObject("channel_params");
                                    // These values are stored before payPlugin.pay is called, so
                                    // they are already set in PayResult while the plugin runs.
                                    PayResult.getInstance().setOrderId(juHeOrderId);
                                    PayResult.getInstance().setChannelParams(channelParams);
                                    if (payPlugin != null) {
                                        payPlugin.pay(payParams);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(Object o) {

                        }
                    });
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }
}
