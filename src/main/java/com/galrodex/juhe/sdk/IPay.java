/*
 * Payment plugin: pays, gives channel order info, and reports which methods it supports.
 */
package com.galrodex.juhe.sdk;

public interface IPay {

	void pay(PayParams data);

	String getChannelOrderInfo();

	boolean isSupportMethod(String methodName);
}
