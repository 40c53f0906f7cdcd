/*
 * Stand-in for Firebase Crashlytics (an outside service): the collection switch is stored where
 * the real library keeps it; no report is sent.
 */
package com.google.firebase.crashlytics;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public class FirebaseCrashlytics {
    private final Context context;

    private FirebaseCrashlytics(Context context) {
        this.context = context;
    }

    /**
     * This stub makes a new object on every call, while Firebase returns one shared instance per
     * default app.
     */
    public static FirebaseCrashlytics getInstance() {
        return new FirebaseCrashlytics(FirebaseApp.getInstance().getApplicationContext());
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit()
                .putBoolean("firebase_crashlytics_collection_enabled", enabled).apply();
    }
}
