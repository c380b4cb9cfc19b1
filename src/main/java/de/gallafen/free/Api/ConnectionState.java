package de.gallafen.free.Api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.blinkt.openvpn.core.OpenVPNService;

/**
 * Mirrors the engine's reported state into OpenVPNService.T, where isConnected() reads it.
 */
public class ConnectionState extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra("state");
        // A broadcast without a state extra leaves the previous state in place rather than
        // clearing it.
        if (state != null) {
            OpenVPNService.T = state;
        }
    }
}
