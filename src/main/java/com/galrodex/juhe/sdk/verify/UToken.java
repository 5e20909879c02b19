/*
 * Login authorization from the server. The no-argument constructor marks failure, and the full
 * constructor marks success whatever values it is given. username and sdkUserName have no getters.
 */
package com.galrodex.juhe.sdk.verify;

/**
 * 聚合服务器登录授权结果
 */
public class UToken {

	private boolean suc;
	private String uniqueUserId;
	private String channelUserId;
	private String username;
	private String sdkUserName;
	private String token;
	private String extension;

	public UToken() {
		this.suc = false;
	}

	/**
	 * Empty strings still count as success; SdkServicesTest passes an empty extension this way.
	 */
	public UToken(String uniqueUserId, String channelUserId, String username, String sdkUserName, String token, String extension) {
		this.suc = true;
		this.uniqueUserId = uniqueUserId;
		this.channelUserId = channelUserId;
		this.username = username;
		this.sdkUserName = sdkUserName;
		this.token = token;
		this.extension = extension;
	}

	public boolean isSuc() {
		return suc;
	}

	public String getUniqueUserId() {
		return uniqueUserId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getToken() {
		return token;
	}

	public String getExtension() {
		return extension;
	}
}
