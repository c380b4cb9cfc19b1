/*
 * Checks the reward screen for each ad unit the config can hold, and the ad loading on the main
 * screen. Every test starts with the app id that adsOn stores, and unit values are written through
 * encrypted(). open() builds the reward screen and advances 200 ms before any check.
 */
package de.gallafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ads.FullScreenAd;

import de.gallafen.free.activity.MainActivity;
import de.gallafen.free.activity.RewardActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import util.Prefs;

public class RewardTest extends AppTestCase {

    @Before
    public void adsOn() {
        Prefs.db.putString("admob_app_id", encrypted("app"));
    }

    private static RewardActivity open() throws Exception {
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class).setup().get();
        advance(200);
        return activity;
    }

    /**
     * The finished state: faster text and close button shown, rocket animation gone.
     */
    private static void assertDone(RewardActivity activity) {
        assertEquals(View.VISIBLE, activity.fasterText.getVisibility());
        assertEquals(View.VISIBLE, activity.closeButton.getVisibility());
        assertEquals(View.GONE, activity.rocketAnimation.getVisibility());
    }

    @Test
    public void rewardedVideoEarnsTheRewardAndCloseFinishes() throws Exception {
        Prefs.db.putString("admob_reward_video", encrypted("video"));
        RewardActivity activity = open();
        assertDone(activity);
        activity.closeButton.performClick();
        advance(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unrewardedAdOffersRetryOrCancelAndBackWaits() throws Exception {
        Prefs.db.putString("admob_reward_video", encrypted("video"));
        // The next ad is made to end without a reward before the screen is built. open() is not
        // used here because back must be pressed before any time passes, while the ad is still
        // pending.
        FullScreenAd.endNextUnrewarded();
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals("Please Wait to load reward!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        advance(200);
        assertTrue(activity.dialog.isShowing());
        // Retry is expected to play the ad again and, rewarded this time, reach the finished
        // state; the second run takes the cancel button instead, which closes the screen.
        activity.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertDone(activity);

        FullScreenAd.endNextUnrewarded();
        activity = open();
        activity.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutVideoUnitTheInterstitialRewardRunsAndWithNoUnitTheScreenCloses() throws Exception {
        Prefs.db.putString("admob_interstitial_reward", encrypted("interstitial"));
        assertDone(open());
        // With the interstitial unit also set empty, no ad unit is left and the screen is expected
        // to finish at once.
        Prefs.db.putString("admob_interstitial_reward", "");
        assertTrue(open().isFinishing());
    }

    @Test
    public void mainScreenLoadsTheNativeAdBehindTheSkeletonAndTheInterstitial() throws Exception {
        Prefs.db.putBoolean("admob_is_native", true);
        Prefs.db.putString("admob_native", encrypted("native"));
        Prefs.db.putInt("lastMinLoadNativeAd", -1);
        Prefs.db.putBoolean("admob_is_interstitial", true);
        Prefs.db.putString("admob_interstitial", encrypted("interstitial"));
        MainActivity activity = launch();
        // The skeleton is still loading right after launch and must stop once the native ad has
        // arrived 200 ms later.
        assertTrue(activity.skeletonLayout.loading);
        advance(200);
        assertTrue(e9.s.initialized);
        assertNotNull(activity.nativeAd);
        assertFalse(activity.skeletonLayout.loading);
        assertNotNull(activity.interstitialAd);
    }
}
