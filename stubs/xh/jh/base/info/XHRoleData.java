// Stand-in for the XH ad SDK's role bean (the XH SDK can't be had here).
package xh.jh.base.info;

/**
 * Keeps role values set through its setters and reports them only through toString, where unset
 * ints print as 0.
 */
public class XHRoleData {
    private String roleId, roleName, serverId, serverName;
    private int roleLevel, vip, dataType;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public String toString() {
        return "XHRoleData{roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", serverId=" + serverId
                + ", serverName=" + serverName + ", vip=" + vip + ", dataType=" + dataType + "}";
    }
}
