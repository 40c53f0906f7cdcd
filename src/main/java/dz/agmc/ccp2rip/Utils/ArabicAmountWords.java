/*
 * Splits the amount into whole dinars and two-digit centimes and spells each with convert, which
 * breaks a number into billions, millions, thousands and a remainder below a thousand. Scale words
 * take a singular, dual or plural form by count, and the parts are joined with " و ".
 */
package dz.agmc.ccp2rip.Utils;

import java.math.BigDecimal;

/**
 * Spells an amount in Arabic words with its currency: the dinars, then " و " and the centimes.
 */
public class ArabicAmountWords {
    private static final String[] UNITS = {"", "واحد", "اثنان", "ثلاثة", "أربعة", "خمسة", "ستة", "سبعة",
            "ثمانية", "تسعة", "عشرة", "أحد عشر", "اثنا عشر"};
    private static final String[] TENS = {"", "عشرة", "عشرون", "ثلاثون", "أربعون", "خمسون", "ستون", "سبعون",
            "ثمانون", "تسعون"};
    private static final String[] HUNDREDS = {"", "مائة", "مائتان", "ثلاثمائة", "أربعمائة", "خمسمائة", "ستمائة",
            "سبعمائة", "ثمانمائة", "تسعمائة"};
    // One, two, three to ten, and eleven or more of each scale.
    private static final String[][] SCALES = {
            {"ألف", "ألفان", "آلاف", "ألف"},
            {"مليون", "مليونان", "ملايين", "مليون"},
            {"مليار", "ملياران", "مليارات", "مليار"}};

    public static String convertToArabic(BigDecimal amount, String currency) {
        long whole = amount.longValue();
        // Fractions beyond two places are cut, not rounded: 12.759 gives 75 centimes.
        int cents = amount.remainder(BigDecimal.ONE).movePointRight(2).intValue();
        // Any other currency code is written after the number as given, and its centimes get no
        // unit word.
        boolean dinar = "DZD".equals(currency);
        String result = "";
        if (whole > 0) {
            result = convert(whole) + " " + (dinar ? (plural(whole) ? "دنانير جزائرية" : "دينار جزائري") : currency);
        }
        if (cents > 0) {
            String centWords = convert(cents) + " " + (dinar ? "سنتيم" : "");
            // With no whole part, e.g. 0.50, only the centimes are returned; an amount of zero
            // gives an empty string.
            result = result.isEmpty() ? centWords.trim() : result + " و " + centWords.trim();
        }
        return result;
    }

    private static boolean plural(long n) {
        long rest = n % 100;
        // True only for 3 to 10, where the plural currency form is used.
        return n < 100 && rest >= 3 && rest <= 10;
    }

    static String convert(long n) {
        if (n == 0) return "صفر";
        StringBuilder words = new StringBuilder();
        long[] sizes = {1_000_000_000L, 1_000_000L, 1000L};
        for (int i = 0; i < sizes.length; i++) {
            long count = n / sizes[i];
            if (count == 0) continue;
            // The sizes run largest first while SCALES runs smallest first, hence the reversed
            // index.
            String[] forms = SCALES[SCALES.length - 1 - i];
            String part;
            // One and two use the singular and dual words alone; 3 to 10 spell the count with the
            // plural form; from 11 the count is spelled recursively with the fourth form, e.g.
            // 25000 gives 25 then ألف.
            if (count == 1) part = forms[0];
            else if (count == 2) part = forms[1];
            else if (count <= 10) part = belowThousand((int) count) + " " + forms[2];
            else part = convert(count) + " " + forms[3];
            append(words, part);
            n %= sizes[i];
        }
        // What remains is below 1000; e.g. 2500 ends as the dual thousand, then " و ", then five
        // hundred.
        if (n > 0) append(words, belowThousand((int) n));
        return words.toString();
    }

    private static void append(StringBuilder words, String part) {
        if (words.length() > 0) words.append(" و ");
        words.append(part);
    }

    private static String belowThousand(int n) {
        StringBuilder words = new StringBuilder(HUNDREDS[n / 100]);
        int rest = n % 100;
        if (rest == 0) return words.toString();
        String tail;
        // Up to 12 each number has its own word; 13 to 19 add عشر to the unit; from 20 the unit
        // comes before the tens, joined by و.
        if (rest <= 12) tail = UNITS[rest];
        else if (rest < 20) tail = UNITS[rest % 10] + " عشر";
        else tail = rest % 10 == 0 ? TENS[rest / 10] : UNITS[rest % 10] + " و " + TENS[rest / 10];
        append(words, tail);
        return words.toString();
    }
}
