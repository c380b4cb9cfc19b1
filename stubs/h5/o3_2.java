// Stand-in for the ad SDK's wrapper of an ad listener.
package h5;

import z4.c_2;

public class o3_2 {

    public final c_2 listener;

    public o3_2(c_2 listener) {
        this.listener = listener;
    }
}
