/*
 * Runnable that calls onVpnState("CONNECTED") on its MainActivity; V2rayDisconnectedTask does the
 * same with DISCONNECTED.
 */
package actions;

import de.gallafen.free.activity.MainActivity;

public final class V2rayConnectedTask implements Runnable {

    private final MainActivity activity;

    public V2rayConnectedTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onVpnState("CONNECTED");
    }
}
