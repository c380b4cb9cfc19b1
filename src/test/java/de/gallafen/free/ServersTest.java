/*
 * Covers how the main screen fetches the server config, stores it encrypted in shared preferences,
 * and picks and rotates servers by city. assertServer compares both the shown city and the
 * resource id the flag drawable was created from.
 */
package de.gallafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import de.blinkt.openvpn.core.OpenVPNService;
import de.gallafen.free.activity.MainActivity;
import de.holdvpnlite.app.R;

import helper.CryptoUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import util.Prefs;

public class ServersTest extends AppTestCase {

    private static SharedPreferences prefs(String name) {
        return App.instance.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void assertServer(MainActivity activity, String city, int flag) {
        assertEquals(city, activity.cityName.getText().toString());
        assertEquals(flag, shadowOf(activity.countryImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void startStoresTheConfigAndShowsTheFirstServer() throws Exception {
        MainActivity activity = launch();
        // The stored config is decrypted with key 1 and must equal the served section exactly,
        // compared through JSONObject.toString.
        String stored = prefs("YXBwX3ZhbHVlcw==").getString("YXBwX2RldGFpbHM=", "");
        JSONObject servers = new JSONObject(CryptoUtils.decrypt(Prefs.keys.getKey(1), stored));
        assertEquals(config.getJSONObject("YXBwX2RldGFpbHM=").toString(), servers.toString());
        assertTrue(Prefs.db.getBoolean("cHJveHlfc2hhcmU="));
        assertEquals("sample-reward", Prefs.getRewardVideoUnit(false));
        assertServer(activity, "Berlin", R.drawable.ic_flag_germany);
    }

    @Test
    public void tapOnCountryMovesToTheNextServerAndConnects() throws Exception {
        MainActivity activity = launch();
        activity.countryLayout.performClick();
        assertServer(activity, "Paris", R.drawable.ic_flag_france);
        advance(1500);
        assertTrue(OpenVPNService.S.startsWith("remote 127.0.0.1 9\n"));
        assertTrue(OpenVPNService.S.contains("<auth-user-pass>\nparis-user\nparis-pass\n"));
    }

    @Test
    public void serverWithFailuresIsSkipped() throws Exception {
        Prefs.db.putInt("Paris", 1);
        MainActivity activity = launch();
        activity.countryLayout.performClick();
        assertServer(activity, "Tokyo", R.drawable.ic_flag_japan);
    }

    @Test
    public void configThatCannotBeFetchedChangesNothing() throws Exception {
        // Built directly instead of through launch(). With no config fetched, nothing is stored,
        // the update counter stays 0 and server 0 reads as the text NULL.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertFalse(prefs("YXBwX3ZhbHVlcw==").contains("YXBwX2RldGFpbHM="));
        assertFalse(prefs("bmV0d29ya3M=").contains("aWQ="));
        assertEquals(0, Prefs.db.getInt("last_update_configs_tired"));
        assertEquals("NULL", MainActivity.getServerDetails(0));
    }

    @Test
    public void decryptOfTextThatIsNoCipherGivesEmpty() {
        // Text that is not a cipher decrypts to an empty string rather than throwing.
        assertEquals("", CryptoUtils.decrypt(Prefs.keys.getKey(1), "not a cipher"));
    }
}
