/*
 * Reward callback that passes the RewardDetails straight to RewardActivity.onUserEarnedReward, so
 * all reward handling stays in the activity.
 */
package actions;

import ads.RewardEarnedListener;

import de.gallafen.free.activity.RewardActivity;

import rewards.RewardDetails;

public final class RewardShowListener implements RewardEarnedListener {

    private final RewardActivity activity;

    public RewardShowListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward(RewardDetails reward) {
        activity.onUserEarnedReward(reward);
    }
}
