/*
 * Stand-in for the mrz-java parser (com.innovatrics.mrz, not served here): a small working
 * replacement for the forms the app reads. ID cards and driving licences (TD1, 3 lines of 30) and
 * passports (TD3, 2 lines of 44); the document number, birth and expiry check digits must hold.
 */
package com.innovatrics.mrz;

import com.innovatrics.mrz.types.MrzDate;

public class MrzParser {

    /** Throws IllegalArgumentException for text that is no MRZ or whose check digits fail. */
    public static MrzRecord parse(String mrz) {
        String[] lines = mrz.trim().toUpperCase().split("\n");
        for (int i = 0; i < lines.length; i++) lines[i] = lines[i].trim();
        MrzRecord record = new MrzRecord();
        if (lines.length == 3 && lines[0].length() == 30 && lines[1].length() == 30 && lines[2].length() == 30) {
            record.documentNumber = checked(lines[0], 5, 9);
            record.dateOfBirth = new MrzDate(checked(lines[1], 0, 6));
            record.expirationDate = new MrzDate(checked(lines[1], 8, 6));
        } else if (lines.length == 2 && lines[0].length() == 44 && lines[1].length() == 44) {
            record.documentNumber = checked(lines[1], 0, 9);
            record.dateOfBirth = new MrzDate(checked(lines[1], 13, 6));
            record.expirationDate = new MrzDate(checked(lines[1], 21, 6));
        } else {
            throw new IllegalArgumentException("Not a TD1 or TD3 MRZ: " + mrz);
        }
        return record;
    }

    /** The field at start, of the given length, followed by its check digit; without '<' fillers. */
    private static String checked(String line, int start, int length) {
        String field = line.substring(start, start + length);
        int sum = 0;
        int[] weights = {7, 3, 1};
        for (int i = 0; i < field.length(); i++) {
            char c = field.charAt(i);
            int value = Character.isDigit(c) ? c - '0' : Character.isLetter(c) ? c - 'A' + 10 : 0;
            sum += value * weights[i % 3];
        }
        // A wrong check digit throws here, while mrz-java returns the record and marks that field
        // as not valid.
        if (line.charAt(start + length) != (char) ('0' + sum % 10)) {
            throw new IllegalArgumentException("Check digit failed for " + field);
        }
        return field.replace("<", "");
    }
}
