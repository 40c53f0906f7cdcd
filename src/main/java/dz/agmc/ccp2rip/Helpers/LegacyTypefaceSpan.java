package dz.agmc.ccp2rip.Helpers;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets a typeface on the text it covers, for systems older than TypefaceSpan(Typeface). A null
 * typeface leaves the text as it is.
 */
public class LegacyTypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public LegacyTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        updateMeasureState(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
