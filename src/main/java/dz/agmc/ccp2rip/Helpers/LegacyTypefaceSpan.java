/*
 * A TextStyleSpan with only the typeface set, so the text keeps its style and its size.
 */
package dz.agmc.ccp2rip.Helpers;

import android.graphics.Typeface;

import dz.agmc.ccp2rip.Utils.TextStyleSpan;

/**
 * Sets a typeface on the text it covers, for systems older than TypefaceSpan(Typeface). A null
 * typeface leaves the text as it is.
 */
public class LegacyTypefaceSpan extends TextStyleSpan {
    public LegacyTypefaceSpan(Typeface typeface) {
        super(typeface, null, null);
    }
}
