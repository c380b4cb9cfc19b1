package la;

import de.gallafen.free.App;

import util.Prefs;

public final class t0_2 implements Runnable {

    public static final t0_2 a = new t0_2();

    @Override
    public void run() {
        Prefs.v2ray.checkConnectify(App.instance);
    }
}
