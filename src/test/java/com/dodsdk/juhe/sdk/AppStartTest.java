/*
 * Checks the SDK's start-up path against the test assets. It covers the app id and game activity
 * read from config, the splash's two-second hand-off, and plugin lookup for an unconfigured type.
 * It also covers the logic channel read from package entries and the calls to proxy Applications
 * named in meta-data. All tests share the JuHeSDK singleton, so a test that changes its state
 * restores it or clears what it records.
 */
package com.dodsdk.juhe.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import com.galrodex.juhe.sdk.IApplicationListener;
import com.galrodex.juhe.sdk.JuHeSDK;
import com.galrodex.juhe.sdk.PluginFactory;
import com.galrodex.juhe.sdk.SplashActivity;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** In com.dodsdk.juhe.sdk, where a proxy Application named ".Name" in meta-data is looked for. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Static, because the SDK builds the proxy from a class name and the test cannot hand it a
     * list. It is cleared before use because it outlives each test.
     */
    static final List<String> proxyCalls = new ArrayList<>();

    public static class RecordingProxy implements IApplicationListener {
        public void onProxyCreate() {
            proxyCalls.add("create");
        }

        public void onProxyAttachBaseContext(Context base) {
            proxyCalls.add("attach");
        }

        public void onProxyConfigurationChanged(Configuration config) {
            proxyCalls.add("config");
        }
    }

    @Test
    public void appStartLoadsConfigsAndSplashStartsGameAfterTwoSeconds() {
        assertEquals("10086", JuHeSDK.getInstance().getAppID());
        assertEquals("com.unity3d.player.UnityPlayerActivity", JuHeSDK.getInstance().getMetaData().getString("JuHeSDK_Game_Activity"));

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView image = (ImageView) shadowOf(splash).getContentView();
        assertNotNull(image.getDrawable());
        // Just short of two seconds nothing has started yet. peek leaves the intent in place, so
        // the assertion after the last 100 ms can still take it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pluginTypeWithoutClassGivesNull() {
        // Type 3 has no usable class in the test plugin config, so initPlugin returns null instead
        // of throwing.
        assertNull(PluginFactory.getInstance().initPlugin(3));
    }

    @Test
    public void logicChannelComesFromPackageFile() throws Exception {
        assertEquals(0, JuHeSDK.getInstance().getLogicChannel());
        File apk = File.createTempFile("game", ".apk");
        apk.deleteOnExit();
        // The entries need names only, no data. The channel number comes from the entry name after
        // the prefix, so META-INF/juhechannel_42 gives 42.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.putNextEntry(new ZipEntry("META-INF/juhechannel_42"));
        }
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
        try {
            assertEquals(42, JuHeSDK.getInstance().getLogicChannel());
        } finally {
            // The singleton keeps the channel it found, so this resets it to 0 for tests that
            // expect the default.
            ReflectionHelpers.setField(JuHeSDK.getInstance(), "channel", 0);
        }
    }

    @Test
    public void proxyApplicationsNamedInMetaDataAreCalled() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // The list holds a name relative to this package, an empty entry and a class that does not
        // exist. Only the first should yield a proxy, and the other two must be skipped without
        // failing.
        metaData.putString("JUHE_APPLICATION_PROXY_NAME", ".AppStartTest$RecordingProxy,,com.example.Missing");
        metaData.putString("JuHe_Game_Application", RecordingProxy.class.getName());
        proxyCalls.clear();

        JuHeSDK.getInstance().onAppAttachBaseContext(app, app);
        JuHeSDK.getInstance().onAppCreate(app);
        JuHeSDK.getInstance().onAppConfigurationChanged(app, new Configuration());

        // Each event reaches both proxies, the one from the list and the one from
        // JuHe_Game_Application, before the next event starts. That is why every name appears
        // twice in a row.
        assertEquals(List.of("attach", "attach", "create", "create", "config", "config"), proxyCalls);
    }
}
