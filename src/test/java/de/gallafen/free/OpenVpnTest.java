/*
 * Exercises the OpenVPN connection path from the main screen: connecting and disconnecting,
 * failures counted per city, and server switches after a timeout or an AUTH_FAILED broadcast. It
 * also covers running a profile the user stored. Failure counts live in Prefs.db under the city
 * name. A city with a stored count of 1 is passed over when the first server is chosen, so tests
 * preload counts to pick the server they start on.
 */
package de.gallafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.blinkt.openvpn.core.OpenVPNService;
import de.gallafen.free.activity.MainActivity;
import de.gallafen.free.activity.RewardActivity;
import de.holdvpnlite.app.R;

import java.net.ServerSocket;

import org.junit.Test;

import util.Prefs;

public class OpenVpnTest extends AppTestCase {

    private static NotificationManager notifications() {
        return (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static String status(MainActivity activity) {
        return activity.statusText.getText().toString();
    }

    @Test
    public void connectShowsConnectedAndSecondTapDisconnects() throws Exception {
        MainActivity activity = launch();
        // A connection that comes up clears the failures counted for its city
        Prefs.db.putInt("Berlin", 2);
        activity.connectButtonLayout.performClick();
        settle();
        assertEquals(activity.getString(R.string.connected_set), status(activity));
        assertEquals(activity.getColor(R.color.colorGreen), activity.statusText.getCurrentTextColor());
        assertEquals(0, Prefs.db.getInt("Berlin"));
        assertEquals("0 KB", activity.downloadText.getText().toString());
        // Once connected, notification 1572 is posted and 1571 is not; after the disconnect below,
        // 1571 is expected to be present.
        assertNotNull(shadowOf(notifications()).getNotification(1572));
        assertNull(shadowOf(notifications()).getNotification(1571));
        // Ads are on in the sample config: the reward screen follows a user's connection
        assertEquals(RewardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.connectButtonLayout.performClick();
        settle();
        assertEquals(activity.getString(R.string.disconnected), status(activity));
        assertEquals("", OpenVPNService.T);
        assertNotNull(shadowOf(notifications()).getNotification(1571));
    }

    @Test
    public void unreachableServerCountsAFailureAndSwitchesAfterTheCountdown() throws Exception {
        // One failure stored for Berlin makes Paris the server at launch, as the next assertion
        // checks.
        Prefs.db.putInt("Berlin", 1);
        MainActivity activity = launch();
        assertEquals("Paris", activity.cityName.getText().toString());
        activity.connectButtonLayout.performClick();
        settle();
        assertEquals(activity.getString(R.string.connecting), status(activity));
        // After 12000 ms still connecting, the attempt counts as failed: Paris's count goes from 0
        // to 1 and the city moves on to Tokyo, whose connection runs through Prefs.v2ray another
        // 1000 ms later.
        advance(12000);
        assertEquals(1, Prefs.db.getInt("Paris"));
        assertEquals("Tokyo", activity.cityName.getText().toString());
        advance(1000);
        assertTrue(Prefs.v2ray.isRunning());
    }

    @Test
    public void authFailedSwitchesAtMostOnceAMinute() throws Exception {
        MainActivity activity = launch();
        activity.connectButtonLayout.performClick();
        settle();
        // The same AUTH_FAILED state is broadcast twice in a row; the first moves Berlin to Paris,
        // and the second, within the same minute, must not move on to Tokyo.
        Intent failed = new Intent("connectionState").putExtra("state", "AUTH_FAILED");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(failed);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(failed);
        settle();
        assertEquals("Paris", activity.cityName.getText().toString());
    }

    @Test
    public void ownProfileIsRunInsteadOfTheServer() throws Exception {
        // Port 0 lets the system pick a free port, so the profile's remote line points at a
        // listening local socket for as long as the try block runs.
        try (ServerSocket remote = new ServerSocket(0)) {
            String profile = "client\nremote 127.0.0.1 " + remote.getLocalPort() + "\n";
            Prefs.db.putString("openvpn_config", profile);
            MainActivity activity = launch();
            activity.connectButtonLayout.performClick();
            settle();
            assertEquals(profile, OpenVPNService.S);
            assertEquals(activity.getString(R.string.connected_set), status(activity));
        }
    }
}
