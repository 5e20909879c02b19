// Stand-in for the XH ad SDK's registration bean (the XH SDK can't be had here).
package xh.ad.bean;

public class XHRegisterInfo {
    private String registerType;
    private boolean success;
    private String userId;

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "XHRegisterInfo{registerType=" + registerType + ", success=" + success + ", userId=" + userId + "}";
    }
}
