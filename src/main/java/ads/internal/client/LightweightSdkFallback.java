/*
 * A loader that reports its service as unavailable. Every request only logs a warning and posts
 * TaskRunnable(15, this) to the main looper, so the follow-up work runs on the UI thread.
 */
package ads.internal.client;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import common.TaskRunnable;

public final class LightweightSdkFallback extends AdLoaderStub {
    public final AdmobNativeDefaults defaults;

    public LightweightSdkFallback(AdmobNativeDefaults defaults) {
        this.defaults = defaults;
    }

    @Override
    public final boolean isServiceAvailable() {
        return false;
    }

    @Override
    public final void onRequest(AdRequestParcel request) {
        // Forwards with a fixed second argument of 1. handleRequest uses neither argument.
        handleRequest(request, 1);
    }

    @Override
    public final void handleRequest(AdRequestParcel request,             int pendingIntent) {
        Log.w("Ads", "This app is using a lightweight version of the Google Mobile Ads SDK "
                + "that requires the latest Google Play services to be installed, but Google "
                + "Play services is either missing or out of date.");
        // A new Handler on the main looper is created for each call, so this works from any
        // calling thread.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(15, this));
    }

    @Override
    public final String getIdentifier() {
        // Both descriptive getters return null.
        return null;
    }

    @Override
    public final String getDescription() {
        return null;
    }
}
