package tasks;

import android.app.Activity;

public final class ActivityTask implements Runnable {

    private final Activity activity;

    public ActivityTask(Activity activity, int unused) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
