/*
 * Runnable that calls onVpnState("DISCONNECTED") on its MainActivity; V2rayConnectedTask does the
 * same with CONNECTED.
 */
package actions;

import de.gallafen.free.activity.MainActivity;

public final class V2rayDisconnectedTask implements Runnable {

    private final MainActivity activity;

    public V2rayDisconnectedTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onVpnState("DISCONNECTED");
    }
}
