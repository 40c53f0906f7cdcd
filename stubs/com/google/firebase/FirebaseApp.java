/*
 * Stand-in for Firebase (not served here; its services are outside ones): the app's Firebase
 * handle. The real library makes it at process start with a start-up provider; here it is made
 * for the running application when first asked for.
 */
package com.google.firebase;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /**
     * Firebase returns every initialised app whatever the context; this stub returns only the
     * default app, and only when it was made for the same application.
     */
    public static synchronized List<FirebaseApp> getApps(Context context) {
        List<FirebaseApp> apps = new ArrayList<>();
        if (defaultApp != null && defaultApp.context == context.getApplicationContext()) apps.add(defaultApp);
        return apps;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null || defaultApp.context != context.getApplicationContext()) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        return initializeApp(currentApplication());
    }

    public Context getApplicationContext() {
        return context;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.", e);
        }
    }
}
