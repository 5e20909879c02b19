// Stand-in for the XH ad SDK's pay info bean (the XH SDK can't be had here).
package xh.jh.base.info;

/**
 * Stores the payment strings passed to its setters, without checking or converting them, and
 * reports them only through toString, where an unset field prints as null.
 */
public class XHPayInfo {
    private String userId, tradeNo, amount, goodsType, goodsId, goodsName, serverId, serverName, roleId, roleName, roleLevel;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    @Override
    public String toString() {
        return "XHPayInfo{userId=" + userId + ", tradeNo=" + tradeNo + ", amount=" + amount + ", goodsType=" + goodsType
                + ", goodsId=" + goodsId + ", goodsName=" + goodsName + ", serverId=" + serverId + ", serverName=" + serverName
                + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel + "}";
    }
}
