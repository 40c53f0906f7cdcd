/*
 * Checks that starting App turns the crash collection switch on and applies the stored theme and
 * language, by storing new values and running onCreate again.
 */
package dz.agmc.ccp2rip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import dz.agmc.ccp2rip.Helpers.LocaleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startStoresCrashSwitchAndAppliesStoredThemeAndLanguage() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(app.getSharedPreferences("com.google.firebase.crashlytics", 0)
                .getBoolean("firebase_crashlytics_collection_enabled", false));

        // A stored value of 2 is expected to become MODE_NIGHT_YES.
        app.getSharedPreferences("theme_prefs", 0).edit().putInt("night_mode_prefs", 2).commit();
        LocaleHelper.setAppLocale(app, "fr");
        // From API 33 the app language lives in the system's locale service, reached through a screen.
        Robolectric.buildActivity(AppCompatActivity.class).create();
        // onCreate is called a second time by hand so that it reads the values just stored.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }
}
