package dz.agmc.ccp2rip.Helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.LocaleList;

import h.s_2;

import java.util.Locale;
import java.util.Objects;

public class LocaleHelper2 {
    private static final String PREFS_NAME = "locale_prefs";
    private static final String KEY_APP_LOCALE = "app_locale";

    public static void applyLocale(String localeCode) {
        q0.f_2 localeList;
        // An empty code and a non-empty code follow different paths.
        if (localeCode.isEmpty()) {
            localeList = q0.f_2.b;
        } else {
            localeList = q0.f_2.b(localeCode);
        }
        h.q_2 delegateHandle = s_2.a_4;
        Objects.requireNonNull(localeList);
        // From API 33 the method always returns here, so the state below is never updated on those
        // versions.
        if (Build.VERSION.SDK_INT >= 33) {
            Object localeManager = s_2.b();
            if (localeManager != null) {
                h.p_2.b(localeManager, h.o_2.a(localeList.a.a()));
                return;
            }
            return;
        }
        q0.f_2 previousLocales = s_2.c;
        // State is replaced and re-applied only when the locale list has changed, under a lock.
        if (!localeList.equals(previousLocales)) {
            synchronized (s_2.h_3) {
                s_2.c = localeList;
                s_2.a();
            }
        }
    }

    public static String getAppLocale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        q0.f_2 empty = q0.f_2.b;
        q0.f_2 current;
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList l = j0.a_2.c();
            current = new q0.f_2(new q0.i(l));
        } else {
            // Pre-Android 7.0: fallback to JVM default
            current = q0.f_2.a(Locale.getDefault());
        }

        // A saved preference wins. Otherwise the language of the first current locale is used,
        // e.g. "ar".
        return prefs.getString(KEY_APP_LOCALE, current.a.get(0).getLanguage());
    }

    public static void setAppLocale(Context context, String localeCode) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply() writes to disk later, but getAppLocale sees the new value at once through the
        // same preferences object.
        prefs.edit().putString(KEY_APP_LOCALE, localeCode).apply();
    }
}
