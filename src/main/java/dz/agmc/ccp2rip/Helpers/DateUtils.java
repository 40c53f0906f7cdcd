/*
 * Checks dd/MM/yyyy date strings strictly and extracts the day, month or two-digit year as text.
 * parseDate validates first and returns an empty string for any date that isValidDate rejects.
 */
package dz.agmc.ccp2rip.Helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static boolean isValidDate(String date) {
        // Not lenient, so "31/02/2024" or month 13 is refused instead of rolled over; parse reads
        // only a leading match, so text after a valid date is ignored.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        dateFormat.setLenient(false);

        try {
            Date parsedDate = dateFormat.parse(date);
            return parsedDate != null;
        } catch (ParseException e) {
            return false;
        }
    }

    public static String parseDate(String date, DatePart part) {
        if (!isValidDate(date)) return "";

        String formattedDate = "";
        try {
            // With "yy", SimpleDateFormat reads a year of more than two digits literally, so
            // "05/03/2024" parses as 2024 and YEAR then gives "24".
            SimpleDateFormat currentFormatter = new SimpleDateFormat("dd/MM/yy", Locale.US);

            Date dateToFormat = currentFormatter.parse(date);

            // formatter for day, month, and year
            SimpleDateFormat dayFormatter = new SimpleDateFormat("dd", Locale.US);
            SimpleDateFormat monthFormatter = new SimpleDateFormat("MM", Locale.US);
            SimpleDateFormat yearFormatter = new SimpleDateFormat("yy", Locale.US);

            // Format day, month, and year according to the requested part
            switch (part) {
                case DAY:
                    formattedDate = dayFormatter.format(dateToFormat);
                    break;
                case MONTH:
                    formattedDate = monthFormatter.format(dateToFormat);
                    break;
                case YEAR:
                    formattedDate = yearFormatter.format(dateToFormat);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    public enum DatePart { DAY, MONTH, YEAR }
}
