package n1;

import de.gallafen.free.activity.MainActivity;

// Network lost: restart the screen, which shows the no-network start
public final class n_2 implements Runnable {

    private final MainActivity activity;

    public n_2(MainActivity activity, int unused) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recreate();
    }
}
