// Stand-in for the ad SDK's native loader factory.
package h5;

import android.content.Context;

import l6.w00;

public class i_2 {

    private final String adUnitId;

    public i_2(m_2 clientApi, Context context, String adUnitId, w00 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public f0 d(Context context, boolean unused) {
        return new f0(adUnitId);
    }
}
