/*
 * Tests the V2Ray path: connecting to and stopping the Tokyo server, the connection check turned
 * on by the connectify flag, and the proxy sharing screen that shows and copies local proxy
 * addresses. launchTokyo stores one failure each for Berlin and Paris, so Tokyo is chosen at
 * launch. Local addresses come from a shadowed wifi connection or, with wifi off, from a
 * NetworkInterface list replaced through Mockito's static mocking.
 */
package de.gallafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import de.gallafen.free.activity.MainActivity;
import de.gallafen.free.activity.ProxySharingActivity;
import de.holdvpnlite.app.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

import org.junit.Test;
import org.mockito.MockedStatic;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import util.Prefs;

public class V2rayTest extends AppTestCase {

    // Berlin and Paris have failed before, so Tokyo, the V2Ray server, is selected
    private MainActivity launchTokyo() throws Exception {
        Prefs.db.putInt("Berlin", 1);
        Prefs.db.putInt("Paris", 1);
        return launch();
    }

    private static WifiManager wifi() {
        return (WifiManager) App.instance.getSystemService(Context.WIFI_SERVICE);
    }

    @Test
    public void v2rayServerConnectsWithShareRowAndStops() throws Exception {
        MainActivity activity = launchTokyo();
        activity.connectButtonLayout.performClick();
        advance(500);
        assertTrue(Prefs.v2ray.isRunning());
        assertEquals(activity.getString(R.string.connected_set), activity.statusText.getText().toString());
        // The share row is shown while the V2Ray connection is up and opens the proxy sharing
        // screen; after the stop below it is hidden again.
        assertEquals(View.VISIBLE, activity.shareLayout.getVisibility());
        activity.shareLayout.performClick();
        assertEquals(ProxySharingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.connectButtonLayout.performClick();
        advance(500);
        assertFalse(Prefs.v2ray.isRunning());
        assertEquals(activity.getString(R.string.disconnected), activity.statusText.getText().toString());
        assertEquals(View.GONE, activity.shareLayout.getVisibility());
    }

    @Test
    public void passedCheckRestartsIntoTheCheckedConnection() throws Exception {
        MainActivity activity = launchTokyo();
        // The flag is set after launch and before the tap; two 500 ms steps let the check pass and
        // the restart into the checked connection happen.
        Prefs.db.putBoolean("connectify", true);
        activity.connectButtonLayout.performClick();
        advance(500);
        advance(500);
        assertTrue(Prefs.v2ray.isRunningConnected());
        assertEquals(activity.getString(R.string.connected_set), activity.statusText.getText().toString());
    }

    @Test
    public void failedCheckSwitchesServer() throws Exception {
        // The third server entry of the served config gets a vless address at local port 9, which
        // the check is expected to fail on.
        config.getJSONObject("ZmlsZV9kZXRhaWxz").getJSONArray("b3Zwbl9maWxl").getJSONObject(2).put("YW5n", "vless://tokyo@127.0.0.1:9");
        MainActivity activity = launchTokyo();
        Prefs.db.putBoolean("connectify", true);
        // Berlin's count is reset after launch, so when Tokyo fails the rotation wraps to Berlin,
        // while Paris, still at 1, is passed over.
        Prefs.db.putInt("Berlin", 0);
        activity.connectButtonLayout.performClick();
        advance(500);
        assertEquals("Berlin", activity.cityName.getText().toString());
    }

    @Test
    public void proxyScreenShowsTheAddressesAndCopiesTheTelegramLink() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.7.20"));
        shadowOf(wifi()).setConnectionInfo(info);
        ProxySharingActivity activity = Robolectric.buildActivity(ProxySharingActivity.class).setup().get();
        // HTTP is expected on port 4445 and SOCKS5 on 4444 at the wifi address; the copied link
        // uses the SOCKS5 port.
        assertEquals("HTTP: 192.168.7.20:4445 \n\n SOCKS5: 192.168.7.20:4444", activity.ipAddressText.getText().toString());
        activity.findViewById(R.id.generate_tg_proxy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://t.me/socks?server=192.168.7.20&port=4444", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // Each call gets a fresh enumeration, as from the system
    @SafeVarargs
    private static <T> Answer<Enumeration<T>> enumerationOf(final T... items) {
        // An Enumeration can be walked only once, so handing out the same one would leave a second
        // caller with nothing.
        return new Answer<Enumeration<T>>() {
            @Override
            public Enumeration<T> answer(InvocationOnMock invocation) {
                return Collections.enumeration(Arrays.asList(items));
            }
        };
    }

    private static NetworkInterface withAddress(String address) throws Exception {
        NetworkInterface networkInterface = mock(NetworkInterface.class);
        // Each mocked interface reports exactly one address.
        when(networkInterface.getInetAddresses()).thenAnswer(enumerationOf(InetAddress.getByName(address)));
        return networkInterface;
    }

    @Test
    public void proxyLinkTakesOneAddressOfTwoInterfaces() throws Exception {
        wifi().setWifiEnabled(false);
        NetworkInterface hotspot = withAddress("192.168.43.1");
        NetworkInterface other = withAddress("10.0.0.5");
        // The static mock replaces NetworkInterface.getNetworkInterfaces only on this thread and
        // only until the try block closes it.
        try (MockedStatic<NetworkInterface> interfaces = mockStatic(NetworkInterface.class)) {
            interfaces.when(new MockedStatic.Verification() {
                @Override
                public void apply() throws Throwable {
                    NetworkInterface.getNetworkInterfaces();
                }
            }).thenAnswer(enumerationOf(hotspot, other));
            ProxySharingActivity activity = Robolectric.buildActivity(ProxySharingActivity.class).setup().get();
            activity.findViewById(R.id.generate_tg_proxy).performClick();
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("https://t.me/socks?server=192.168.43.1&port=4444", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    @Test
    public void proxyScreenAsksForWifiWithoutAnAddress() throws Exception {
        wifi().setWifiEnabled(true);
        // Wifi is on but has no connection info, so there is no address and a dialog is expected
        // instead.
        shadowOf(wifi()).setConnectionInfo(null);
        Robolectric.buildActivity(ProxySharingActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }
}
