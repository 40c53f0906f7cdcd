/*
 * Stand-in for Meta Audience Network (not served here): no ad is ever filled or shown.
 * Told how a native load went.
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
