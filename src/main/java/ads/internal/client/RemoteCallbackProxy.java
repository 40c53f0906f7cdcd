/*
 * Implements NotificationCallback by packing a NotificationParcel with kd.c into a parcel from j0.
 * It then hands that parcel to y1 with transaction code 1, and no reply value is read.
 */
package ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.id;
import com.google.android.gms.internal.ads.kd;

public final class RemoteCallbackProxy extends id implements NotificationCallback {
    public RemoteCallbackProxy(IBinder binder, String descriptor, int flags) {
        super(binder, descriptor, flags);
    }

    @Override
    public final void notifyCallback(NotificationParcel notificationParcel) {
        Parcel data = j0();
        kd.c(data, notificationParcel);
        y1(data, 1);
    }
}
