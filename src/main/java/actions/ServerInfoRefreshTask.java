/*
 * Runnable that calls refreshServerInfo on its MainActivity, the same call Prefs.updateServers
 * makes after storing a new config.
 */
package actions;

import de.gallafen.free.activity.MainActivity;

public final class ServerInfoRefreshTask implements Runnable {

    private final MainActivity activity;

    public ServerInfoRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshServerInfo();
    }
}
