// Stand-in for the ad SDK's load callback.
package loading;

import ads.AdLoadError;

public abstract class AdLoadHandler {

    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(AdLoadError error);
}
