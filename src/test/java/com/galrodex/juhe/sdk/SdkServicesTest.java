/*
 * Exercises the SDK's server-facing services against the server that GameTestBase provides. It
 * covers login with the ad SDK enabled, request signing and server answers, and analytics posts.
 * It also covers config reads, device identity and the preference cache, auth results sent to
 * Unity, and the toast shown on a failed request. Each test first agrees to the privacy dialog
 * through GameHost.agree.
 */
package com.galrodex.juhe.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galrodex.juhe.sdk.callback.JuHeRequestCallback;
import com.galrodex.juhe.sdk.utils.EncryptUtils;
import com.galrodex.juhe.sdk.utils.JuHeCoreConfig;
import com.galrodex.juhe.sdk.utils.JuHeSdkCache;
import com.galrodex.juhe.sdk.utils.JuHeSdkUtils;
import com.galrodex.juhe.sdk.utils.JuHeToastUtil;
import com.galrodex.juhe.sdk.verify.UToken;
import com.galrodex.juhe.sdk.webapi.JuHeHttpConnection;
import com.galrodex.juhe.sdk.webapi.JuHeWebApiImpl;

import host.GameHost;
import host.GameTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import xh.ad.XHADMethod;

public class SdkServicesTest extends GameTestBase {

    private void loginWithAdSdk() throws Exception {
        GameHost.agree();
        // isJuHeXHAD is static, so it is cleared in finally. Otherwise later tests in the same JVM
        // would also report to the ad SDK.
        JuHeCoreConfig.isJuHeXHAD = true;
        try {
            call("Login", "{}");
            // Logging in twice checks that the register report goes out only on the first login.
            call("Login", "{}");
            JuHeSDK.submitPayInfoXH("t1", "6", "gem", "p6", "Gems", "1", "S1", "r1", "Hero", "10", "wx");
        } finally {
            JuHeCoreConfig.isJuHeXHAD = false;
        }
    }

    @Test
    public void adSdkGetsRegisterOnFirstLoginThenLoginsAndPayInfo() throws Exception {
        loginWithAdSdk();
        String uin = JuHeSDK.getInstance().getUToken().getUniqueUserId();
        List<String> calls = new ArrayList<>(XHADMethod.getInstance().calls);
        // Only register, login and pay records are kept, so other calls XHADMethod records do not
        // affect the count.
        calls.removeIf(call -> !call.matches("(register|login|pay) .*"));
        // Four means one register, two logins and one pay, in that order, all carrying the
        // UToken's unique user id.
        assertEquals(4, calls.size());
        assertTrue(calls.get(0).contains("userId=" + uin));
        assertEquals("login [" + uin + "]", calls.get(1));
        assertEquals("login [" + uin + "]", calls.get(2));
        assertTrue(calls.get(3).startsWith("pay [XHPayInfo{userId=" + uin + ", tradeNo=t1"));
    }

    @Test
    public void serverCallsAreSignedAndAnswered() throws Exception {
        GameHost.agree();
        call("Login", "{}");
        JuHeSDK sdk = JuHeSDK.getInstance();
        List<Object> answers = new ArrayList<>();
        JuHeRequestCallback collect = new JuHeRequestCallback() {
            public void onSuccess(Object result) {
                answers.add(result);
            }

            public void onFail(Object result) {
                answers.add("fail " + result);
            }
        };
        sdk.sumbitRoleInfo("{\"role_id\":\"r1\"}");
        sdk.roleInfoDataReport("{\"role_id\":\"r1\"}");
        sdk.xhRegReport("{}", collect);
        sdk.createOrder("{\"token\":\"forged\"}", collect);
        // Each endpoint must be hit exactly once, so a retried or doubled request would show up as
        // a count of 2.
        for (String path : new String[]{"/api/sdk/init", "/api/sdk/login", "/api/sdk/role-info",
                "/data_report/report_role_info.php", "/data_report/report_game_login.php", "/api/sdk/create-order"}) {
            assertEquals(path, 1, requests(path).size());
        }
        // Answers arrive in callback order: the register report gets code 0, and the order made
        // with the token "forged" gets 1003.
        assertEquals(0, ((JSONObject) answers.get(0)).getInt("code"));
        assertEquals(1003, ((JSONObject) answers.get(1)).getInt("code"));
        sdk.initJeHeConfig("10086", collect);
        assertEquals(0, ((JSONObject) answers.get(2)).getInt("code"));

        String body = "{\"device_id\":\"d\"}";
        String url = JuHeHttpConnection.getPostUrlString(JuHeCoreConfig.HostUrl + "api/sdk/init", body);
        assertTrue(url.contains("appid=10086&") && url.contains("channel=1001&") && url.contains("os=0&"));
        String timestamp = url.replaceAll(".*timestamp=(\\d+)&.*", "$1");
        // The signature is the MD5 of body, then timestamp, then app key. For body
        // {"device_id":"d"} and timestamp T, it is the hex MD5 of that text followed by T and the
        // key.
        assertTrue(url.endsWith("signature=" + EncryptUtils.md5(body + timestamp + sdk.getAppKey()) + "&"));
        assertEquals(0, new JSONObject(JuHeWebApiImpl.sendJsonPost(body, url)).getInt("code"));
        // One added space changes the digest, so the server answers 1001 for the same URL. The
        // signature covers the exact body.
        assertEquals(1001, new JSONObject(JuHeWebApiImpl.sendJsonPost(body + " ", url)).getInt("code"));

        // With the server stopped, the same init request fails and the callback's fail branch
        // receives -3.
        server.stop();
        sdk.initJeHeConfig("10086", collect);
        assertEquals("fail -3", answers.get(3));
    }

    @Test
    public void analyticsEventIsPostedWithDeviceUserAndActiveTime() throws Exception {
        GameHost.agree();
        // The third argument is reported as ret and the user id as sdkuin. The SDK itself adds
        // device_id and active_time.
        new JuHeWebApiImpl().shushuDataReport("JuHe_event_test", "u1", 3);
        JSONObject properties = new JSONObject(requests("JuHe_event_test").get(0));
        assertEquals("u1", properties.getString("sdkuin"));
        assertEquals(3, properties.getInt("ret"));
        assertEquals(JuHeSdkUtils.getDeviceID(), properties.getString("device_id"));
        assertEquals(JuHeSdkCache.getInstance().getDodSdkActiveTime(), properties.getString("active_time"));
    }

    @Test
    public void configReads() throws Exception {
        GameHost.agree();
        JuHeSDK sdk = JuHeSDK.getInstance();
        assertEquals("1001", sdk.getCurrChannel());
        assertEquals("1", sdk.getSDKVersionCode());
        assertNull(sdk.getAuthURL());
        assertFalse(sdk.isAuth());
        assertEquals("juhe", JuHeSDK.GetSdkCfg("sdk_name"));
        // A key missing from the config gives an empty string, not null.
        assertEquals("", JuHeSDK.GetSdkCfg("missing"));
        assertEquals("http://127.0.0.1:56081/", JuHeCoreConfig.HostUrl);
    }

    @Test
    public void deviceIdentityAndCache() throws Exception {
        GameHost.agree();
        assertEquals(JuHeSdkUtils.getDodUUID(), JuHeSdkUtils.getDeviceID());
        assertEquals("1.2.3", JuHeSdkUtils.getVersion());
        JuHeSdkCache cache = JuHeSdkCache.getInstance();
        assertTrue(cache.SaveDataToSP("token", "tok"));
        assertEquals("tok", cache.GetDodToken());
        // SaveDataToSP accepts Integer, Float, Long and Boolean as well as String and returns true
        // for them. It refuses a Double with false.
        for (Object value : new Object[]{1, 1.5f, 2L, true}) {
            assertTrue(cache.SaveDataToSP("key", value));
        }
        assertFalse(cache.SaveDataToSP("double", 1.5d));
        String first = cache.getDodSdkActiveTime();
        // Sleeping past a second shows that the active time is stored once and read back, not
        // recomputed on each call.
        Thread.sleep(1100);
        assertEquals(first, cache.getDodSdkActiveTime());
    }

    @Test
    public void authWithEmptyExtensionTellsUnityLogin() throws Exception {
        GameHost.agree();
        // The empty extension is the case under test. The Login reply to Unity then carries the
        // channel user id and an empty registerTime.
        JuHeSDK.getInstance().onAuthResult(new UToken("100001", "c1", "n1", "s1", "t1", ""));
        JSONObject user = reply("Login", "1").getJSONObject("msg");
        assertEquals("c1", user.getString("ChannelUserId"));
        assertEquals("", user.getString("registerTime"));
    }

    @Test
    public void failedRequestShowsToast() throws Exception {
        GameHost.agree();
        server.stop();
        // request is private, so the test reaches it by reflection and calls it directly against
        // the stopped server.
        Method request = JuHeWebApiImpl.class.getDeclaredMethod("request", String.class, List.class);
        request.setAccessible(true);
        JSONObject error = (JSONObject) request.invoke(new JuHeWebApiImpl(), JuHeCoreConfig.HostUrl + "api/sdk/init", new ArrayList<>());
        // A failed connection gives a JSON object with ret -9999 rather than an exception, and its
        // info text is what the toast shows.
        assertEquals(-9999, error.getInt("ret"));
        assertEquals(error.getString("info"), ShadowToast.getTextOfLatestToast());

        JuHeToastUtil toasts = JuHeToastUtil.getInstance(game);
        toasts.showToast("again", 1, false);
        assertEquals("again", ShadowToast.getTextOfLatestToast());
        // An empty message shows no toast, so the latest toast text stays "again".
        toasts.showToast("", 1);
        assertEquals("again", ShadowToast.getTextOfLatestToast());
    }
}
