/*
 * On dismissal it clears rewardedAd, then defers to the parent, which clears interstitialAd and
 * updates the reward state.
 */
package de.gallafen.free.activity;

public final class RewardedContentCallback extends InterstitialContentCallback {

    public RewardedContentCallback(RewardActivity activity) {
        super(activity);
    }

    @Override
    public void onAdDismissed() {
        activity.rewardedAd = null;
        super.onAdDismissed();
    }
}
