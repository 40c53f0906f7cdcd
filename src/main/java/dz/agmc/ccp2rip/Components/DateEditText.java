/*
 * Builds its formatting and validation once in the constructor from DateTextWatcher and
 * DateValidator, then strips the direction marks when the value is read.
 */
package dz.agmc.ccp2rip.Components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import dz.agmc.ccp2rip.Helpers.DateTextWatcher;
import dz.agmc.ccp2rip.Helpers.DateValidator;

import java.util.Locale;

/**
 * A date input: formats dd/MM/yyyy as it is typed (with right-to-left marks before the slashes in
 * an RTL language) and flags a date that is not valid.
 */
public class DateEditText extends AppCompatEditText {

    public DateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The direction is taken from the default locale when the view is made; a later locale
        // change does not reach an existing field.
        boolean isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        addTextChangedListener(new DateTextWatcher(this, isRTL));
        DateValidator.setupDateValidation(this);
    }

    /** The date as dd/MM/yyyy, without the right-to-left marks. */
    public String getCleanText() {
        // Null text gives "" rather than throwing.
        return getText() == null ? "" : getText().toString().replace("\u200f", "");
    }
}
