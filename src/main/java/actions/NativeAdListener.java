package actions;

import de.gallafen.free.activity.MainActivity;

import o5.b_2;

// Keeps the loaded native ad and ends the skeleton's loading state
public final class NativeAdListener implements b_2.Listener {

    private final MainActivity activity;

    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(b_2 ad) {
        // Stored before the skeleton's a() runs, so it is already set when loading ends.
        activity.nativeAd = ad;
        activity.skeletonLayout.a();
    }
}
