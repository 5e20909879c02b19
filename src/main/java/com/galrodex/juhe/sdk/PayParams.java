/*
 * Carries one purchase request as plain fields: counts, price text, product, role, server, vip,
 * the order id and a free extension string. Nothing is checked or converted here. The caller fills
 * in what the channel needs, and IPay.pay receives the whole object.
 */
package com.galrodex.juhe.sdk;

/**
 * 支付参数
 */
public class PayParams {

	/**
	 * buyNum and coinNum have setters but no getters, so only toString reads them.
	 */
	private int buyNum;
	private int coinNum;
	private String extension;
	/**
	 * The price is kept as text, so its format and unit are whatever the caller passes in.
	 */
	private String price;
	private String productId;
	private String productName;
	private String productDesc;
	private String roleId;
	/**
	 * roleLevel is an int here, while UserExtraData keeps its role level as a String.
	 */
	private int roleLevel;
	private String roleName;
	private String serverId;
	private String serverName;
	private String vip;
	private String orderID;

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	@Override
	public String toString() {
		// extension, roleName and serverName do not appear in this text.
		return "PayParams{buyNum=" + buyNum + ", coinNum=" + coinNum + ", price=" + price + ", productId=" + productId
				+ ", productName=" + productName + ", productDesc=" + productDesc + ", roleId=" + roleId
				+ ", roleLevel=" + roleLevel + ", serverId=" + serverId + ", vip=" + vip + ", orderID=" + orderID + "}";
	}
}
