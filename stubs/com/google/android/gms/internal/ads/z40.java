/*
 * Stand-in for Google Mobile Ads SDK internals (not served here), only as far as the unused
 * ads.internal.client files of the app name them.
 */
package com.google.android.gms.internal.ads;

/** A server-side flag; none is set here. */
public class z40 {
    public static final z40 d = new z40();

    public Object s() {
        return null;
    }
}
