package la;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.gallafen.free.activity.MainActivity;

public final class j0_2 implements Response.ErrorListener {

    private final MainActivity activity;

    public j0_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.handleTunnelChange(true);
    }
}
