package actions;

import de.gallafen.free.activity.MainActivity;

// Network lost: restart the screen, which shows the no-network start
public final class RecreateTask implements Runnable {

    private final MainActivity activity;

    public RecreateTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Recreating reruns the activity's setup from the start instead of patching views.
        activity.recreate();
    }
}
