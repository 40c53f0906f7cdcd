/*
 * Decides when an interstitial ad may be shown, using a timestamp and a counter kept in private
 * shared preferences. An ad is allowed only after a full day has passed since the last recorded
 * showing and ten checks have been counted in that window. Callers call shouldShowInterstitialAd,
 * then markInterstitialAdShown after showing, which stores the time and resets the count.
 */
package dz.agmc.ccp2rip.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class InterstitialAdHelper {

    private static final String PREFS_NAME = "ad_prefs";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_LAST_SHOWN_TIME = "last_shown_time";

    public static void markInterstitialAdShown(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Seconds, matching the day threshold used in shouldShowInterstitialAd.
        long now = System.currentTimeMillis() / 1000;
        prefs.edit()
                .putLong(KEY_LAST_SHOWN_TIME, now)
                .putInt(KEY_LAUNCH_COUNT, 0)
                .apply();
    }

    public static boolean shouldShowInterstitialAd(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int launchCount = prefs.getInt(KEY_LAUNCH_COUNT, 0);
        long lastShownTime = prefs.getLong(KEY_LAST_SHOWN_TIME, 0);
        long now = System.currentTimeMillis() / 1000;

        // A clock set back gives a negative gap, clamped to zero, so no ad is shown.
        long timeSinceLastAd = Math.max(0, now - lastShownTime);

        if (timeSinceLastAd < 86400) return false;

        // Counts only checks made after the day has passed; e.g. the tenth such call moves 9 to 10
        // and returns true.
        launchCount++;
        prefs.edit().putInt(KEY_LAUNCH_COUNT, launchCount).apply();

        if (launchCount >= 10) {
            return true;
        }

        return false;
    }
}
