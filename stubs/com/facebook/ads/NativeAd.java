/*
 * Stand-in for Meta Audience Network (not served here): no ad is ever filled or shown.
 * A native ad.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
    }
}
