/*
 * Shared setup for the game tests: each test gets a freshly launched UnityPlayerActivity and a
 * running server. Subclasses send Unity calls through call, then read results with replies, reply
 * and requests. Singleton leftovers are cleared first, so counts and indexes start from zero in
 * every test.
 */
package host;

import channel.sdk.ChannelSpecial;

import com.galrodex.juhe.sdk.JuHeSDK;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import juhe.server.JuHeServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import xh.ad.XHADMethod;

/** Starts the server stand-in and the game as GameHost does, with the singletons' leftovers of earlier tests cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected JuHeServer server;
    protected ActivityController<? extends UnityPlayerActivity> controller;
    protected UnityPlayerActivity game;

    @Before
    public void startGame() throws Exception {
        // These singletons and static lists outlive a test. Dropping them stops earlier
        // activities' listeners from receiving callbacks and old entries from shifting the indexes
        // that tests assert on.
        ReflectionHelpers.setField(JuHeSDK.getInstance(), "listeners", new ArrayList<>());
        UnityPlayer.messages.clear();
        XHADMethod.getInstance().calls.clear();
        ChannelSpecial.calls.clear();
        // The server starts before launch so that requests the game sends at startup can reach it.
        server = GameHost.startServer();
        controller = GameHost.launch();
        game = controller.get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The replies Unity got for one call type, each as {code, msg}. */
    protected static List<JSONObject> replies(String funcType) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (String message : UnityPlayer.messages) {
            // Each message is JSON whose msg field is itself a JSON string holding code and msg,
            // so it is parsed twice.
            JSONObject reply = new JSONObject(message);
            if (reply.getString("funcType").equals(funcType)) {
                found.add(new JSONObject(reply.getString("msg")));
            }
        }
        return found;
    }

    /** The last reply Unity got for one call type with this code. */
    protected static JSONObject reply(String funcType, String code) throws Exception {
        JSONObject last = null;
        for (JSONObject reply : replies(funcType)) {
            // Keeps overwriting, so the latest match wins; if no reply has that code, null is
            // returned.
            last = reply.getString("code").equals(code) ? reply : last;
        }
        return last;
    }

    /** What the server got on one path (analytics events, which come at random delays, left out). */
    protected List<String> requests(String path) {
        List<String> bodies = new ArrayList<>();
        for (String line : server.received) {
            // Lines are stored as the path, a space, then the body. Matching on path plus a space
            // stops a path like /api/sdk/init from also matching a longer path.
            if (line.startsWith(path + " ")) {
                bodies.add(line.substring(path.length() + 1));
            }
        }
        return bodies;
    }

    protected void call(String type, String json) throws InterruptedException {
        game.ReceiveUnityMsg(type, json, false);
        // Tests assert right after call, relying on GameHost.settle to let the call's work finish
        // first.
        GameHost.settle();
    }
}
