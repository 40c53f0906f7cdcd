/*
 * Finds MRZ lines with the DZA country code in OCR text and rebuilds them as fixed-width MRZ text.
 * getDocumentData removes spaces, then tries the static case-insensitive patterns in order:
 * identity card (three lines), passport (two lines), then driving license, whose first line has
 * its own pattern but whose second and third lines reuse the identity-card matchers. Matched
 * groups are padded with '<' fillers and tagged type 2, 3 or 1; with no match the result is type 0
 * with "Failed!". The check-digit and padding helpers are public and stand apart from that path.
 */
package dz.agmc.ccp2rip.MrzScanner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MrzParser2 {

    private static final String idCardLine1   = "(IDDZA(\\d+)(\\d))<*";
    /**
     * Group 1 is six digits, a digit, sex M or F, six digits, a digit and DZA, 18 characters in
     * all; trailing fillers and digits are matched but not captured.
     */
    private static final String idCardLine2   = "(\\d{6}\\d[MF]\\d{6}\\dDZA)<*\\d*";
    /**
     * Two name parts split by "<<", each one word or two words joined by a single '<';
     * CASE_INSENSITIVE lets [a-z] match capitals too.
     */
    private static final String idCardLine3   = "(([a-z]+<[a-z]+|[a-z]+)<<([a-z]+<[a-z]+|[a-z]+))<*";
    private static final String passportLine1 = "(P<DZA)";
    private static final String passportLine2 = "(\\d+\\dDZA\\d{6}\\d[MF]\\d{6}\\d)";
    private static final String drivingLicenseLine1 = "(DLDZA[a-z]\\d+\\d)";

    private static final Pattern idCardLine1Pattern = Pattern.compile(idCardLine1, Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
    private static final Pattern idCardLine2Pattern = Pattern.compile(idCardLine2, Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
    private static final Pattern idCardLine3Pattern = Pattern.compile(idCardLine3, Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);

    private static final Pattern passportLine1Pattern = Pattern.compile(passportLine1, Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
    private static final Pattern passportLine2Pattern = Pattern.compile(passportLine2, Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);

    private static final Pattern drivingLicenseLine1Pattern = Pattern.compile(drivingLicenseLine1, Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);



    /**
     * Sums each character's value times the repeating weights 7, 3, 1 and keeps the last digit,
     * e.g. "A<1" gives 10*7 + 0*3 + 1*1 = 71, so 1.
     */
    public static int calculateCheckDigit(String sequence) {
        int[] weights = {7, 3, 1}; // Weighting factors

        int sum = 0;
        for (int i = 0; i < sequence.length(); i++) {
            char ch = sequence.charAt(i);
            int value = getCharValue(ch);
            int weight = weights[i % weights.length];

            sum += value * weight;
        }

        return sum % 10;
    }

    /**
     * Cuts to length or pads with '<'; null counts as empty, so (null, 3) gives "<<<" and ("AB",
     * 4) gives "AB<<".
     */
    public static String completeCharToCustomLength(String input,int length ) {
        if (input == null) {
            input = "";
        }
        if(input.length() >= length) return input.substring(0,length);
        // Pad with '<' filler characters up to the requested length
        StringBuilder builder = new StringBuilder(input);
        for (int i = input.length(); i < length; i++) {
            builder.append('<');
        }
        return builder.toString();
    }

    /**
     * Digits keep their value, '<' counts 0, letters count from 'A' = 10; any other character
     * throws.
     */
    private static int getCharValue(char ch) {
        if (Character.isDigit(ch)) {
            return Character.getNumericValue(ch);
        } else if (Character.isLetter(ch)) {
            return ch - 'A' + 10;
        } else if (ch == '<') {
            return 0;
        } else {
            throw new IllegalArgumentException("Invalid character: " + ch);
        }
    }

    public static MrzDocumentData getDocumentData(String text) {
        MrzDocumentData documentData = new MrzDocumentData();
        StringBuilder builder = new StringBuilder();
        text = text.replaceAll(" ", "");

        Matcher id1 = idCardLine1Pattern.matcher(text);
        Matcher id2 = idCardLine2Pattern.matcher(text);
        Matcher id3 = idCardLine3Pattern.matcher(text);

        Matcher passport1 = passportLine1Pattern.matcher(text);
        Matcher passport2 = passportLine2Pattern.matcher(text);

        Matcher driving1 = drivingLicenseLine1Pattern.matcher(text);

        if (id1.find() && id2.find() && id3.find()) {
            builder.append(id1.group(1)).append("<<<<<<<<<<<<<<<\n");
            // The 18-character group plus 12 fillers makes a 30-character line; the name line
            // below is also padded or cut to 30.
            builder.append(id2.group(1)).append("<<<<<<<<<<<<\n");
            builder.append(completeCharToCustomLength(id3.group(1),30));
            documentData.documentType = 2;
        }
        else if (passport1.find() && passport2.find()){
            builder.append(completeCharToCustomLength(passport1.group(1),44)).append("\n");
            builder.append(completeCharToCustomLength(passport2.group(1),44));
            documentData.documentType = 3;
        }
        else if (driving1.find() && id2.find() && id3.find()) {
            builder.append(driving1.group(1)).append("<<<<<<<<<<<<<<<\n");
            builder.append(id2.group(1)).append("<<<<<<<<<<<<\n");
            builder.append(completeCharToCustomLength(id3.group(1),30));
            documentData.documentType = 1;
        }

        if (!builder.toString().isEmpty()) {
            documentData.mrzText = builder.toString().trim();
        } else {
            documentData.documentType = 0;
            documentData.mrzText = "Failed!";
        }

        return documentData;
    }
}
