package la;

import com.android.volley.Response;

import de.gallafen.free.activity.MainActivity;

public final class k0_2 implements Response.Listener<String> {

    private final MainActivity activity;

    public k0_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.handleTunnelChange(false);
    }
}
