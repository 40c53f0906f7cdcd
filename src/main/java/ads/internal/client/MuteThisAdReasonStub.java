/*
 * Holds a reason id and text and serves them over binder under the IMuteThisAdReason descriptor.
 * asInterface turns a binder into the interface: it returns the local object when there is one,
 * and a MuteThisAdReasonProxy otherwise.
 */
package ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.jd;

public final class MuteThisAdReasonStub extends jd implements MuteThisAdReasonInterface {
    public final String reasonId;
    public final String reasonText;
    public static MuteThisAdReasonInterface asInterface(IBinder binder) {
        // A null binder gives null rather than a proxy.
        if (binder == null) {
            return null;
        }

        // queryLocalInterface returns an object only when an implementation for this descriptor is
        // registered in the same process. Otherwise a proxy is built using the same descriptor
        // string.
        IInterface iInterface =
                binder.queryLocalInterface("com.google.android.gms.ads.internal.client"
                        + ".IMuteThisAdReason");
        return (iInterface instanceof MuteThisAdReasonInterface)
                ? (MuteThisAdReasonInterface) iInterface
                : new MuteThisAdReasonProxy(binder,
                        "com.google.android.gms.ads.internal.client.IMuteThisAdReason", 0);
    }

    public MuteThisAdReasonStub(String reasonId, String reasonText) {
        // The descriptor passed here must match the one that asInterface and the proxy use, or the
        // two ends will not pair.
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        this.reasonId = reasonId;
        this.reasonText = reasonText;
    }

    @Override
    public final String getReasonId() {
        return reasonId;
    }

    // Transaction 1 replies with the reason id, transaction 2 with the reason text.
    @Override
    public final boolean x3(int code, Parcel data, Parcel reply) {
        // Codes other than 1 and 2 return false, which marks the transaction as unhandled.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            // writeNoException comes before the string, so the reader must check for an exception
            // before it reads the value.
            reply.writeNoException();
            reply.writeString(reasonText);
            return true;
        }
        reply.writeNoException();
        reply.writeString(reasonId);
        return true;
    }

    @Override
    public final String getReasonText() {
        return reasonText;
    }
}
