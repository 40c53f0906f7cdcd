/*
 * Passes a binder, descriptor and flags to id and adds no methods, so it serves only as a typed
 * IInterface handle.
 */
package ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.id;

public final class RemoteServiceProxy extends id implements IInterface {
    public RemoteServiceProxy(IBinder binder, String descriptor, int flags) {
        super(binder, descriptor, flags);
    }
}
