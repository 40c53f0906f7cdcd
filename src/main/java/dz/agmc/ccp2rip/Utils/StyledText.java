/*
 * A SpannableString whose whole text carries one TextStyleSpan built from an optional typeface,
 * style and text size. The shorter constructors pass null for whatever they omit and all end in
 * the four-argument one.
 */
package dz.agmc.ccp2rip.Utils;

import android.graphics.Typeface;
import android.text.SpannableString;

public class StyledText extends SpannableString {
    public StyledText(CharSequence text, int style) {
        this(null, text, style, null);
    }

    public StyledText(CharSequence text, Float textSize) {
        this(null, text, textSize);
    }

    public StyledText(CharSequence text, int style, Float textSize) {
        this(null, text, style, textSize);
    }

    public StyledText(Typeface typeface, CharSequence text, int style) {
        this(typeface, text, style, null);
    }

    public StyledText(Typeface typeface, CharSequence text, Float textSize) {
        this(typeface, text, null, textSize);
    }

    public StyledText(Typeface typeface, CharSequence text, Integer style, Float textSize) {
        super(text);
        // INCLUSIVE_EXCLUSIVE gives the style to text inserted at the start but not to text
        // appended at the end.
        setSpan(new TextStyleSpan(typeface, style, textSize), 0, text.length(), SPAN_INCLUSIVE_EXCLUSIVE);
    }
}
