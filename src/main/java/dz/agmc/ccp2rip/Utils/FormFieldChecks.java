/*
 * Both checks read the field's text trimmed, so surrounding spaces never decide the result.
 */
package dz.agmc.ccp2rip.Utils;

import android.widget.EditText;

/**
 * The money-order form's field checks.
 */
public class FormFieldChecks {

    /** Whether the field holds nothing but spaces. */
    public static boolean isBlank(EditText field) {
        return field.getText().toString().trim().isEmpty();
    }

    /** Whether the key is the CCP key of the account typed in the field. */
    public static boolean isCcpKeyOf(EditText accountField, String key) {
        String account = accountField.getText().toString().trim();
        // A blank account is rejected before CcpCheckDigits.CleCCP is called; the key must equal
        // its result exactly.
        return !account.isEmpty() && key.equals(CcpCheckDigits.CleCCP(account));
    }
}
