// Stand-in for the ad SDK's native loader builder.
package h5;

import android.os.RemoteException;

import l6.n30;

public class f0 {

    private final x2_2 config = new x2_2();

    public f0(String adUnitId) {
        config.adUnitId = adUnitId;
    }

    public void l3(n30 listener) throws RemoteException {
        config.nativeListener = listener.listener;
    }

    public void o2(o3_2 listener) throws RemoteException {
        config.adListener = listener.listener;
    }

    public w2_2 a() throws RemoteException {
        return new w2_2(config);
    }
}
