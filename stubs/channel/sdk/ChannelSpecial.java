// Stand-in for the game channel's special-function plugin (the channel SDK can't be had here):
// it prints each function with its params and keeps it in calls.
package channel.sdk;

import android.app.Activity;

import com.galrodex.juhe.sdk.ISpecialInterface;
import com.galrodex.juhe.sdk.SDKParams;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelSpecial implements ISpecialInterface {
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public ChannelSpecial(Activity activity) {
    }

    @Override
    public void callSpecailFunc(Activity context, String func, SDKParams params) {
        System.out.println("[Channel] " + func + " " + params);
        calls.add(func + " " + params);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return "showKeFuView".equals(methodName) || "payInfo".equals(methodName);
    }
}
