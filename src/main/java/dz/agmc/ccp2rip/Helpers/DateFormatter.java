/*
 * Turns a day/month/year date into year/month/day, so "05/03/2024" becomes "2024/03/05". Both
 * formats use Locale.US. Any input that fails to parse is logged and gives null.
 */
package dz.agmc.ccp2rip.Helpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    public static String convertDateFormat(String inputDate) {
        String outputDate = null;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            // A date that does not exist, such as "31/02/2024", is refused rather than rolled over.
            inputFormat.setLenient(false);

            Date date = inputFormat.parse(inputDate);
            outputDate = outputFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputDate;
    }
}
