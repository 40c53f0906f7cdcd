/*
 * Checks that AmountToWords.convertTo spells a BigDecimal amount in words in English, French or
 * Arabic. The dinars come first, then the centimes, joined by that language's word for "and".
 * Zero, or a language code it does not know, gives an empty string.
 */
package dz.agmc.ccp2rip.Helpers;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class AmountToWordsTest {

    @Test
    public void amountWithCentsInEachLanguage() {
        BigDecimal amount = new BigDecimal("1580.50");
        assertEquals("one thousand five hundred eighty DA and fifty centimes", AmountToWords.convertTo(amount, "en"));
        assertEquals("mille cinq cent quatre-vingts DA et cinquante centimes", AmountToWords.convertTo(amount, "fr"));
        assertEquals("ألف و خمسمائة و ثمانون دينار جزائري و خمسون سنتيم", AmountToWords.convertTo(amount, "ar"));
    }

    @Test
    public void frenchAndArabicNumberRules() {
        // French rules: seventy-one reads "soixante et onze", and "deux cent" takes no s when
        // "mille" follows it.
        assertEquals("deux cent mille soixante et onze DA", AmountToWords.convertTo(new BigDecimal("200071"), "fr"));
        // "quatre-vingt" loses its s when "mille" follows it, and the currency word follows the
        // number directly.
        assertEquals("quatre-vingt mille DA", AmountToWords.convertTo(new BigDecimal("80000"), "fr"));
        // "millions" takes the plural, and twenty-one takes "et".
        assertEquals("deux millions vingt et un DA", AmountToWords.convertTo(new BigDecimal("2000021"), "fr"));
        assertEquals("ثلاثة آلاف و خمسة عشر دينار جزائري", AmountToWords.convertTo(new BigDecimal("3015"), "ar"));
        // Five uses the plural currency form, where the thousands case above keeps the singular
        // after fifteen.
        assertEquals("خمسة دنانير جزائرية", AmountToWords.convertTo(new BigDecimal("5"), "ar"));
    }

    @Test
    public void fractionIsReadAsTwoDigitsOfCentimes() {
        // The fraction is read as two digits of centimes, so .5 means fifty centimes and not five.
        assertEquals("twelve DA and fifty centimes", AmountToWords.convertTo(new BigDecimal("12.5"), "en"));
        // A zero fraction leaves out the centimes part entirely.
        assertEquals("douze DA", AmountToWords.convertTo(new BigDecimal("12.0"), "fr"));
        assertEquals("twelve DA and fifty centimes", AmountToWords.convertTo(new BigDecimal("12.500"), "en"));
        // A third decimal digit does not change the centimes: .505 still reads as fifty.
        assertEquals("douze DA et cinquante centimes", AmountToWords.convertTo(new BigDecimal("12.505"), "fr"));
    }

    @Test
    public void zeroOrUnknownLanguageGivesNothing() {
        // The expected result is an empty string, not the word for zero.
        assertEquals("", AmountToWords.convertTo(new BigDecimal("0"), "fr"));
        assertEquals("", AmountToWords.convertTo(new BigDecimal("0.00"), "en"));
        assertEquals("", AmountToWords.convertTo(new BigDecimal("10"), "de"));
    }
}
