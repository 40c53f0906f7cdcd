/*
 * Stand-in for Meta Audience Network (not served here): no ad is ever filled or shown.
 * Told how a load went.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
