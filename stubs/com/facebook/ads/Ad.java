/*
 * Stand-in for Meta Audience Network (not served here): no ad is ever filled or shown.
 * An ad of any kind.
 */
package com.facebook.ads;

public interface Ad {
}
