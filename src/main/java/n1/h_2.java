package n1;

import de.gallafen.free.activity.MainActivity;

public final class h_2 implements Runnable {

    private final MainActivity activity;

    public h_2(MainActivity activity, int unused) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.syncConnectionState();
    }
}
