/*
 * Declares the IInterface contract for driving an ad. Its methods load the ad and report its
 * state, read and set its size, view and ad unit, and attach listeners, callbacks and parcels. No
 * method declares RemoteException, so a binder-backed implementation has to handle remote failures
 * itself instead of passing them to callers.
 */
package ads.internal.client;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.internal.ads.mr;
import com.google.android.gms.internal.ads.oe;
import com.google.android.gms.internal.ads.th;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdServiceInterface extends IInterface {
    /**
     * This load entry point takes a callback and returns nothing.
     */
    void loadAd(AdRequestParcel adRequestParcel, AdLoadCallback loadCallback);

    void destroy();

    boolean isLoading();

    void setOverlay(mr adOverlay);

    void setTimeout(long value);

    /**
     * Unlike loadAd, this variant takes no callback and returns a boolean at once.
     */
    boolean load(AdRequestParcel adRequestParcel);

    void attachView(oe view);

    void setPlayerOptions(PlayerOptionsParcel player);

    /**
     * The view comes back wrapped in an IObjectWrapper, not as a view type, so callers must unwrap
     * it.
     */
    IObjectWrapper getWrappedView();

    AdSizeParcel getAdSize();

    void setAdSize(AdSizeParcel adSizeParcel);

    void setWrappedObject(IObjectWrapper callback);

    void refresh();

    void resume();

    void stopLoading();

    void stop();

    void release();

    void setAdListener(AdListenerInterface callback);

    void setSettings(SettingsParcel callback);

    AdListenerInterface getAdListener();

    InfoInterface getInfo();

    AdStatusInterface getStatus();

    void setClickListener(ClickListenerInterface callback);

    void setData(th data);

    void setOption(boolean value);

    void start();

    void pause();

    void cancel();

    void reset();

    void setClientCallback(ClientCallback callback);

    void setEventCallback(EventCallbackInterface callback);

    void show();

    /**
     * Extras come back as a Bundle, so an implementation can return any set of keys.
     */
    Bundle getExtras();

    boolean isReady();

    String getName();

    void setEventListener(EventListenerInterface listener);

    String getSummary();

    EventListenerInterface getEventListener();

    String getAdUnitId();

    boolean isActive();

    long getTimestamp();

    void setCallback(CallbackInterface callback);

    void setEnabled(boolean enabled);
}
