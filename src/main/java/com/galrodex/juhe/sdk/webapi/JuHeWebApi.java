/*
 * Declares the SDK's server calls: config init, login, registration and role reports, and order
 * creation, with results returned through JuHeRequestCallback where one is passed.
 */
package com.galrodex.juhe.sdk.webapi;

import com.galrodex.juhe.sdk.callback.JuHeRequestCallback;

public interface JuHeWebApi {

    void initJeHeConfig(String gameID, JuHeRequestCallback callback);

    void loginAuth(String data, JuHeRequestCallback callback);

    void xhRegReport(String uin, JuHeRequestCallback callback);

    void createOrder(String payParams, JuHeRequestCallback callback);

    void shushuDataReport(String event_name, String uin, int ret);

    void submitRoleInfo(String data);

    void roleInfoDataReport(String data);
}
