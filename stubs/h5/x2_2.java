// Stand-in for the ad SDK's native loader settings: unit and listeners.
package h5;

import o5.b_2;
import z4.c_2;

public class x2_2 {

    public String adUnitId;
    public b_2.Listener nativeListener;
    public c_2 adListener;
}
