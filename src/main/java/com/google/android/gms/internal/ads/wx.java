package com.google.android.gms.internal.ads;

import android.os.VibrationEffect;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * The app's own small helpers, kept in the package where the shrinker placed them.
 */
public class wx {

    /** The dd/MM/yyyy formatter that MrzDateUtils uses for every date. */
    public static DateTimeFormatter k() {
        return DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US);
    }

    /** The short 70 ms buzz that confirms a copy or a deletion. */
    public static VibrationEffect f() {
        return VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
