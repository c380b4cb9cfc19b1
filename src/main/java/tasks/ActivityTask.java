/*
 * Runnable that finishes the Activity it was given; it works with any Activity subclass.
 */
package tasks;

import android.app.Activity;

public final class ActivityTask implements Runnable {

    private final Activity activity;

    public ActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
