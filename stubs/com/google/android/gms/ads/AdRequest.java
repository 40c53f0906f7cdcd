/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): no ad is ever filled or
 * shown.
 * A request for an ad.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
