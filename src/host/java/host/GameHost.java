/*
 * Runs the game's start end to end under Robolectric, then replays scripted Unity calls. run
 * starts a local server at the assets' host URL and launches the splash and the game activity it
 * opens. It then agrees to the privacy dialog and feeds each line of the calls file to
 * ReceiveUnityMsg, settling both threads after every call. Tests reuse the static helpers in the
 * same order: server, then launch, then agree.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.galrodex.juhe.sdk.JuHeSDK;
import com.galrodex.juhe.sdk.SplashActivity;
import com.galrodex.juhe.sdk.utils.JuHeCoreConfig;
import com.galrodex.juhe.sdk.utils.JuHeSdkEngine;
import com.unity3d.player.UnityPlayerActivity;

import juhe.server.JuHeServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The app's start: Android's part under Robolectric (the manifest's Application, the launcher
 * SplashActivity, then the game activity it starts) and the Unity engine's part (the privacy
 * dialog's agree, then each Unity call of a file handed to UnityPlayerActivity.ReceiveUnityMsg).
 * Run: mvn -q test -Dtest=GameHost [-Dcalls=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {

    @Test
    public void run() throws Exception {
        JuHeServer server = startServer();
        try {
            UnityPlayerActivity game = launch().get();
            agree();
            // A usable line is a method name, one space, then the argument. For example, "Login
            // {}" becomes ReceiveUnityMsg("Login", "{}", false), and a line with no space, such as
            // "Logout", passes an empty argument.
            for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "stubs/unity_calls.txt")))) {
                int space = line.indexOf(' ');
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("[Host] Unity call " + line);
                game.ReceiveUnityMsg(space < 0 ? line : line.substring(0, space), space < 0 ? "" : line.substring(space + 1), false);
                // Settling here keeps the next call from starting while work from the previous
                // call is still queued.
                settle();
            }
        } finally {
            // Stopping in finally means the server never outlives the run, even when a call
            // throws.
            server.stop();
        }
    }

    /** Starts the JuHe server stand-in at the assets' HostUrl, and points analytics at it. */
    public static JuHeServer startServer() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("JuHeUrlConfig.json")) {
            String hostUrl = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("HostUrl");
            // This is set before the server starts and before any SDK call, so analytics reports
            // go to the same host as every other request.
            JuHeCoreConfig.m_shushuReportUrl = hostUrl + "sync_data";
            return JuHeServer.start(hostUrl, JuHeSDK.getInstance().getAppKey());
        }
    }

    /** The launcher shows its splash, then starts the game activity named in the manifest. */
    public static ActivityController<? extends UnityPlayerActivity> launch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time is how long the splash waits before starting the game, as
        // AppStartTest checks at 1900 and 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // asSubclass throws ClassCastException if the started activity is not a
        // UnityPlayerActivity.
        Class<? extends UnityPlayerActivity> game = Class.forName(next.getComponent().getClassName())
                .asSubclass(UnityPlayerActivity.class);
        return Robolectric.buildActivity(game, next).setup();
    }

    /** The user answers the privacy dialog. */
    public static void agree() throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling lets the work started by the agree callback finish on both threads before the
        // caller goes on.
        settle();
    }

    /**
     * Lets what a call set going finish: the main looper, then the SDK's worker thread, in turns.
     * The clock runs past the SDK's longest analytics report delay (100 ms x 100 = 10 s).
     */
    public static void settle() throws InterruptedException {
        // Three rounds cover hand-offs in both directions, where main-thread work posts to the
        // worker and the worker posts back.
        for (int round = 0; round < 3; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Handler worker = JuHeSdkEngine.getDodApiHandler();
            if (worker != null) {
                // The latch task runs only after tasks already queued on the worker, so its
                // countdown marks that queue as drained. The wait gives up after five real
                // seconds, and the round goes on regardless.
                CountDownLatch done = new CountDownLatch(1);
                worker.post(done::countDown);
                done.await(5, TimeUnit.SECONDS);
            }
        }
    }
}
