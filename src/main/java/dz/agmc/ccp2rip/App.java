/*
 * Process-wide setup that runs once before any activity: it enables crash reporting, initializes
 * the ad network, then applies the saved theme and the saved app language. Because this happens in
 * the application's onCreate, every screen starts with the stored theme and locale already in
 * place.
 */
package dz.agmc.ccp2rip;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dz.agmc.ccp2rip.Helpers.LocaleHelper;
import dz.agmc.ccp2rip.Helpers.ThemePrefs;

public class App extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // enable crash data collection; the choice is persisted and survives restarts.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        AudienceNetworkAds.initialize(this);
        // Reads the stored theme choice and applies it before the first screen is drawn.
        ThemePrefs.applyTheme(this, ThemePrefs.getAppliedTheme(this));
        // applying selected language
        String language = LocaleHelper.getAppLocale(this);
        LocaleHelper.applyLocale(language);
    }

}
