/*
 * Role data handed to the channel through IUser.submitExtraData. Each value is a plain field with
 * a getter and setter and no checks.
 */
package com.galrodex.juhe.sdk;

/**
 * 角色数据，提交给渠道
 */
public class UserExtraData {

	private String dataType;
	private String roleID;
	private String roleName;
	private int serverID;
	private String serverName;
	/**
	 * Role level is a String here, but serverID and vip are ints. Unset ints read as 0 and unset
	 * Strings as null.
	 */
	private String roleLevel;
	private int vip;

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getServerID() {
		return serverID;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	@Override
	public String toString() {
		return "UserExtraData{dataType=" + dataType + ", roleID=" + roleID + ", roleName=" + roleName + ", serverID=" + serverID
				+ ", serverName=" + serverName + ", roleLevel=" + roleLevel + ", vip=" + vip + "}";
	}
}
