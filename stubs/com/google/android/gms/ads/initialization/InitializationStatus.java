/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): no ad is ever filled or
 * shown.
 * The state of the started SDK.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
