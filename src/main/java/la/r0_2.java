package la;

import de.gallafen.free.activity.MainActivity;

public final class r0_2 implements Runnable {

    private final MainActivity activity;

    public r0_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onVpnState("CONNECTED");
    }
}
