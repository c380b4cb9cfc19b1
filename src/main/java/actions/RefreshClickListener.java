/*
 * Click handler that recreates its MainActivity, so the screen is rebuilt through the normal
 * activity lifecycle.
 */
package actions;

import android.view.View;

import de.gallafen.free.activity.MainActivity;

public final class RefreshClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public RefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.recreate();
    }
}
