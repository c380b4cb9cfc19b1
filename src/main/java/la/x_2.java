package la;

import de.gallafen.free.activity.MainActivity;

public final class x_2 implements Runnable {

    private final MainActivity activity;

    public x_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.connectVpn();
    }
}
