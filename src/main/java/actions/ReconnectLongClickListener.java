/*
 * Long-press handler that calls reconnectWithNewConfig on its MainActivity.
 */
package actions;

import android.view.View;

import de.gallafen.free.activity.MainActivity;

public final class ReconnectLongClickListener implements View.OnLongClickListener {

    private final MainActivity activity;

    public ReconnectLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.reconnectWithNewConfig();
        // Returning true marks the long press consumed, so no ordinary click fires after it.
        return true;
    }
}
