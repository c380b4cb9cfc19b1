// Stand-in for the ad SDK's banner.
package ads;

import android.content.Context;

public class BannerView extends BaseBannerView {

    public BannerView(Context context) {
        super(context);
    }
}
