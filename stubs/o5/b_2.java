// Stand-in for the ad SDK's native ad.
package o5;

public class b_2 {

    public boolean destroyed;

    public void a() {
        destroyed = true;
    }

    public interface Listener {
        void onAdLoaded(b_2 ad);
    }
}
