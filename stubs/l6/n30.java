// Stand-in for the ad SDK's wrapper of a native ad listener.
package l6;

import o5.b_2;

public class n30 {

    public final b_2.Listener listener;

    public n30(b_2.Listener listener) {
        this.listener = listener;
    }
}
