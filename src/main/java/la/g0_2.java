package la;

import android.view.View;

import de.gallafen.free.activity.MainActivity;

// Connect button: disconnects when connected, else connects
public final class g0_2 implements View.OnClickListener {

    private final MainActivity activity;

    public g0_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isConnected()) {
            activity.stopVpn();
        } else {
            activity.connectVpn();
        }
    }
}
