/*
 * Checks the MrzDateUtils conversions that derive an issue date from a scanned MRZ: six-digit MRZ
 * dates become dd/MM/yyyy, the age is counted at expiry, and the issue date is found by
 * subtracting years from the expiry. Malformed input throws IllegalArgumentException.
 */
package dz.agmc.ccp2rip.MrzScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MrzDateUtilsTest {

    @Test
    public void issueDateFromMrzDates() {
        // The money-order form: expiry minus 10 years (5 when under 19 at expiry), plus a day.
        String birth = MrzDateUtils.convertToBirthDate("900315");
        String expiry = MrzDateUtils.convertToDate("300614");
        assertEquals("15/03/1990", birth);
        assertEquals("14/06/2030", expiry);
        // The age is counted at the expiry date, not today; it decides whether 10 or 5 years are
        // subtracted.
        assertEquals(40, MrzDateUtils.calculateAge(birth, expiry));
        // Subtracting ten years and then adding one day gives the day after the anniversary.
        assertEquals("15/06/2020", MrzDateUtils.calculateIssueDate(expiry, 10));
        // A leap-day expiry falls on a year with no leap day, so after the extra day it lands on
        // the first of March.
        assertEquals("01/03/2022", MrzDateUtils.calculateIssueDate("29/02/2032", 10));
    }

    @Test
    public void badDatesAreRejected() {
        // A date that is not six digits is rejected, as is one not written as dd/MM/yyyy, or an
        // empty string.
        assertThrows(IllegalArgumentException.class, () -> MrzDateUtils.convertToBirthDate("9003"));
        assertThrows(IllegalArgumentException.class, () -> MrzDateUtils.calculateIssueDate("2030-06-14", 10));
        assertThrows(IllegalArgumentException.class, () -> MrzDateUtils.calculateAge("", "14/06/2030"));
    }
}
