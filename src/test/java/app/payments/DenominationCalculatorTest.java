/*
 * Checks the note and coin breakdown of a whole amount, and the null result for any other input.
 */
package app.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DenominationCalculatorTest {

    @Test
    public void cashUnderLargestNote() {
        // 753 with 300 as the limit gives 3 of 200, then 100, 50, 2 and 1, and no 2000 notes.
        DenominationCalculator.DenominationBreakdown b = DenominationCalculator.calculateDenominations("753", "300");
        assertEquals(3, b.denomination200);
        assertEquals(1, b.denomination100);
        assertEquals(1, b.denomination50);
        assertEquals(0, b.denomination2000);
        assertEquals(1, b.denomination2);
        assertEquals(1, b.denomination1);
    }

    @Test
    public void notANumberGivesNothing() {
        assertNull(DenominationCalculator.calculateDenominations("12.50", "2000"));
    }
}
