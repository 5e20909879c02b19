// Stand-in for the game channel's sign-in SDK and its user plugin (the channel SDK can't be had
// here). It signs in this device's guest account: the channel user id comes from the device's
// UUID, and every login gets a new channel token.
package channel.sdk;

import android.app.Activity;

import com.galrodex.juhe.sdk.IUser;
import com.galrodex.juhe.sdk.JuHeSDK;
import com.galrodex.juhe.sdk.UserExtraData;
import com.galrodex.juhe.sdk.utils.EncryptUtils;
import com.galrodex.juhe.sdk.utils.JuHeSdkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class ChannelUser implements IUser {
    public ChannelUser(Activity activity) {
        JuHeSDK.getInstance().onResult(1, "channel init success");
    }

    private String signIn(String extension) {
        String deviceUuid = JuHeSdkUtils.getDodUUID();
        JSONObject result = new JSONObject();
        try {
            result.put("channel_user_id", "guest_" + EncryptUtils.md5(deviceUuid).substring(0, 12));
            result.put("channel_token", UUID.randomUUID().toString());
            if (extension != null) {
                result.put("extension", extension);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result.toString();
    }

    @Override
    public void login() {
        loginCustom(null);
    }

    @Override
    public void loginCustom(String extension) {
        String result = signIn(extension);
        JuHeSDK.getInstance().onResult(4, "channel login success");
        JuHeSDK.getInstance().onLoginResult(result);
    }

    @Override
    public void switchLogin() {
        JuHeSDK.getInstance().onSwitchAccount(signIn(null));
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void logout() {
        JuHeSDK.getInstance().onLogout();
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        System.out.println("[Channel] submitExtraData " + extraData);
    }

    @Override
    public void exit() {
        System.out.println("[Channel] exit");
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return "logout".equals(methodName);
    }
}
