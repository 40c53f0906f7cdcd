/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): no ad is ever filled or
 * shown.
 * Told how a banner load went.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdSwipeGestureClicked() {
    }
}
