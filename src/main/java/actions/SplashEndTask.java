/*
 * Runnable that swaps the splash for the main screen: GONE hides splashLayout and also frees its
 * layout space, then mainLayout becomes VISIBLE.
 */
package actions;

import android.view.View;

import de.gallafen.free.activity.MainActivity;

// The splash gives way to the main screen
public final class SplashEndTask implements Runnable {

    private final MainActivity activity;

    public SplashEndTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.splashLayout.setVisibility(View.GONE);
        activity.mainLayout.setVisibility(View.VISIBLE);
    }
}
