/*
 * Walks a number in three-digit groups starting from the lowest, spelling each group below a
 * thousand and putting its scale word after it.
 */
package dz.agmc.ccp2rip.Utils;

import java.math.BigDecimal;

/**
 * Spells a whole number in English words: 1500 gives "one thousand five hundred".
 */
public class EnglishNumberWords {
    private static final String[] UNITS = {"zero", "one", "two", "three", "four", "five", "six", "seven",
            "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen",
            "seventeen", "eighteen", "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy",
            "eighty", "ninety"};
    private static final String[] SCALES = {"", "thousand", "million", "billion", "trillion"};

    public static String convert(BigDecimal number) {
        // longValue drops any fraction, so 12.99 is spelled as twelve.
        long n = number.longValue();
        if (n == 0) return UNITS[0];
        StringBuilder words = new StringBuilder();
        for (int scale = 0; n > 0; scale++, n /= 1000) {
            int group = (int) (n % 1000);
            if (group != 0) {
                // Each group is inserted at the front because groups are found lowest first; empty
                // groups are skipped, so 1000005 gives one million five.
                words.insert(0, belowThousand(group) + (scale > 0 ? " " + SCALES[scale] : "") + " ");
            }
        }
        return words.toString().trim();
    }

    private static String belowThousand(int n) {
        String words = n >= 100 ? UNITS[n / 100] + " hundred" : "";
        int rest = n % 100;
        if (rest == 0) return words;
        // Below 20 a number is one word; otherwise it is the tens plus a hyphenated unit, e.g. 42
        // gives forty-two.
        String tail = rest < 20 ? UNITS[rest] : TENS[rest / 10] + (rest % 10 != 0 ? "-" + UNITS[rest % 10] : "");
        return words.isEmpty() ? tail : words + " " + tail;
    }
}
