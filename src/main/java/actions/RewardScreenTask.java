package actions;

import android.content.Intent;

import de.gallafen.free.activity.MainActivity;
import de.gallafen.free.activity.RewardActivity;

import util.Prefs;

// A connection the user asked for is up: the reward screen, when ads are shown
public final class RewardScreenTask implements Runnable {

    private final MainActivity activity;

    public RewardScreenTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Ads are shown only when an AdMob app id is stored; without one, connecting opens no
        // reward screen.
        if (Prefs.shouldShowAds()) {
            activity.startActivity(new Intent(activity, RewardActivity.class));
        }
    }
}
