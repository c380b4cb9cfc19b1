package la;

import android.view.View;

import de.gallafen.free.activity.MainActivity;

public final class i0_2 implements View.OnLongClickListener {

    private final MainActivity activity;

    public i0_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.reconnectWithNewConfig();
        return true;
    }
}
