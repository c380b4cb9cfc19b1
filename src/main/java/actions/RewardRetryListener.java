/*
 * Dialog button handler that retries the reward ad by running a fresh RewardLoadTask directly on
 * the calling thread rather than posting it.
 */
package actions;

import android.content.DialogInterface;

import de.gallafen.free.activity.RewardActivity;

public final class RewardRetryListener implements DialogInterface.OnClickListener {

    private final RewardActivity activity;

    public RewardRetryListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new RewardLoadTask(activity).run();
    }
}
