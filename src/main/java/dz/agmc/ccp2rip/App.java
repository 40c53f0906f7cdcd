package dz.agmc.ccp2rip;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.tasks.TaskCompletionSource;

import crashcore.CrashlyticsHandle;

import crashreport.CrashlyticsComponent;

import datacollection.TextRecognizerClient;

import dz.agmc.ccp2rip.Helpers.LocaleHelper2;
import dz.agmc.ccp2rip.Helpers.ThemePrefs;

import services.ServiceApp;

public class App extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceApp app = ServiceApp.getInstance();
        app.checkState();
        // Fails fast if the Crashlytics component is not registered, because the steps below need
        // it.
        CrashlyticsComponent crashlytics = (CrashlyticsComponent) app.components.get(CrashlyticsComponent.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        // enable crash data collection
        CrashlyticsHandle core = crashlytics.core;
        Boolean enabled = Boolean.TRUE;
        TextRecognizerClient arbiter = core.dataCollection;
        // The flag, the stored preference and the enabled task change under one lock, so readers
        // never see them disagree.
        synchronized (arbiter) {
            arbiter.usingDefault = false;
            arbiter.collectionEnabled = enabled;
            // The choice is persisted and survives restarts.
            SharedPreferences.Editor editor = ((SharedPreferences) arbiter.preferences).edit();
            editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            editor.apply();
            synchronized (arbiter.taskLock) {
                // When collection is on, the pending task is completed once. When it is off after
                // completion, a fresh task replaces it, so later waiters get an unfinished one.
                if (arbiter.isEnabled()) {
                    if (!arbiter.taskCompleted) {
                        ((TaskCompletionSource) arbiter.enabledTask).trySetResult(null);
                        arbiter.taskCompleted = true;
                    }
                } else if (arbiter.taskCompleted) {
                    arbiter.enabledTask = new TaskCompletionSource<>();
                    arbiter.taskCompleted = false;
                }
            }
        }
        AudienceNetworkAds.initialize(this);
        ThemePrefs.applyTheme(this, ThemePrefs.getAppliedTheme(this));
        // applying selected language
        String language = LocaleHelper2.getAppLocale(this);
        // The stored language is applied on every start, so the app locale holds even after a
        // restart.
        LocaleHelper2.applyLocale(language);
    }

}
