/*
 * Turns a BigDecimal amount into words for the slip. Arabic goes whole to ArabicAmountWords with
 * the code "DZD". English and French split the plain decimal string into an integer part, spoken
 * as DA, and a two-digit fraction, spoken as centimes. Each part is converted as a whole number by
 * the matching number-words helper, and the two are joined with "and" or "et".
 */
package dz.agmc.ccp2rip.Helpers;

import dz.agmc.ccp2rip.Utils.ArabicAmountWords;
import dz.agmc.ccp2rip.Utils.EnglishNumberWords;
import dz.agmc.ccp2rip.Utils.FrenchNumberWords;

import java.math.BigDecimal;

public class AmountToWords {

    public static String convertTo(BigDecimal amount, String lang) {
        // BigDecimal.equals also compares scale, so only a zero of scale 0 stops here. 0.00
        // continues and still ends as an empty string in the English and French branches, because
        // both of its parts are zero.
        if (amount.equals(BigDecimal.ZERO)) return "";

        // A null lang throws NullPointerException here; a code other than ar, en or fr gives an
        // empty string.
        switch (lang) {
            case "ar":
                return ArabicAmountWords.convertToArabic(amount, "DZD");
            case "en":
                // toPlainString never uses exponent notation, so 1E+3 prints as 1000 and takes the
                // whole-number return at the end of this case.
                if (amount.toPlainString().contains(".")) {
                    // The integer part and the first two fraction digits are each converted as whole
                    // numbers: "1500.50" gives 1500 DA and 50 centimes.
                    String[] parts = amount.toPlainString().split("\\.");
                    parts[1] = (parts[1] + "0").substring(0, 2); // "12.5" and "12.500" are fifty centimes
                    String dollars = "";

                    if (!parts[0].equals("0")) {
                        dollars = EnglishNumberWords.convert(new BigDecimal(parts[0])).trim() + " DA";
                    }

                    if (!parts[1].equals("00")) {
                        String cents = EnglishNumberWords.convert(new BigDecimal(parts[1])).trim();
                        String result = dollars;

                        // Only add " and " if dollars exists
                        if (!parts[0].equals("0")) {
                            result += " and ";
                        }

                        return result + cents + " centimes";
                    }

                    return dollars; // Will be empty string if parts[0] is "0"
                }

                return EnglishNumberWords.convert(new BigDecimal(amount.toPlainString())).trim() + " DA";

            case "fr":
                if (amount.toPlainString().contains(".")) {
                    String[] parts = amount.toPlainString().split("\\.");
                    parts[1] = (parts[1] + "0").substring(0, 2); // "12.5" and "12.500" are fifty centimes
                    String dollars = "";
                    if (!parts[0].equals("0")) {
                        dollars = FrenchNumberWords.convert(new BigDecimal(parts[0])).trim() + " DA";
                    }
                    if (!parts[1].equals("00")) {
                        String cents = FrenchNumberWords.convert(new BigDecimal(parts[1])).trim();
                        String result = dollars;
                        if (!parts[0].equals("0")) {
                            result += " et ";
                        }
                        return result + cents + " centimes";
                    }
                    return dollars; // Will be empty string if parts[0] is "0"
                }
                return FrenchNumberWords.convert(new BigDecimal(amount.toPlainString())).trim() + " DA";

            default:
                return "";
        }

    }
}
