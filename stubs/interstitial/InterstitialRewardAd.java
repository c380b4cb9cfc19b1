// Stand-in for the ad SDK's interstitial-reward ad.
package interstitial;

import android.content.Context;

import ads.AdRequestConfig;
import ads.FullScreenAd;
import loading.AdLoadHandler;

public class InterstitialRewardAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequestConfig request, AdLoadHandler handler) {
        // Context and request are ignored: any non-empty unit loads, with no network fetch that
        // could fail.
        load(adUnitId, handler, new InterstitialRewardAd());
    }
}
