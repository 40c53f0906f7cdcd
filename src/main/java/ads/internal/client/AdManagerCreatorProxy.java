/*
 * Asks a remote IAdManagerCreator, through the binder handed to id, to create an ad manager, and
 * returns the binder that comes back in the reply.
 */
package ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.id;
import com.google.android.gms.internal.ads.kd;
import com.google.android.gms.internal.ads.un;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class AdManagerCreatorProxy extends id {
    public AdManagerCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 0);
    }

    public final IBinder createAdManager(IObjectWrapper contextWrapper, AdSizeParcel adSizeParcel,
            String adUnitId, un versionInfoParcel, int clientJarVersion) {
        // The fields go into the parcel in a fixed order: wrapper, size parcel, unit id, version
        // parcel, a constant int, then clientJarVersion. The receiving side reads them in that
        // same order.
        Parcel data = j0();
        kd.e(data, contextWrapper);
        kd.c(data, adSizeParcel);
        data.writeString(adUnitId);
        kd.e(data, versionInfoParcel);
        // The fixed int sits between the version parcel and clientJarVersion, so moving or
        // dropping it shifts every later field the receiver reads.
        data.writeInt(252530000);
        data.writeInt(clientJarVersion);
        Parcel reply = w1(data,                                 2);
        IBinder adManager = reply.readStrongBinder();
        // The reply is recycled only after the binder has been read out of it.
        reply.recycle();
        return adManager;
    }
}
