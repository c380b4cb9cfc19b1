package actions;

import de.gallafen.free.activity.RewardActivity;

import util.Prefs;

// Loads the rewarded video, or the interstitial-reward ad when no video unit is set
public final class RewardLoadTask implements Runnable {

    private final RewardActivity activity;

    public RewardLoadTask(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The stored (encrypted) text is tested, so the check needs no decryption; empty means no
        // video unit.
        activity.loadRewardAd(Prefs.getRewardVideoUnit(true).isEmpty());
    }
}
