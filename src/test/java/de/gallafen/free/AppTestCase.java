/*
 * Base class for Robolectric tests of the app. Before each case it clears the static state that
 * would leak between tests, restarts the engines and parses the sample config afresh. launch
 * writes config to a temp file, serves it on the port of config_url and builds MainActivity.
 * settle and advance then drive the main looper while real background threads finish. A subclass
 * can edit config before calling launch, since the file is written only then.
 */
package de.gallafen.free;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import de.blinkt.openvpn.core.OpenVPNService;
import de.gallafen.free.activity.MainActivity;
import de.gallafen.free.activity.RewardActivity;
import de.holdvpnlite.app.R;

import helper.CryptoUtils;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import server.ConfigServer;
import util.Prefs;

/**
 * Serves a config on the config server's address, and resets the statics that outlive a test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Path relative to the test working directory, read by sample.
     */
    public static final String SAMPLE = "stubs/server/sample-config.json";

    /**
     * Replaced in reset; edits made to it before launch are what the server sends.
     */
    protected JSONObject config;
    protected HttpServer server;

    @Before
    public void reset() throws Exception {
        // Nulling the LocalBroadcastManager singleton keeps receivers registered in an earlier
        // test from getting this test's broadcasts.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        OpenVPNService.f2(App.instance);
        OpenVPNService.T = "";
        OpenVPNService.S = null;
        Prefs.v2ray.startV2Ray(App.instance, true, true);
        Prefs.connectRequested = false;
        Prefs.v2rayRestarting = false;
        MainActivity.instance = null;
        RewardActivity.backAllowed = false;
        e9.s.initialized = false;
        // The VPN consent was given before
        ShadowVpnService.setPrepareResult(null);
        // Each case parses its own copy from disk, so edits in one case never reach the next.
        config = sample(SAMPLE);
    }

    @After
    public void stopServer() {
        // server stays null when a case never called launch, so there is nothing to stop.
        if (server != null) server.stop(0);
    }

    // Serves the config and starts the main screen with it fetched
    protected MainActivity launch() throws Exception {
        // Serving first means a fetch made during setup finds the server listening.
        server = serve(config);
        // setup drives the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle then lets the fetch's network thread answer and its delivery run on the main
        // looper.
        settle();
        return activity;
    }

    protected static String text(MainActivity activity, int id) {
        // Throws ClassCastException when the view with that id is not a TextView, and
        // NullPointerException when no view has that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String encrypted(String text) {
        // Same key and scheme that Prefs.adId decrypts with, so a test can store ad ids the app
        // reads back.
        return CryptoUtils.encrypt(Prefs.keys.getKey(1), text);
    }

    protected static void advance(long millis) throws Exception {
        // idleFor moves the fake clock and runs the tasks due by then; settle then covers work
        // that needs real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    public static JSONObject sample(String path) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
    }

    public static HttpServer serve(JSONObject config) throws Exception {
        // Temp file removed when the JVM exits and handed to ConfigServer with the port.
        File file = File.createTempFile("config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        // Only the port of config_url is used, so that URL must name an explicit port; without one
        // getPort returns -1.
        return ConfigServer.start(URI.create(App.instance.getString(R.string.config_url)).getPort(), file);
    }

    // Runs the main looper while background work (sockets, the config fetch) takes real time
    public static void settle() throws Exception {
        // Fifty rounds of draining the main looper with a 20 ms sleep between them give background
        // threads about one second of real time.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
