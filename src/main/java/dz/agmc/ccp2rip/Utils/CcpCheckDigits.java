/*
 * Computes the two-digit check key of a CCP account number and of a RIP number, each returned
 * zero-padded. The two methods share no state.
 */
package dz.agmc.ccp2rip.Utils;

import java.util.Locale;

public class CcpCheckDigits {
    public static String CleCCP(String ccpWithoutCle) {
        //Step #1 : Calcul
        byte[] multiply = {4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
        StringBuffer str = new StringBuffer(ccpWithoutCle);
        str = str.reverse();
        char[] charArray = str.toString().toCharArray();
        int total = 0;
        // Weights 4, 5, 6 and upward apply from the rightmost digit, so the input may hold at most
        // ten digits.
        for (int i = 0; i < ccpWithoutCle.length(); i++) {
            total += Character.getNumericValue(charArray[i]) * multiply[i];
        }

        //Step #2 : Entier(Calcul/100) et son produit avec 100
        total = total % 100;

        //Step #3 : CLÉ
        return String.format(Locale.US, "%02d", total);
    }

    public static String CleRIP(String ripWithoutCle) {
        long l = Long.parseLong(ripWithoutCle);
        long rest = l * 100 % 97;
        rest = rest + 85;
        if (rest >= 97) {
            rest = rest - 97;
        }
        // The key is 97 minus (l*100 + 85) mod 97, which places it in 1..97.
        rest = 97 - rest;
        return String.format(Locale.US, "%02d", rest);
    }
}
