/*
 * Static helper that calls OpenVPNService.f2 with the application instance.
 */
package helper;

import de.blinkt.openvpn.core.OpenVPNService;
import de.gallafen.free.App;

public class OpenVpnControl {

    public static void disconnect() {
        OpenVPNService.f2(App.instance);
    }
}
