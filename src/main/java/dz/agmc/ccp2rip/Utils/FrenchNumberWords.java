/*
 * Spells milliards and millions recursively with a plural s, then thousands, then the rest through
 * belowThousand. Its last flag says whether a plural cent or quatre-vingts may keep its s.
 */
package dz.agmc.ccp2rip.Utils;

import java.math.BigDecimal;

/**
 * Spells a whole number in French words: 1580 gives "mille cinq cent quatre-vingts".
 */
public class FrenchNumberWords {
    private static final String[] UNITS = {"zéro", "un", "deux", "trois", "quatre", "cinq", "six", "sept",
            "huit", "neuf", "dix", "onze", "douze", "treize", "quatorze", "quinze", "seize"};
    private static final String[] TENS = {"", "dix", "vingt", "trente", "quarante", "cinquante", "soixante"};

    public static String convert(BigDecimal number) {
        long n = number.longValue();
        if (n == 0) return UNITS[0];
        String[] scales = {"milliard", "million"};
        long[] sizes = {1_000_000_000L, 1_000_000L};
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < sizes.length; i++) {
            long count = n / sizes[i];
            if (count > 0) {
                // The s is added only above one: 2000000 gives deux millions, 1000000 gives un
                // million.
                words.append(convert(BigDecimal.valueOf(count))).append(' ').append(scales[i])
                        .append(count > 1 ? "s " : " ");
                n %= sizes[i];
            }
        }
        int thousands = (int) (n / 1000);
        if (thousands == 1) {
            // One thousand is plain mille, never un mille.
            words.append("mille ");
        } else if (thousands > 1) {
            // "cents" and "quatre-vingts" lose their s before "mille".
            words.append(belowThousand(thousands, false)).append(" mille ");
        }
        int rest = (int) (n % 1000);
        if (rest > 0) words.append(belowThousand(rest, true));
        return words.toString().trim();
    }

    private static String belowThousand(int n, boolean last) {
        int hundreds = n / 100;
        int rest = n % 100;
        String words = "";
        if (hundreds > 0) {
            words = hundreds == 1 ? "cent" : UNITS[hundreds] + " cent";
            // Multiple hundreds take an s only at the very end: 300 gives trois cents, 301 gives
            // trois cent un.
            if (hundreds > 1 && rest == 0 && last) words += "s";
        }
        if (rest == 0) return words;
        String tail = belowHundred(rest, last);
        return words.isEmpty() ? tail : words + " " + tail;
    }

    private static String belowHundred(int n, boolean last) {
        // 1 to 16 have words of their own; 17 to 19 are dix plus a unit.
        if (n <= 16) return UNITS[n];
        if (n < 20) return "dix-" + UNITS[n - 10];
        int tens = n / 10;
        int unit = n % 10;
        if (tens == 7 || tens == 9) {
            String base = tens == 7 ? "soixante" : "quatre-vingt";
            // The seventies and nineties build on 10 to 19: 72 gives soixante-douze, 91 gives
            // quatre-vingt-onze; only 71 uses et.
            return base + (n == 71 ? " et " : "-") + belowHundred(10 + unit, last);
        }
        if (tens == 8) {
            // 81 to 89 never take et, e.g. quatre-vingt-un.
            return unit == 0 ? (last ? "quatre-vingts" : "quatre-vingt") : "quatre-vingt-" + UNITS[unit];
        }
        if (unit == 0) return TENS[tens];
        // Other tens use et before one and a hyphen otherwise: vingt et un, vingt-deux.
        return TENS[tens] + (unit == 1 ? " et un" : "-" + UNITS[unit]);
    }
}
