/*
 * Defines negative error codes for request failures and shows a message to the user as a toast
 * through the shared JuHeToastUtil.
 */
package com.galrodex.juhe.sdk.utils;

import android.content.Context;

/**
 * 错误码及错误信息
 */
public class JuHeSdkErrorDefine {
	public final static int UrlRequestError = -1;
	public final static int MalformedURLError = -2;
	public final static int ServerResponseDataError = -3;
	
	public final static int RequestTimeOutError = -404;
	/**
	 * 提示框
	 * @param msg 提示信息
	 */
	public static void notifyFailedMsg(Context context,String msg){
		JuHeToastUtil.getInstance(context).showToast(msg);
	}
}
