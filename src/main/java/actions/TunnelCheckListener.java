/*
 * Volley success callback for a tunnel check that ignores the response body and calls
 * handleTunnelChange(false), the counterpart of TunnelCheckErrorListener's true.
 */
package actions;

import com.android.volley.Response;

import de.gallafen.free.activity.MainActivity;

public final class TunnelCheckListener implements Response.Listener<String> {

    private final MainActivity activity;

    public TunnelCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.handleTunnelChange(false);
    }
}
