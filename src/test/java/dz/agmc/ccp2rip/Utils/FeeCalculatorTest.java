/*
 * Checks FeeCalculator.calculateXFee across its three operation codes, and that empty, zero or
 * unknown input gives an empty string instead of a fee.
 */
package dz.agmc.ccp2rip.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FeeCalculatorTest {

    @Test
    public void feeOfEachOperation() {
        // cash deposit: 12 DA per started 5000, plus 18
        assertEquals("42.00", FeeCalculator.calculateXFee("5000.01", 0));
        // transfer: 3 DA per started 10000, plus 9
        assertEquals("15.00", FeeCalculator.calculateXFee("20000", 1));
        // withdrawal: rounded up to 1000, 2 DA per 1000 up to 18000, then 3, then 6, plus 18
        assertEquals("20.00", FeeCalculator.calculateXFee("500", 2));
        assertEquals("54.00", FeeCalculator.calculateXFee("18000", 2));
        // 18001 rounds up to 19000 and is charged 19 * 3 + 18 = 75, so the higher rate applies to
        // the whole amount and not only to the part above 18000.
        assertEquals("75.00", FeeCalculator.calculateXFee("18001", 2));
        // 1000001 rounds up to 1001000: 1001 * 6 + 18 = 6024.
        assertEquals("6024.00", FeeCalculator.calculateXFee("1000001", 2));
    }

    @Test
    public void emptyZeroOrUnknownGivesNoFee() {
        assertEquals("", FeeCalculator.calculateXFee("", 0));
        assertEquals("", FeeCalculator.calculateXFee("0.00", 2));
        assertEquals("", FeeCalculator.calculateXFee("100", 3));
    }
}
