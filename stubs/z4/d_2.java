// Stand-in for the ad SDK's native ad loader: a load hands a native ad to the loader's listener,
// or fails when the loader has no unit.
package z4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdLoadError;
import ads.AdRequestConfig;
import h5.w2_2;
import h5.x2_2;

public class d_2 {

    private final w2_2 loader;

    public d_2(Context context, w2_2 loader) {
        this.loader = loader;
    }

    public void a(AdRequestConfig request) {
        final x2_2 config = loader.config;
        // The ad arrives after a fetch's time, as the real one does
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (config.adUnitId == null || config.adUnitId.isEmpty()) {
                    if (config.adListener != null) config.adListener.c(new AdLoadError("No ad unit"));
                    return;
                }
                if (config.nativeListener != null) config.nativeListener.onAdLoaded(new o5.b_2());
                if (config.adListener != null) config.adListener.e();
            }
        }, 100);
    }
}
