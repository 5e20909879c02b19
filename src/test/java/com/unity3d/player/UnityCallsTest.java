/*
 * Robolectric tests of the calls Unity sends to UnityPlayerActivity.ReceiveUnityMsg and of the
 * replies the game sends back, including the onward paths to JuHeSDK, the channel plugins and
 * XHADMethod. GameTestBase launches the game and the local server before each test. Most tests
 * call GameHost.agree first; those that don't check behaviour before agreement. Replies are read
 * from UnityPlayer.messages, server traffic from recorded request bodies, and plugin calls from
 * their calls lists.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import channel.sdk.ChannelPay;
import channel.sdk.ChannelSpecial;

import com.galrodex.juhe.sdk.IActivityCallback;
import com.galrodex.juhe.sdk.JuHeSDK;
import com.galrodex.juhe.sdk.utils.JuHeCoreConfig;

import host.GameHost;
import host.GameTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import xh.ad.XHADMethod;

public class UnityCallsTest extends GameTestBase {
    /**
     * A complete pay request; badPayJsonGetsNoReply sends a cut-down one instead.
     */
    private static final String PAY = "{\"buyNum\":1,\"coinNum\":60,\"extension\":\"ext\",\"price\":\"6\",\"productId\":\"p6\","
            + "\"productDesc\":\"60 gems\",\"roleId\":\"r1\",\"orderId\":\"g1\",\"vip\":\"2\",\"roleLevel\":10,\"ratio\":10,"
            + "\"productName\":\"Gems\",\"serverId\":\"1\",\"serverName\":\"S1\",\"roleName\":\"Hero\"}";

    /**
     * Returns the msg object of the last code-1 Login reply, which holds the user the server
     * logged in.
     */
    private JSONObject login() throws Exception {
        GameHost.agree();
        call("Login", "{}");
        return reply("Login", "1").getJSONObject("msg");
    }

    @Test
    public void agreeInitialisesSdkAndTellsUnity() throws Exception {
        GameHost.agree();
        // After agreeing, Init replies with code 0, and exactly one init request reaches the
        // server.
        assertEquals("0", replies("Init").get(0).getString("code"));
        assertEquals(1, requests("/api/sdk/init").size());
    }

    @Test
    public void cancelLeavesSdkUninitialised() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        GameHost.settle();
        assertTrue(UnityPlayer.messages.isEmpty());
        assertTrue(requests("/api/sdk/init").isEmpty());
    }

    @Test
    public void initRepliesAtOnce() throws Exception {
        // Before agree, Init is answered at once with code 2, without needing a settle.
        game.ReceiveUnityMsg("Init", "{}", false);
        assertEquals("2", replies("Init").get(0).getString("code"));
    }

    @Test
    public void loginTellsUnityChannelThenServerLogin() throws Exception {
        // Login gives two replies: code 0 for the channel login, then code 1 carrying the server
        // user, whose uToken must equal JuHeSDK's.
        JSONObject user = login();
        assertEquals(2, replies("Login").size());
        assertEquals("SDK客户端登录成功", reply("Login", "0").getString("msg"));
        assertEquals(JuHeSDK.getInstance().getUToken().getToken(), user.getString("uToken"));
        assertEquals("100000", user.getString("uniqueUserId"));
        assertTrue(user.getString("ChannelUserId").startsWith("guest_"));
        assertFalse(user.getString("registerTime").isEmpty());

        // A result code of 5 yields a third Login reply with code -1 and a msg ending in the given
        // text.
        JuHeSDK.getInstance().onResult(5, "cancelled");
        GameHost.settle();
        assertEquals(3, replies("Login").size());
        assertTrue(reply("Login", "-1").getString("msg").endsWith("cancelled"));

        // With the server down, login fails with a msg ending in -3.
        server.stop();
        call("Login", "{}");
        assertTrue(reply("Login", "-1").getString("msg").endsWith("-3"));
    }

    @Test
    public void payCreatesServerOrderWithTokenThenChannelPays() throws Exception {
        String token = login().getString("uToken");
        // ChannelPay reports unpaid unless setPaid(true), so this pay gets -1. The create-order
        // request must still carry the login token.
        call("Pay", PAY);
        assertEquals("-1", replies("Pay").get(0).getString("code"));
        assertEquals(token, new JSONObject(requests("/api/sdk/create-order").get(0)).getString("token"));

        // paid is static and nothing else clears it, so finally resets it for later tests.
        ChannelPay.setPaid(true);
        try {
            call("Pay", PAY);
        } finally {
            ChannelPay.setPaid(false);
        }
        assertEquals("0", replies("Pay").get(1).getString("code"));
    }

    @Test
    public void badPayJsonGetsNoReply() throws Exception {
        login();
        // Neither a pay JSON missing fields nor non-JSON text may produce a reply or an order
        // request.
        call("Pay", "{\"buyNum\":1}");
        call("Pay", "not json");
        assertTrue(replies("Pay").isEmpty());
        assertTrue(requests("/api/sdk/create-order").isEmpty());
    }

    @Test
    public void loginOutTellsUnity() throws Exception {
        GameHost.agree();
        call("LoginOut", "{}");
        assertEquals("0", replies("OnLoginOut").get(0).getString("code"));
    }

    @Test
    public void updateRoleMsgGivesAdSdkTheRoleType() throws Exception {
        GameHost.agree();
        // isJuHeXHAD is a static flag that sends role data to XHADMethod, so finally switches it
        // off again for later tests.
        JuHeCoreConfig.isJuHeXHAD = true;
        try {
            for (String type : new String[]{"create", "enter", "levelup", "logout", "other"}) {
                call("UpdateRoleMsg", "{\"dataType\":\"" + type + "\",\"roleID\":\"r1\",\"roleName\":\"Hero\",\"serverId\":1,"
                        + "\"serverName\":\"S1\",\"roleLevel\":\"10\",\"vip\":2}");
            }
        } finally {
            JuHeCoreConfig.isJuHeXHAD = false;
        }
        List<String> types = new ArrayList<>();
        for (String line : XHADMethod.getInstance().calls) {
            if (line.startsWith("submitRole ")) {
                // Keeps only the digits after dataType= in each submitRole line; for example, the
                // levelup line gives 3.
                types.add(line.replaceAll(".*dataType=(\\d+).*", "$1"));
            }
        }
        // The expected mapping is create 1, enter 2, levelup 3, logout 5, and any other type 0.
        assertEquals(List.of("1", "2", "3", "5", "0"), types);
    }

    @Test
    public void onGameAdMasterGivesAdSdkTheRole() throws Exception {
        GameHost.agree();
        call("OnGameAdMaster", "{\"roleID\":\"r1\",\"roleName\":\"Hero\",\"serverId\":1,\"serverName\":\"S1\","
                + "\"roleLevel\":\"10\",\"extraStr\":\"boss\"}");
        // roleID must fill both user_id and role_id, and extraStr is passed as the second
        // argument.
        assertEquals("onGameAdMaster [{\"user_id\":\"r1\",\"role_id\":\"r1\",\"role_name\":\"Hero\",\"role_level\":\"10\","
                + "\"server_id\":1,\"server_name\":\"S1\"}, boss]", XHADMethod.getInstance().calls.get(0));
    }

    @Test
    public void channelSpecialCalls() throws Exception {
        GameHost.agree();
        call("GameKefu", "{}");
        call("RechargeOrderComplete", "{\"goodId\":\"p6\",\"goodName\":\"Gems\",\"orderId\":\"o1\",\"GameOrderId\":\"g1\",\"price\":\"6\"}");
        // GameKefu maps to showKeFuView with empty params. RechargeOrderComplete maps to payInfo
        // carrying the game and channel order ids.
        assertEquals("showKeFuView {}", ChannelSpecial.calls.get(0));
        assertTrue(ChannelSpecial.calls.get(1).startsWith("payInfo "));
        assertTrue(ChannelSpecial.calls.get(1).contains("gameOrderld=g1"));
        assertTrue(ChannelSpecial.calls.get(1).contains("orderId=o1"));
    }

    @Test
    public void getCurChannelIdAndUnknownCall() throws Exception {
        call("GetCurChannelId", "{}");
        // GetCurChannelId answers 1001 even without agree. The unknown Share call adds no message,
        // so the total stays at one.
        assertEquals("1001", replies("GetCurChannelId").get(0).getString("msg"));
        call("Share", "{}");
        assertEquals(1, UnityPlayer.messages.size());
    }

    @Test
    public void backKeyTellsUnityToExit() throws Exception {
        GameHost.agree();
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("0", replies("ExitGame").get(0).getString("code"));
    }

    @Test
    public void switchAccountAuthsAgainOrFails() throws Exception {
        JSONObject user = login();
        // A switch to a new channel user id logs in again, giving a code-1 Login reply with that
        // id and a different uniqueUserId.
        JuHeSDK.getInstance().onSwitchAccount("{\"channel_user_id\":\"other_user\"}");
        GameHost.settle();
        JSONObject switched = reply("Login", "1").getJSONObject("msg");
        assertEquals("other_user", switched.getString("ChannelUserId"));
        assertFalse(user.getString("uniqueUserId").equals(switched.getString("uniqueUserId")));

        JuHeSDK.getInstance().onSwitchAccount("{}");
        GameHost.settle();
        // A switch without channel_user_id yields the fourth Login reply, code -1. The first three
        // are login's two replies and the first switch's one.
        assertEquals("-1", replies("Login").get(3).getString("code"));

        server.stop();
        JuHeSDK.getInstance().onSwitchAccount("{\"channel_user_id\":\"other_user\"}");
        GameHost.settle();
        assertTrue(reply("Login", "-1").getString("msg").endsWith("-3"));
    }

    @Test
    public void lifecycleReachesCallbacksAdSdkAndUnity() throws Exception {
        GameHost.agree();
        List<String> seen = new ArrayList<>();
        // A dynamic proxy records the name of every IActivityCallback method that is invoked.
        JuHeSDK.getInstance().setActivityCallback((IActivityCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IActivityCallback.class}, (proxy, method, args) -> seen.add(method.getName())));
        JuHeCoreConfig.isJuHeXHAD = true;
        try {
            // Drives every lifecycle step the loop below checks. Pause and stop are repeated
            // before destroy, because the activity is resumed again by then.
            controller.pause().stop().restart().start().resume().newIntent(new Intent());
            controller.configurationChange(new Configuration());
            game.onActivityResult(7, 0, new Intent());
            game.onRequestPermissionsResult(1, new String[]{"p"}, new int[]{0});
            controller.pause().stop().destroy();
        } finally {
            JuHeCoreConfig.isJuHeXHAD = false;
        }
        for (String step : new String[]{"onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onConfigurationChanged", "onActivityResult", "onRequestPermissionsResult", "onDestroy"}) {
            // Each step must reach both the callback and XHADMethod, whose recorded lines start
            // with the method name.
            assertTrue(step, seen.contains(step));
            assertTrue(step, XHADMethod.getInstance().calls.stream().anyMatch(call -> call.startsWith(step)));
        }

        // Two trim calls plus one low-memory call must leave lowMemoryCount at exactly 2.
        game.onTrimMemory(10);
        game.onTrimMemory(15);
        game.onLowMemory();
        assertEquals(2, game.mUnityPlayer.lowMemoryCount);
        game.onUnityPlayerUnloaded();
        assertTrue(shadowOf(game).isTaskMovedToBack());
    }
}
