/*
 * Drives the main screen through launch and user actions and checks what the activity shows or
 * starts. Each test first prepares state through Prefs.db entries or Robolectric shadows of system
 * services. It then calls launch() and moves the clock with advance() or settle() before
 * asserting. Started intents are read back with shadowOf(activity).getNextStartedActivity(), which
 * hands out each recorded intent once, so two reads in a row see two different starts.
 */
package de.gallafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import de.gallafen.free.activity.MainActivity;
import de.holdvpnlite.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import util.Prefs;

public class MainScreenTest extends AppTestCase {

    @Test
    public void splashGivesWayToMainScreenAfter12Seconds() throws Exception {
        MainActivity activity = launch();
        // Right after launch only the splash is visible; once 12000 ms have been advanced the two
        // layouts have swapped.
        assertEquals(View.VISIBLE, activity.splashLayout.getVisibility());
        assertEquals(View.GONE, activity.mainLayout.getVisibility());
        advance(12000);
        assertEquals(View.GONE, activity.splashLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());
    }

    @Test
    public void serverRefreshShowsProgressAndDismissesIt() throws Exception {
        launch();
        advance(100);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Receiving new servers...", shadowOf(dialog).getMessage().toString());
        // Another 5000 ms is expected to be enough for the refresh to finish and dismiss this same
        // dialog instance.
        advance(5000);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void noNetworkShowsToastAndRefreshRestarts() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection from the start, so the toast is
        // already there when launch returns.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = launch();
        assertEquals("No Internet Connection! ", ShadowToast.getTextOfLatestToast());
        activity.refreshButtonLayout.performClick();
        settle();
        // A click on refresh is expected to create a new MainActivity, so the static instance no
        // longer points at the one launched above.
        assertNotSame(activity, MainActivity.instance);
    }

    @Test
    public void newerVersionOffersUpdate() throws Exception {
        // Version 2 with the dialog flag set makes the update alert appear, and its positive
        // button must open the store page for the stored package name.
        Prefs.db.putInt("app_version_update", 2);
        Prefs.db.putBoolean("update_dialog", true);
        Prefs.db.putString("update_pn", "org.example.shield");
        MainActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("market://details?id=org.example.shield", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void internalAdFillsCardAndOpensItsLink() throws Exception {
        Prefs.db.putBoolean("internal_ads", true);
        Prefs.db.putString("internal_ads_title", encrypted("Title"));
        Prefs.db.putString("internal_ads_btn_text", encrypted("Open"));
        Prefs.db.putString("internal_ads_link", encrypted("https://example.org/ad"));
        MainActivity activity = launch();
        assertEquals("Title", text(activity, R.id.internal_title));
        assertEquals("Open", text(activity, R.id.internal_btn));
        // The button and the whole card must both open the same link; the first read consumes the
        // button's intent, so the second read sees the card's.
        activity.findViewById(R.id.internal_btn).performClick();
        assertEquals("https://example.org/ad", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.ad_internal).performClick();
        assertEquals("https://example.org/ad", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareAndTelegramOpenTheirIntents() throws Exception {
        MainActivity activity = launch();
        // Called directly with a null View; the share handler starts a chooser whose EXTRA_INTENT
        // carries the actual share intent and its text.
        activity.ShareApp(null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=de.gallafen.free", share.getStringExtra(Intent.EXTRA_TEXT));
        activity.OpenTelegram(null);
        assertEquals("https://t.me/examplechannel", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void deniedVpnPermissionShowsDisconnected() throws Exception {
        // A non-null prepare result makes the VPN consent screen appear on connect; answering it
        // with RESULT_CANCELED must show the denial toast and leave the status at disconnected.
        ShadowVpnService.setPrepareResult(new Intent("consent"));
        MainActivity activity = launch();
        activity.connectButtonLayout.performClick();
        Intent consent = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null);
        assertEquals("Permission Deny !! ", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.disconnected), activity.statusText.getText().toString());
    }
}
