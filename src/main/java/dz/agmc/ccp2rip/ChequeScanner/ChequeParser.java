/*
 * Tries a full RIP first and falls back to a bare 10-digit number, returning the account in a
 * ChequeResult.
 */
package dz.agmc.ccp2rip.ChequeScanner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Picks the CCP account number out of the text read on a cheque.
 */
public class ChequeParser {
    /** A RIP: bank 007, agency 99999, the 10-digit account, then its 2-digit key. */
    private static final Pattern RIP = Pattern.compile("00799999(\\d{10})\\d{2}");
    /** Otherwise the first run of exactly 10 digits. */
    private static final Pattern ACCOUNT = Pattern.compile("(?<!\\d)(\\d{10})(?!\\d)");

    /**
     * Spaces are ignored inside a RIP. With no account number, chequeText is "Failed!". Null text
     * throws NullPointerException.
     */
    public static ChequeResult getChequeData(String text) {
        ChequeResult result = new ChequeResult();
        // Spaces are removed only for the RIP search: "007 99999 0000012345 31" becomes one
        // 20-digit run and yields 0000012345.
        Matcher rip = RIP.matcher(text.replace(" ", ""));
        // The fallback reads the original text, so its digits must already form a separate run:
        // eleven adjacent digits never match.
        Matcher account = ACCOUNT.matcher(text);
        if (rip.find()) {
            result.chequeText = rip.group(1);
        } else if (account.find()) {
            result.chequeText = account.group(1);
        } else {
            result.chequeText = "Failed!";
        }
        return result;
    }
}
