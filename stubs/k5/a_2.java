// Stand-in for the ad SDK's interstitial.
package k5;

import android.app.Activity;
import android.content.Context;

import ads.AdRequestConfig;
import ads.FullScreenAd;
import loading.AdLoadHandler;

public class a_2 extends FullScreenAd {

    public static void b(Context context, String adUnitId, AdRequestConfig request, AdLoadHandler handler) {
        // Context and request are ignored: any non-empty unit loads, with no network fetch that
        // could fail.
        load(adUnitId, handler, new a_2());
    }

    public void show(Activity activity) {
        show(activity, null);
    }
}
