// Stand-in for the ad SDK's initialisation.
package e9;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class s {

    public static boolean initialized;

    public static void j(Context context, Runnable listener) {
        initialized = true;
        new Handler(Looper.getMainLooper()).post(listener);
    }
}
