package la;

import android.util.Log;

// The ad SDK's initialisation listener
public final class w_2 implements Runnable {

    public static final w_2 a = new w_2();

    @Override
    public void run() {
        Log.d("Ads", "Initialization complete");
    }
}
