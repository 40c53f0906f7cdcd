/*
 * Stand-in for the Google Mobile Ads native templates: the colours and fonts of a template; none
 * are set.
 */
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
}
