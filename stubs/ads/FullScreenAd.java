// Stand-in for the ad SDK's full-screen ads: a load with an empty unit fails, any other succeeds;
// a shown ad grants its reward and is dismissed. Callbacks come on the main looper.
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import loading.AdLoadHandler;
import rewards.RewardDetails;

public class FullScreenAd {

    private static boolean withholdReward;
    private ContentCallback callback;

    // Makes the next shown ad end without its reward
    public static void endNextUnrewarded() {
        withholdReward = true;
    }

    protected static void load(final String adUnitId, final AdLoadHandler handler, final FullScreenAd ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    handler.onAdFailedToLoad(new AdLoadError("No ad unit"));
                } else {
                    handler.onAdLoaded(ad);
                }
            }
        });
    }

    public void show(final Activity activity, final RewardEarnedListener listener) {
        final boolean rewarded = !withholdReward;
        withholdReward = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    if (callback != null) callback.onAdFailedToShow(new AdLoadError("Activity is finishing"));
                    return;
                }
                if (rewarded && listener != null) listener.onUserEarnedReward(new RewardDetails());
                if (callback != null) callback.onAdDismissed();
            }
        });
    }

    public void setContentCallback(ContentCallback callback) {
        this.callback = callback;
    }
}
