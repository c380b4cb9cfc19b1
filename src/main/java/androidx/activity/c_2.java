package androidx.activity;

import android.view.View;

import de.gallafen.free.activity.MainActivity;

// The splash gives way to the main screen
public final class c_2 implements Runnable {

    private final MainActivity activity;

    public c_2(MainActivity activity, int unused) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.splashLayout.setVisibility(View.GONE);
        activity.mainLayout.setVisibility(View.VISIBLE);
    }
}
