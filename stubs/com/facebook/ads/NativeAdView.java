/*
 * Stand-in for Meta Audience Network (not served here): no ad is ever filled or shown.
 * Draws a loaded native ad; as none loads, an empty view.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
