// Stand-in for the game channel's billing SDK and its pay plugin (the channel SDK can't be had
// here). As a billing stand-in it answers unpaid; only a test's own call to setPaid makes it
// report a paid order.
package channel.sdk;

import android.app.Activity;

import com.galrodex.juhe.sdk.IPay;
import com.galrodex.juhe.sdk.JuHeSDK;
import com.galrodex.juhe.sdk.PayParams;
import com.galrodex.juhe.sdk.PayResult;

public class ChannelPay implements IPay {
    private static boolean paid = false;

    public ChannelPay(Activity activity) {
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    @Override
    public void pay(PayParams data) {
        String order = PayResult.getInstance().getOrderId();
        System.out.println("[Channel] pay " + data + " order " + order + " " + PayResult.getInstance().getChannelParams());
        if (paid) {
            JuHeSDK.getInstance().onResult(10, order);
        } else {
            JuHeSDK.getInstance().onResult(11, "order " + order + " is not paid");
        }
    }

    @Override
    public String getChannelOrderInfo() {
        return "{\"pay_channel\":\"channel_stub\"}";
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return "pay".equals(methodName);
    }
}
