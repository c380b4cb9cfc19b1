/*
 * Shared Runnable that calls Prefs.v2ray.startV2Ray with App.instance and both flags false.
 */
package actions;

import de.gallafen.free.App;

import util.Prefs;

public final class V2rayStartTask implements Runnable {

    public static final V2rayStartTask INSTANCE = new V2rayStartTask();

    @Override
    public void run() {
        Prefs.v2ray.startV2Ray(App.instance, false, false);
    }
}
