/*
 * Click handler that opens ProxySharingActivity through an explicit intent built on the
 * MainActivity context; the intent carries no extras.
 */
package actions;

import android.content.Intent;
import android.view.View;

import de.gallafen.free.activity.MainActivity;
import de.gallafen.free.activity.ProxySharingActivity;

public final class ProxyShareClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public ProxyShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ProxySharingActivity.class));
    }
}
