/*
 * Receives the SDK's outcomes: a code and message, init, login, account switch, logout, the auth
 * token and the pay result.
 */
package com.galrodex.juhe.sdk;

import com.galrodex.juhe.sdk.verify.UToken;

public interface IJuHeSDKListener {

	void onResult(int code, String msg);

	void onInitResult(InitResult result);

	void onLoginResult(String result);

	void onSwitchAccount();

	void onSwitchAccount(String result);

	void onLogout();

	void onAuthResult(UToken authResult);

	void onPayResult(PayResult result);
}
