/*
 * Load callback for the interstitial request made in AdsUtils.loadAds: on success it stores the ad
 * in the activity's interstitialAd field and shows it at once, and on failure it only logs the
 * error message.
 */
package actions;

import android.util.Log;

import ads.AdLoadError;

import de.gallafen.free.activity.MainActivity;

import loading.AdLoadHandler;

// Keeps the loaded interstitial and shows it
public final class InterstitialLoadHandler extends AdLoadHandler {

    private final MainActivity activity;

    public InterstitialLoadHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object ad) {
        activity.interstitialAd = (k5.a_2) ad;
        activity.interstitialAd.show(activity);
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        Log.d("Ads", error.message);
    }
}
