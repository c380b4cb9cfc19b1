package la;

import de.gallafen.free.activity.MainActivity;

public final class y_2 implements Runnable {

    private final MainActivity activity;

    public y_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshServerInfo();
    }
}
