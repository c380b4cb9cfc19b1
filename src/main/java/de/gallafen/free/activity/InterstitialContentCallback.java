package de.gallafen.free.activity;

import ads.AdLoadError;
import ads.ContentCallback;

// On dismissal the shown ad is dropped and the reward state shown; a failure to show closes the screen
public class InterstitialContentCallback extends ContentCallback {

    public final RewardActivity activity;

    public InterstitialContentCallback(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        // Cleared first, so updateRewardState runs with no interstitial held.
        activity.interstitialAd = null;
        activity.updateRewardState();
    }

    @Override
    public void onAdFailedToShow(AdLoadError error) {
        // A failed show also withdraws back permission before the screen closes.
        RewardActivity.backAllowed = false;
        activity.finish();
    }
}
