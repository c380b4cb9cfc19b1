// Stand-in for the ad SDK's built native loader.
package h5;

public class w2_2 {

    public final x2_2 config;

    public w2_2(x2_2 config) {
        this.config = config;
    }
}
