/*
 * Runnable that calls connectVpn on its MainActivity, so a connection start can be handed to
 * anything that takes a Runnable.
 */
package actions;

import de.gallafen.free.activity.MainActivity;

public final class ConnectTask implements Runnable {

    private final MainActivity activity;

    public ConnectTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.connectVpn();
    }
}
