package de.gallafen.free;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import de.blinkt.openvpn.core.OpenVPNService;
import de.gallafen.free.activity.MainActivity;
import de.gallafen.free.activity.RewardActivity;
import de.holdvpnlite.app.R;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.robolectric.util.ReflectionHelpers;

import server.ConfigServer;
import util.Prefs;

/**
 * Serves a config on the config server's address and resets the statics that outlive a test.
 */
public final class TestSupport {

    public static final String SAMPLE = "stubs/server/sample-config.json";

    public static void reset() {
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        OpenVPNService.f2(App.instance);
        OpenVPNService.T = "";
        OpenVPNService.S = null;
        Prefs.v2ray.startV2Ray(App.instance, true, true);
        Prefs.connectRequested = false;
        Prefs.v2rayRestarting = false;
        MainActivity.instance = null;
        RewardActivity.backAllowed = false;
    }

    public static JSONObject sample() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(SAMPLE).toPath()), StandardCharsets.UTF_8));
    }

    public static HttpServer serve(JSONObject config) throws Exception {
        File file = File.createTempFile("config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        return ConfigServer.start(URI.create(App.instance.getString(R.string.config_url)).getPort(), file);
    }

    // Runs the main looper while background work (sockets, config fetch) takes real time
    public static void settle() throws Exception {
        for (int i = 0; i < 75; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
