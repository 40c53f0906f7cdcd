/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): no ad is ever filled or
 * shown.
 * Why something failed.
 */
package com.google.android.gms.ads;

public class AdError {
}
