/*
 * Stand-in for Meta Audience Network (not served here): no ad is ever filled or shown.
 * A native banner ad.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
    }
}
