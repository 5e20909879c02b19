/*
 * Holds the user plugin in a singleton and forwards login, account and role calls to it, skipping
 * each call when no plugin is loaded. init must run before the other methods. Besides loading the
 * plugin, it turns on SDK debug logging, starts JuHeSdkEngine (the engine JuHePay.pay posts its
 * order work to) and initialises JuHeCoreConfig with the app ID. When JuHeCoreConfig.isJuHeXHAD is
 * set, submitted role data is also mapped to an XHRoleData and sent through XHADMethod.
 */
package com.galrodex.juhe.sdk.plugin;

import android.util.Log;

import com.galrodex.juhe.sdk.IUser;
import com.galrodex.juhe.sdk.JuHeSDK;
import com.galrodex.juhe.sdk.PluginFactory;
import com.galrodex.juhe.sdk.UserExtraData;
import com.galrodex.juhe.sdk.utils.JuHeCoreConfig;
import com.galrodex.juhe.sdk.utils.JuHeSdkEngine;
import com.galrodex.juhe.sdk.utils.SdkLogger;

import xh.ad.XHADMethod;
import xh.jh.base.info.XHRoleData;

public class JuHeUser {
    private static JuHeUser instance;
    private IUser userPlugin = null;

    private JuHeUser() {
    }

    public void init() {
        Log.e("JuHeSDK","JuHeUser init");
        this.userPlugin = (IUser) PluginFactory.getInstance().initPlugin(1);
        Log.e("JuHeSDK","userPlugin = " + userPlugin);
        SdkLogger.setDebugOpen(JuHeSDK.getInstance().getContext());
        JuHeSdkEngine.getInstance().start();
        // Concatenation with an empty string turns the app ID into the string form that
        // JuHeCoreConfig.Init takes.
        JuHeCoreConfig.Init( "" + JuHeSDK.getInstance().getAppID());
    }

    public static JuHeUser getInstance() {
        if (instance == null) {
            instance = new JuHeUser();
        }

        return instance;
    }

    public boolean isSupport(String methodName) {
        return this.userPlugin == null ? false : this.userPlugin.isSupportMethod(methodName);
    }

    public void login() {
        // The login pull-up event is reported even when no plugin is loaded.
        JuHeSDK.getInstance().shushuDataReport("JuHe_event_sdk_login_pull_up");
        Log.e("JuHeSDK","JuHeUser 调用登录接口");
        if (this.userPlugin != null){
            Log.e("JuHeSDK","userPlugin.login() 调用登录接口");
            this.userPlugin.login();
        }

    }

    public void login(String extension) {
        if (this.userPlugin != null)
            this.userPlugin.loginCustom(extension);
    }

    public void switchLogin() {
        if (this.userPlugin != null)
            this.userPlugin.switchLogin();
    }

    public boolean showAccountCenter() {
        // Without a plugin this reports true, not false.
        return this.userPlugin == null ? true : this.userPlugin.showAccountCenter();
    }

    public void logout() {
        if (this.userPlugin != null)
            this.userPlugin.logout();
    }
    public void submitExtraData(UserExtraData extraData) {
        if (this.userPlugin != null) {
            this.userPlugin.submitExtraData(extraData);
            if (JuHeCoreConfig.isJuHeXHAD){
                // Data types map to XH codes as create 1, enter 2, levelup 3 and logout 5. Any
                // other type is still submitted, with type 0.
                int type = 0;
                if(extraData.getDataType().equals("enter")){
                    type = 2;
                }else if(extraData.getDataType().equals("levelup")){
                    type = 3;
                }else if(extraData.getDataType().equals("logout")){
                    type = 5;
                }else if(extraData.getDataType().equals("create")){
                    type = 1;
                }
                submitRoleInfoXH(extraData.getRoleID(), extraData.getRoleName(), extraData.getRoleLevel(), String.valueOf(extraData.getServerID()), extraData.getServerName(), String.valueOf(extraData.getVip()), type);
            }
        }
    }

    public void exit() {
        if (this.userPlugin != null)
            this.userPlugin.exit();
    }

    public static void submitRoleInfoXH(String roleId,String roleName,String roleLevel,String areaID,String areaName,String vipLevel,int type){
        XHRoleData roleData = new XHRoleData();
        roleData.setRoleId(roleId);
        roleData.setRoleName(roleName);
        // roleLevel and vipLevel must be numeric strings. For example, "12" becomes 12, while a
        // non-number makes Integer.parseInt throw NumberFormatException before anything reaches
        // XHADMethod.
        roleData.setRoleLevel(Integer.parseInt(roleLevel));
        roleData.setServerId(areaID);
        roleData.setServerName(areaName);
        roleData.setVip(Integer.parseInt(vipLevel));
        roleData.setDataType(type);
        XHADMethod.getInstance().submitRole(roleData);
    }



}
