/*
 * Ad setup bound to one MainActivity. initAds starts the SDK only when an app id is stored.
 * loadAds requests an interstitial, and InterstitialLoadHandler stores and shows it once it loads.
 */
package util;

import actions.AdsInitListener;
import actions.InterstitialLoadHandler;

import ads.AdRequestConfig;

import de.gallafen.free.activity.MainActivity;

import e9.s;

public class AdsUtils {

    private final MainActivity activity;

    public AdsUtils(MainActivity activity) {
        this.activity = activity;
    }

    public void initAds() {
        if (!Prefs.getAdmobAppId().isEmpty()) {
            s.j(activity, AdsInitListener.INSTANCE);
        }
    }

    public void loadAds() {
        // The check reads the stored text, while the request gets the id decrypted with key 1.
        if (Prefs.isInterstitialEnabled() && !Prefs.getInterstitialAdId(true).isEmpty()) {
            k5.a_2.b(activity, Prefs.getInterstitialAdId(false), new AdRequestConfig(new AdRequestConfig.Builder()), new InterstitialLoadHandler(activity));
        }
    }
}
