package la;

import de.gallafen.free.activity.MainActivity;

public final class s0_2 implements Runnable {

    private final MainActivity activity;

    public s0_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onVpnState("DISCONNECTED");
    }
}
