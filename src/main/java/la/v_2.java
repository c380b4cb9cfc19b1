package la;

import android.view.View;

import de.gallafen.free.activity.MainActivity;

public final class v_2 implements View.OnClickListener {

    private final MainActivity activity;

    public v_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopVpn();
    }
}
