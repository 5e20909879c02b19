/*
 * Holds the order id and channel parameters from the server's order, in one lazily created
 * process-wide instance. Each setter replaces the previous order's value.
 */
package com.galrodex.juhe.sdk;

import org.json.JSONObject;

/**
 * 聚合服务器下单结果，渠道支付时读取
 */
public class PayResult {

	private static PayResult instance;

	private String orderId;
	private JSONObject channelParams;

	public static PayResult getInstance() {
		if (instance == null) {
			instance = new PayResult();
		}
		return instance;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public JSONObject getChannelParams() {
		return channelParams;
	}

	public void setChannelParams(JSONObject channelParams) {
		this.channelParams = channelParams;
	}
}
