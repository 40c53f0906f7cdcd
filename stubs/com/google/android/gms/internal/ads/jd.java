/*
 * Stand-in for Google Mobile Ads SDK internals (not served here), only as far as the unused
 * ads.internal.client files of the app name them.
 */
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The service side of a remote interface: transactions go to x3. */
public abstract class jd extends Binder implements IInterface {
    public jd(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return x3(code, data, reply) || super.onTransact(code, data, reply, flags);
    }

    public abstract boolean x3(int code, Parcel data, Parcel reply) throws RemoteException;
}
