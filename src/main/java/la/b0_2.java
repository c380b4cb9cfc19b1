package la;

import de.gallafen.free.App;

import util.Prefs;

public final class b0_2 implements Runnable {

    public static final b0_2 a = new b0_2();

    @Override
    public void run() {
        Prefs.v2ray.startV2Ray(App.instance, false, false);
    }
}
