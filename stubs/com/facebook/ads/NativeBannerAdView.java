/*
 * Stand-in for Meta Audience Network (not served here): no ad is ever filled or shown.
 * Draws a loaded native banner; as none loads, an empty view.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_50, HEIGHT_100, HEIGHT_120
    }

    /**
     * The type is ignored, while the real render sizes the banner by it.
     */
    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new View(context);
    }
}
