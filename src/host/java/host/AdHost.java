/*
 * Runs the ad adapter under Robolectric the way WindMill would. It sets a WindMill ad config whose
 * custom controller carries fixed device identifiers, then initializes the AM network adapter. It
 * then takes a reward ad and a splash ad, one after the other, through load, readiness check, show
 * and destroy. The config is set before the adapter is initialized, and each ad is destroyed
 * before the next one starts. Lines prefixed [Host] interleave with the adapters' own event
 * output, so the two can be read together.
 */
package host;

import android.app.Activity;
import android.widget.FrameLayout;

import com.priritix.sdk.adapter.tobid.AMCustomAdapter;
import com.priritix.sdk.adapter.tobid.AMToBidReward;
import com.priritix.sdk.adapter.tobid.AMToBidSplash;
import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WMCustomController;
import com.windmill.sdk.WindMillAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad adapter's start: does WindMill's part under Robolectric (ad config with a privacy
 * controller, then init, reward and splash through the AM adapter); the WindMill stand-in prints
 * every event the adapters report.
 * Run: mvn -q test -Dtest=AdHost
 */
@RunWith(RobolectricTestRunner.class)
public class AdHost {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindMillAd.sharedAds().setAdConfig(new WMAdConfig(
                new WMCustomController(true, "imei-1", "oaid-1", "02:00:00:00:00:01", "android-1", null, null)));

        AMCustomAdapter network = new AMCustomAdapter();
        network.initializeADN(activity, Map.of("custom_info", "{\"a_gdt\":\"1101152570\"}"));
        System.out.println("[Host] adapter version " + network.baseOnToBidCustomAdapterVersion()
                + ", AM SDK version " + network.getNetworkSdkVersion());

        AMToBidReward reward = new AMToBidReward();
        reward.loadAd(activity, new HashMap<>(), serverExtra("reward_slot_1"));
        System.out.println("[Host] reward ready " + reward.isReady());
        reward.showAd(activity, new HashMap<>(), new HashMap<>());
        reward.destroyAd();

        AMToBidSplash splash = new AMToBidSplash();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The splash loads with its own throwaway layout but is shown into container, which is the
        // activity's content view. The printed child count tells whether show added the splash
        // view there.
        splash.loadAd(activity, new FrameLayout(activity), new HashMap<>(), serverExtra("splash_slot_1"));
        System.out.println("[Host] splash ready " + splash.isReady());
        splash.showAd(activity, container, new HashMap<>());
        System.out.println("[Host] splash container holds " + container.getChildCount() + " view(s)");
        splash.destroyAd();
    }

    /**
     * Builds a new map on each call, so the reward and splash loads never share entries. Every
     * value is a string, so "1" stays text rather than a number.
     */
    private static Map<String, Object> serverExtra(String placementId) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("placementId", placementId);
        extra.put("autoPlayMuted", "1");
        extra.put("biddingType", "1");
        return extra;
    }
}
