/*
 * Volley error callback for a tunnel check: any error, whatever its cause, calls
 * handleTunnelChange with true, while TunnelCheckListener reports success with false.
 */
package actions;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.gallafen.free.activity.MainActivity;

public final class TunnelCheckErrorListener implements Response.ErrorListener {

    private final MainActivity activity;

    public TunnelCheckErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.handleTunnelChange(true);
    }
}
