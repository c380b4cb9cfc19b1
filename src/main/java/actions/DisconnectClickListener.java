/*
 * Click handler that calls stopVpn on its MainActivity whatever the current state, unlike
 * ConnectClickListener, which checks isConnected first.
 */
package actions;

import android.view.View;

import de.gallafen.free.activity.MainActivity;

public final class DisconnectClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public DisconnectClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopVpn();
    }
}
