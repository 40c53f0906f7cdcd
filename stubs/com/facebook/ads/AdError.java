/*
 * Stand-in for Meta Audience Network (not served here): no ad is ever filled or shown.
 * Why a load failed.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
