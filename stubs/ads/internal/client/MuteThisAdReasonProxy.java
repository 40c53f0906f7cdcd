/*
 * Stand-in for Google Mobile Ads SDK internals (not served here), only as far as the unused
 * ads.internal.client files of the app name them.
 */
package ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.id;

public class MuteThisAdReasonProxy extends id implements MuteThisAdReasonInterface {
    public MuteThisAdReasonProxy(IBinder binder, String descriptor, int flags) {
        super(binder, descriptor, flags);
    }

    @Override
    public String getReasonId() throws RemoteException {
        return call(1);
    }

    @Override
    public String getReasonText() throws RemoteException {
        return call(2);
    }

    private String call(int code) throws RemoteException {
        Parcel reply = w1(j0(), code);
        String value = reply.readString();
        reply.recycle();
        return value;
    }
}
