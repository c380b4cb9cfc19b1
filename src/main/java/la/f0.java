package la;

import android.view.View;

import de.gallafen.free.activity.MainActivity;

public final class f0 implements View.OnClickListener {

    private final MainActivity activity;

    public f0(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.recreate();
    }
}
