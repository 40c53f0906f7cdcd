/*
 * Checks that MrzParser2.getDocumentData finds the MRZ lines inside raw OCR text, reports the
 * document type and returns the lines it rebuilt, joined by newlines. Text with no MRZ gives type
 * 0 and the text "Failed!".
 */
package dz.agmc.ccp2rip.MrzScanner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MrzParser2Test {

    @Test
    public void idCardMrzBecomesDocumentData() {
        // The OCR text starts with a heading line that is not part of the MRZ, so the parser must
        // skip it and find the three lines after it.
        String ocr = "REPUBLIQUE\nIDDZA1234567897<<<<<<<<<<<<<<<\n9003155M3006148DZA<<<<<<<<<<<6\nBENALI<<AHMED<<<<<<<<<<<<<<<<<\n";
        MrzDocumentData data = MrzParser2.getDocumentData(ocr);
        assertEquals(2, data.documentType);
        // The result is three 30-character lines that the parser built itself; they are not a copy
        // of the OCR input.
        assertEquals("IDDZA1234567897" + "<".repeat(15) + "\n9003155M3006148DZA" + "<".repeat(12)
                + "\nBENALI<<AHMED" + "<".repeat(17), data.mrzText);
    }

    @Test
    public void passportMrzBecomesDocumentData() {
        // The second line contains a space, yet the expected result is two clean 44-character
        // lines.
        String ocr = "P<DZABENALI<<AHMED<<<<<<<<<<<<<<<<<<<<<<<<<<\n1234567897DZA9003155M3006148 <<<<<<<<<<<<<<06";
        MrzDocumentData data = MrzParser2.getDocumentData(ocr);
        assertEquals(3, data.documentType);
        assertEquals("P<DZA" + "<".repeat(39) + "\n1234567897DZA9003155M3006148" + "<".repeat(16), data.mrzText);
    }

    @Test
    public void textWithoutMrzFails() {
        MrzDocumentData data = MrzParser2.getDocumentData("CHEQUE POSTAL 0012345678");
        // Failure is signalled by these values and not by null or an exception.
        assertEquals(0, data.documentType);
        assertEquals("Failed!", data.mrzText);
    }
}
