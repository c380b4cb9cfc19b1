/*
 * Click handler bound to one MainActivity that toggles the VPN: it asks isConnected at click time,
 * so the action follows the live state, not the state when the listener was made.
 */
package actions;

import android.view.View;

import de.gallafen.free.activity.MainActivity;

// Connect button: disconnects when connected, else connects
public final class ConnectClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public ConnectClickListener(MainActivity activity) {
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
