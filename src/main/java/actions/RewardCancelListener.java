/*
 * Dialog button handler that finishes its RewardActivity, ignoring which button was pressed.
 */
package actions;

import android.content.DialogInterface;

import de.gallafen.free.activity.RewardActivity;

public final class RewardCancelListener implements DialogInterface.OnClickListener {

    private final RewardActivity activity;

    public RewardCancelListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
