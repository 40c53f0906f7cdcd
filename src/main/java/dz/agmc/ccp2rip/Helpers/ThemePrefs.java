/*
 * Keeps the user's theme choice and a dynamic-colors flag in the private "theme_prefs"
 * SharedPreferences file. applyTheme both saves a choice and maps it onto AppCompatDelegate's
 * default night mode. getAppliedTheme only reads the saved int back, so the mode changes only when
 * that value is passed to applyTheme.
 */
package dz.agmc.ccp2rip.Helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

public class ThemePrefs {

    /**
     * These ints are what gets stored, so renumbering them would change how choices already saved
     * are read back.
     */
    public static final int THEME_SYSTEM = 0;
    public static final int THEME_LIGHT = 1;
    public static final int THEME_DARK = 2;

    private static final String PREFS_NAME = "theme_prefs";
    private static final String KEY_NIGHT_MODE = "night_mode_prefs";
    private static final String KEY_DYNAMIC_COLORS = "dynamic_colors_enabled";

    public static void applyTheme(Context context, int theme) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putInt(KEY_NIGHT_MODE, theme).apply();

        // An int other than the three constants is still saved above, but it leaves the night mode
        // as it was.
        switch (theme) {
            case THEME_SYSTEM:
                // Night mode value depends on the Android version (29 = Android 10)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                } else {
                    // MODE_NIGHT_AUTO_BATTERY turns dark mode on while battery saver is active.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                }
                break;

            case THEME_LIGHT:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;

            case THEME_DARK:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }
    }

    public static int getAppliedTheme(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Falls back to THEME_SYSTEM when nothing has been saved.
        return prefs.getInt(KEY_NIGHT_MODE, THEME_SYSTEM);
    }

    public static boolean isDynamicColorsEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_DYNAMIC_COLORS, false); // default OFF
    }

    /**
     * Only stores the flag; nothing in this class applies dynamic colors.
     */
    public static void setDynamicColorsEnabled(Context context, boolean enabled) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(KEY_DYNAMIC_COLORS, enabled).apply();
    }
}
