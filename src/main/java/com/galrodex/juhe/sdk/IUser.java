/*
 * Channel account plugin: login variants, account center, logout, role data, exit, and a
 * supported-method check.
 */
package com.galrodex.juhe.sdk;

public interface IUser {

	void login();

	void loginCustom(String extension);

	void switchLogin();

	boolean showAccountCenter();

	void logout();

	void submitExtraData(UserExtraData extraData);

	void exit();

	boolean isSupportMethod(String methodName);
}
