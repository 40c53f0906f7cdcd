package ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Gives a reason's id and text. Either call can throw RemoteException when the object behind it is
 * a binder proxy.
 */
public interface MuteThisAdReasonInterface extends IInterface {
    String getReasonId() throws RemoteException;

    String getReasonText() throws RemoteException;
}
