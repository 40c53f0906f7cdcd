package dz.agmc.ccp2rip.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;


public class LocaleHelper2 {
    private static final String PREFS_NAME = "locale_prefs";
    private static final String KEY_APP_LOCALE = "app_locale";

    public static void applyLocale(String localeCode) {
        // An empty code follows the system language again.
        AppCompatDelegate.setApplicationLocales(localeCode.isEmpty()
                ? LocaleListCompat.getEmptyLocaleList() : LocaleListCompat.forLanguageTags(localeCode));
    }

    public static String getAppLocale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        LocaleListCompat empty = LocaleListCompat.getEmptyLocaleList();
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
}
