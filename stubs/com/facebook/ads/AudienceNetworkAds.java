/*
 * Stand-in for Meta Audience Network (not served here): no ad is ever filled or shown.
 * Starts the SDK: here there is nothing to start.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
