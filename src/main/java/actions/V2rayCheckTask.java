/*
 * Shared Runnable that calls checkConnectify on Prefs.v2ray with App.instance as the context.
 */
package actions;

import de.gallafen.free.App;

import util.Prefs;

public final class V2rayCheckTask implements Runnable {

    public static final V2rayCheckTask INSTANCE = new V2rayCheckTask();

    @Override
    public void run() {
        Prefs.v2ray.checkConnectify(App.instance);
    }
}
