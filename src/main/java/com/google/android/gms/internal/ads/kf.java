package com.google.android.gms.internal.ads;

import android.widget.EditText;

import dz.agmc.ccp2rip.Utils.CcpCheckDigits;

/**
 * The money-order form's field checks, kept in the package where the shrinker placed them.
 */
public class kf {

    /** Whether the field holds nothing but spaces. */
    public static boolean s(EditText field) {
        return field.getText().toString().trim().isEmpty();
    }

    /** Whether the key is the CCP key of the account typed in the field. */
    public static boolean t(EditText accountField, String key) {
        String account = accountField.getText().toString().trim();
        return !account.isEmpty() && key.equals(CcpCheckDigits.CleCCP(account));
    }
}
