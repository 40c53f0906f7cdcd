/*
 * Changes the paint's typeface and size for both measuring and drawing, keeping whatever each null
 * setting would otherwise override.
 */
package dz.agmc.ccp2rip.Utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Applies a typeface, a style (such as Typeface.BOLD) and a text size to the text it covers. Each
 * part that is null is left as the text has it.
 */
public class TextStyleSpan extends MetricAffectingSpan {
    private final Typeface typeface;
    private final Integer style;
    private final Float textSize;

    public TextStyleSpan(Typeface typeface, Integer style, Float textSize) {
        this.typeface = typeface;
        this.style = style;
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Drawing repeats the measuring changes so that the laid-out width and the drawn text
        // agree.
        updateMeasureState(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        if (typeface != null || style != null) {
            // With only a style given, the paint's current typeface is restyled, e.g. made bold.
            Typeface base = typeface != null ? typeface : paint.getTypeface();
            paint.setTypeface(style != null ? Typeface.create(base, style) : base);
        }
        if (textSize != null) {
            // The value is passed as it is to setTextSize, which takes pixels.
            paint.setTextSize(textSize);
        }
    }
}
