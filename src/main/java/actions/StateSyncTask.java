/*
 * Runnable that calls syncConnectionState on its MainActivity, so a state refresh can be queued
 * like any other task.
 */
package actions;

import de.gallafen.free.activity.MainActivity;

public final class StateSyncTask implements Runnable {

    private final MainActivity activity;

    public StateSyncTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.syncConnectionState();
    }
}
