// Stand-in for the ad SDK's ad listener.
package z4;

import ads.AdLoadError;

public abstract class c_2 {

    public abstract void c(AdLoadError error);

    public abstract void e();

    public abstract void I();
}
