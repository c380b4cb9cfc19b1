package util;

import ads.AdRequestConfig;

import de.gallafen.free.activity.MainActivity;

import e9.s;

import la.u0_2;
import la.w_2;

public class AdsUtils {

    private final MainActivity activity;

    public AdsUtils(MainActivity activity) {
        this.activity = activity;
    }

    public void initAds() {
        if (!Prefs.getAdmobAppId().isEmpty()) {
            s.j(activity, w_2.a);
        }
    }

    public void loadAds() {
        if (Prefs.isInterstitialEnabled() && !Prefs.getInterstitialAdId(true).isEmpty()) {
            k5.a_2.b(activity, Prefs.getInterstitialAdId(false), new AdRequestConfig(new AdRequestConfig.Builder()), new u0_2(activity));
        }
    }
}
