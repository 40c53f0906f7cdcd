/*
 * Checks the two check-digit functions in CcpCheckDigits.
 */
package dz.agmc.ccp2rip.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CcpCheckDigitsTest {

    @Test
    public void accountKeysAndRip() {
        // "12" reversed is 2 and 1, so 2*4 + 1*5 = 13.
        assertEquals("13", CcpCheckDigits.CleCCP("12"));
        // 1234567890 reversed times 4..13: 0*4+9*5+8*6+7*7+6*8+5*9+4*10+3*11+2*12+1*13 = 345 -> 45
        assertEquals("45", CcpCheckDigits.CleCCP("1234567890"));

        // The RIP key is 97 - (account * 100 + 85) mod 97: 1234585 mod 97 = 66, so 31.
        assertEquals("31", CcpCheckDigits.CleRIP("0000012345"));
        // 1 * 100 + 85 = 185, and 185 mod 97 = 88, so 97 - 88 = 9, padded to two digits.
        assertEquals("09", CcpCheckDigits.CleRIP("1"));
    }
}
