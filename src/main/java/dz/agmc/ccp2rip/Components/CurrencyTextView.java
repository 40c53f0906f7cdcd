/*
 * Formats a numeric string for display while remembering the raw string, so code reading the value
 * never has to strip separators.
 */
package dz.agmc.ccp2rip.Components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Shows an amount with thousands separators ("1,025.00"), and gives back the plain number it was
 * set to ("1025.00").
 */
public class CurrencyTextView extends AppCompatTextView {
    // Not initialised here: the super constructor already calls setText.
    private String cleanText;

    public CurrencyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null becomes ""; any other text is kept unformatted here, e.g. "1025" stays "1025" while
        // "1,025.00" is shown.
        cleanText = text == null ? "" : text.toString();
        CharSequence shown = text;
        try {
            // Locale.US symbols fix the comma and the dot whatever the device language; two
            // decimals are always shown, so "7.5" shows as "7.50".
            shown = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US))
                    .format(Double.parseDouble(cleanText));
        } catch (NumberFormatException e) {
            // Not a number (e.g. empty): shown as it is.
        }
        super.setText(shown, type);
    }

    public String getCleanText() {
        return cleanText == null ? "" : cleanText;
    }
}
