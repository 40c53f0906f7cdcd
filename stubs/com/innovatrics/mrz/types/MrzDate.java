/*
 * Stand-in for mrz-java's MrzDate: a date as the MRZ writes it, yyMMdd.
 */
package com.innovatrics.mrz.types;

public class MrzDate {
    private final String mrz;

    public MrzDate(String mrz) {
        if (!mrz.matches("\\d{6}")) throw new IllegalArgumentException("Not a yyMMdd date: " + mrz);
        this.mrz = mrz;
    }

    public String toMrz() {
        return mrz;
    }
}
