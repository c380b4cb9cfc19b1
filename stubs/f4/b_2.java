// Stand-in for the OpenVPN engine's starter: runs OpenVPNService.S.
package f4;

import android.content.Context;

import de.blinkt.openvpn.core.OpenVPNService;

public class b_2 {

    public static void a(Context context) {
        OpenVPNService.start(context);
    }
}
