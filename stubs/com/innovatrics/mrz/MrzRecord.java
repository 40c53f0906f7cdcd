/*
 * Stand-in for mrz-java's MrzRecord: the fields the app reads from a parsed MRZ.
 */
package com.innovatrics.mrz;

import com.innovatrics.mrz.types.MrzDate;

public class MrzRecord {
    public String documentNumber;
    public MrzDate dateOfBirth;
    public MrzDate expirationDate;
}
