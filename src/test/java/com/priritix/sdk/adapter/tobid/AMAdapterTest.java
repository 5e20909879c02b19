/*
 * Robolectric tests for the ToBid adapter around the AM ad SDK, covering init, reward and splash
 * loads and shows, load errors and the AMToBidGlobal helpers. Each adapter object under test
 * exposes an events list of callback strings. The tests compare that whole list with the expected
 * order, so an extra or reordered callback fails the test. initWith resets GDT's static state
 * itself, because one test runs several inits.
 */
package com.priritix.sdk.adapter.tobid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.priritix.sdk.client.AMCustomController;
import com.priritix.sdk.client.AMError;
import com.priritix.sdk.client.AMSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WMCustomController;
import com.windmill.sdk.WindMillAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AMAdapterTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own started Activity as the
     * context for every init, load and show.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * placementId is an Object so that loadErrors can pass a non-string id. A biddingType of "1"
     * is expected to add loadBiddingSuccess before loadSuccess, and "0" is not.
     */
    private static Map<String, Object> extra(Object placementId, String biddingType) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("placementId", placementId);
        extra.put("biddingType", biddingType);
        return extra;
    }

    private AMCustomController initWith(WMAdConfig config, Map<String, Object> serverExtra) {
        // GDTAdSdk keeps appId and started in static fields. Without clearing them, a second
        // initWith in the same test would still see GDT as started.
        ReflectionHelpers.setStaticField(GDTAdSdk.class, "appId", null);
        ReflectionHelpers.setStaticField(GDTAdSdk.class, "started", false);
        // The WindMill config is set before init, because the privacy answers checked afterwards
        // are expected to follow it.
        WindMillAd.sharedAds().setAdConfig(config);
        AMCustomAdapter adapter = new AMCustomAdapter();
        adapter.initializeADN(activity, serverExtra);
        // Init must report initBefore, then initSuccess, and nothing else. AMSdk.init succeeds
        // only when the context is non-null.
        assertEquals(List.of("initBefore", "initSuccess"), adapter.events);
        // AMSdk.getConfig returns the config that the adapter passed to AMSdk.init, so this is the
        // controller the adapter built.
        return AMSdk.getConfig().getCustomController();
    }

    @Test
    public void initAnswersPrivacyFromWindMillAndStartsGdtWhenSet() {
        // Case one passes true with set values and a custom_info holding an a_gdt id, so GDT must
        // start and the values must pass through.
        AMCustomController controller = initWith(new WMAdConfig(
                new WMCustomController(true, "imei", "oaid", "mac", "aid", null, null)), Map.of("custom_info", "{\"a_gdt\":\"g1\"}"));
        assertTrue(GDTAdSdk.isStarted());
        assertTrue(controller.canUseNetworkState());
        assertTrue(controller.canReadInstalledPackages());
        assertEquals("imei", controller.getImei());
        assertEquals("mac", controller.getMacAddress());

        // Case two passes false, all nulls and no custom_info, so GDT stays off and phone state is
        // refused.
        controller = initWith(new WMAdConfig(new WMCustomController(false, null, null, null, null, null, null)), Map.of());
        assertFalse(GDTAdSdk.isStarted());
        assertFalse(controller.canUsePhoneState());

        // Case three has no WindMill config and no server extra, yet init must still succeed with
        // Android id denied.
        controller = initWith(null, null);
        assertFalse(controller.canUseAndroidId());
        assertNull(controller.getAndroidId());
        assertEquals(2510, new AMCustomAdapter().baseOnToBidCustomAdapterVersion());
        assertEquals(AMSdk.getSDKVersion(), new AMCustomAdapter().getNetworkSdkVersion());
    }

    @Test
    public void rewardLoadsWithBidPriceThenShowsAndRewards() {
        AMToBidReward reward = new AMToBidReward();
        // The 350 in BidPrice{350} is what AMRewardAd.getEcpm returns. The reward map comes from
        // AMRewardAd.show, so muted=true shows that the load slot asked for muted autoplay.
        reward.loadAd(activity, new HashMap<>(), extra("slot1", "1"));
        assertTrue(reward.isReady());
        reward.showAd(activity, new HashMap<>(), new HashMap<>());
        reward.destroyAd();
        assertEquals(List.of("loadBiddingSuccess [BidPrice{350}]", "loadSuccess", "videoAdShow", "videoAdPlayComplete",
                "videoAdReward [true, {slot_id=slot1, muted=true}]", "videoAdClosed"), reward.events);

        AMToBidReward plain = new AMToBidReward();
        // The Context overload with biddingType "0" yields loadSuccess alone, with no bid price.
        plain.loadAd((android.content.Context) activity, new HashMap<>(), extra("slot1", "0"));
        assertEquals(List.of("loadSuccess"), plain.events);
    }

    @Test
    public void splashLoadsThenShowsInShowContainer() {
        AMToBidSplash splash = new AMToBidSplash();
        FrameLayout loadContainer = new FrameLayout(activity);
        FrameLayout showContainer = new FrameLayout(activity);
        splash.loadAd(activity, loadContainer, new HashMap<>(), extra("splash1", "1"));
        assertTrue(splash.isReady());
        splash.showAd(activity, showContainer, new HashMap<>());
        // The ad view must land in the container passed to showAd, leaving nothing in the load
        // container.
        assertEquals(1, showContainer.getChildCount());
        assertEquals(0, loadContainer.getChildCount());
        assertEquals(List.of("loadBiddingSuccess [BidPrice{200}]", "loadSuccess", "splashAdShow", "splashAdClosed"), splash.events);
    }

    @Test
    public void loadErrors() {
        AMToBidReward reward = new AMToBidReward();
        // An empty id gets AMSdk's ERROR_NO_SLOT failure passed through unchanged. The non-string
        // id 42 gets the fixed -2510 error instead.
        reward.loadAd(activity, new HashMap<>(), extra("", "0"));
        reward.loadAd(activity, new HashMap<>(), extra(42, "0"));
        assertFalse(reward.isReady());
        assertEquals(List.of("loadFail [WMAdapterError{code=" + AMSdk.ERROR_NO_SLOT + ", msg=slot id is empty}]",
                "loadFail [WMAdapterError{code=-2510, msg=广告请求失败!}]"), reward.events);

        AMToBidSplash splash = new AMToBidSplash();
        splash.loadAd(activity, new FrameLayout(activity), new HashMap<>(), extra("", "0"));
        splash.loadAd(activity, new FrameLayout(activity), new HashMap<>(), extra(42, "0"));
        // Splash must fail in the same two ways, with identical error strings.
        assertEquals(reward.events, splash.events);
    }

    @Test
    public void customStringAndAdapterError() {
        // getCustomString parses custom_info as JSON and returns the key's value. A missing key,
        // non-JSON text or no custom_info at all each give null.
        assertEquals("g1", AMToBidGlobal.getCustomString(Map.of("custom_info", "{\"a_gdt\":\"g1\"}"), "a_gdt"));
        assertNull(AMToBidGlobal.getCustomString(Map.of("custom_info", "{\"other\":1}"), "a_gdt"));
        assertNull(AMToBidGlobal.getCustomString(Map.of("custom_info", "not json"), "a_gdt"));
        assertNull(AMToBidGlobal.getCustomString(Map.of(), "a_gdt"));
        assertEquals("WMAdapterError{code=7, msg=m}", AMToBidGlobal.makeAdapterError(new AMError(7, "m")).toString());
    }
}
