// Stand-in for the ad SDK's full-screen content callback.
package ads;

public abstract class ContentCallback {

    public abstract void onAdDismissed();

    public abstract void onAdFailedToShow(AdLoadError error);
}
