/*
 * Keeps the chosen language code in private preferences and applies it in two ways: app-wide
 * through AppCompatDelegate, and per context through onAttach. setAppLocale only stores the code
 * and applyLocale only applies it, so changing the language needs both calls.
 */
package dz.agmc.ccp2rip.Helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import java.util.Locale;


public class LocaleHelper {
    private static final String PREFS_NAME = "locale_prefs";
    private static final String KEY_APP_LOCALE = "app_locale";

    /**
     * A code like "fr" becomes a one-locale list; a null code throws NullPointerException on
     * isEmpty.
     */
    public static void applyLocale(String localeCode) {
        // An empty code follows the system language again.
        AppCompatDelegate.setApplicationLocales(localeCode.isEmpty()
                ? LocaleListCompat.getEmptyLocaleList() : LocaleListCompat.forLanguageTags(localeCode));
    }

    public static String getAppLocale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        LocaleListCompat current = LocaleListCompat.getDefault();

        // A saved preference wins. Otherwise the language of the first current locale is used,
        // e.g. "ar".
        return prefs.getString(KEY_APP_LOCALE, current.get(0).getLanguage());
    }

    public static void setAppLocale(Context context, String localeCode) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply() writes to disk later, but getAppLocale sees the new value at once through the
        // same preferences object.
        prefs.edit().putString(KEY_APP_LOCALE, localeCode).apply();
    }

    /**
     * Wraps a base context so that its resources use the app's chosen language (and its layout
     * direction), for screens that are set up before AppCompat applies the app locale.
     */
    public static Context onAttach(Context base) {
        // Reads the stored choice, falling back to the current language, so the wrapped context
        // matches the app language.
        Locale locale = Locale.forLanguageTag(getAppLocale(base));
        // Copied so that the base context's own configuration is left unchanged.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        // The layout direction follows the locale, e.g. right to left for "ar".
        config.setLayoutDirection(locale);
        return base.createConfigurationContext(config);
    }
}
