/*
 * Stand-in for Meta Audience Network (not served here): no ad is ever filled or shown.
 * Told how an interstitial load went and when it is shown or closed.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
