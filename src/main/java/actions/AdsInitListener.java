/*
 * One shared instance, passed to s.j by AdsUtils.initAds, whose run only writes a debug log line.
 */
package actions;

import android.util.Log;

// The ad SDK's initialisation listener
public final class AdsInitListener implements Runnable {

    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public void run() {
        Log.d("Ads", "Initialization complete");
    }
}
