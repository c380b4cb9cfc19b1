// Stand-in for the ad SDK's logger.
package l6;

import android.util.Log;

public class m90 {

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
