package vpn;

import android.content.Context;

import de.blinkt.openvpn.core.OpenVPNService;

public class OpenVpnStarter {

    // Runs the profile with the credentials inline
    public static void start(Context context, String profile, String country, String user, String password) {
        // The credentials sit inside the profile text as an inline auth-user-pass block, one per
        // line; country is unused here.
        OpenVPNService.S = profile + "\n<auth-user-pass>\n" + user + "\n" + password + "\n</auth-user-pass>\n";
        f4.b_2.a(context);
    }
}
