package dz.agmc.ccp2rip.MrzScanner;

import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for MRZ fields. Every method expects or returns dd/MM/yyyy. API 26+ uses java.time;
 * older devices fall back to SimpleDateFormat and Calendar in the default time zone.
 */
public class MrzDateUtils {
    /**
     * Returns whole years from birth to expiry, i.e. the holder's age on the expiry date. Both
     * inputs are dd/MM/yyyy. Null, empty or unparsable input throws IllegalArgumentException.
     */
    public static int calculateAge(String birthDateStr, String expiryDateStr) {
        if (birthDateStr == null || birthDateStr.isEmpty())
            throw new IllegalArgumentException("Birth date cannot be null or empty");

        if (expiryDateStr == null || expiryDateStr.isEmpty())
            throw new IllegalArgumentException("Expiry date cannot be null or empty");

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Specify the date formatter with the pattern dd/MM/yyyy
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US);

                // Parse the birthDate and expiryDate using the formatter
                LocalDate birthDate = LocalDate.parse(birthDateStr, formatter);
                LocalDate expiryDate = LocalDate.parse(expiryDateStr, formatter);

                // Only completed years count: 15/06/1990 to 14/06/2030 gives 39. An expiry less
                // than a year after birth gives 0, and one before it gives a negative number.
                return Period.between(birthDate, expiryDate).getYears();
            }


            // Create a SimpleDateFormat instance with the specified pattern and locale
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            // Parse the birthDate and expiryDate strings into Date objects
            Date birthDate = formatter.parse(birthDateStr);
            // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over
            // into the next month or year instead of throwing.
            Date expiryDate = formatter.parse(expiryDateStr);

            // Get the individual calendar instances for birth date and expiry date
            Calendar birthCal = Calendar.getInstance();
            birthCal.setTime(birthDate);

            Calendar expiryCal = Calendar.getInstance();
            expiryCal.setTime(expiryDate);

            // Calculate the difference in years between the expiry date and birth date
            int age = expiryCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR);

            // Adjust the age if the expiry date falls before the birthday in the expiry year
            if (expiryCal.get(Calendar.MONTH) < birthCal.get(Calendar.MONTH) ||
                    (expiryCal.get(Calendar.MONTH) == birthCal.get(Calendar.MONTH) &&
                            expiryCal.get(Calendar.DAY_OF_MONTH) < birthCal.get(Calendar.DAY_OF_MONTH))) {
                // This covers a birthday not yet reached in the expiry year. With the same
                // example, 2030 - 1990 = 40 becomes 39, matching the java.time path.
                age--;
            }

            return age;
        } catch (DateTimeParseException | ParseException e) {
            // Throw an exception if the date format is invalid
            throw new IllegalArgumentException("Invalid date format. Expected format: yy/MM/dd", e);
        }
    }

    /**
     * The issue date is the expiry minus validityPeriod years plus one day. Example: 14/06/2030
     * with 10 gives 15/06/2020. An expiry of 29/02/2032 first clamps to 28/02/2022, so the result
     * is 01/03/2022.
     */
    public static String calculateIssueDate(String expiryDateStr, int validityPeriod) {
        if (expiryDateStr == null || expiryDateStr.isEmpty()) {
            throw new IllegalArgumentException("Expiry date cannot be null or empty");
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Specify the date formatter with the pattern dd/MM/yyyy
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US);

                // Parse the expiryDate using the formatter
                LocalDate expiryDate = LocalDate.parse(expiryDateStr, formatter);

                // Subtract the validity period to get the issue date
                LocalDate issueDate = expiryDate.minusYears(validityPeriod);

                // Adjust the issue date to the next day
                issueDate = issueDate.plusDays(1);

                // Format the issue date
                return issueDate.format(formatter);
            }

            // Create a SimpleDateFormat instance with the specified pattern and locale
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            // Parse the expiryDate string into a Date object
            Date expiryDate = formatter.parse(expiryDateStr);

            // Create a Calendar instance and set the expiry date
            Calendar cal = Calendar.getInstance();
            cal.setTime(expiryDate);

            // Subtract the validity period to get the issue date
            cal.add(Calendar.YEAR, -validityPeriod);

            // Adjust the issue date to the next day
            cal.add(Calendar.DAY_OF_MONTH, 1);

            // Format the issue date
            return formatter.format(cal.getTime());
        } catch (DateTimeParseException | ParseException e) {
            // Throw an exception if the date format is invalid
            throw new IllegalArgumentException("Invalid expiry date format. Expected format: yy/MM/dd", e);
        }
    }


    /**
     * Expands an MRZ yyMMdd birth date to dd/MM/yyyy. Two-digit years above the current two-digit
     * year go to the 1900s and the rest to the 2000s, so the year is never later than the current
     * one. If the current two-digit year is 25, "950315" gives 15/03/1995 and "100315" gives
     * 15/03/2010.
     */
    public static String convertToBirthDate(String inputDate) {
        if (inputDate == null || inputDate.length() != 6)
            throw new IllegalArgumentException("Input date must be in the format yyMMdd");


        String fullDateStr = "";
        // Non-digits throw NumberFormatException here, which is itself an
        // IllegalArgumentException.
        int year = Integer.parseInt(inputDate.substring(0, 2));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                int currentYear = LocalDate.now().getYear() % 100;
                if (year > currentYear) {
                    year += 1900;
                } else {
                    year += 2000;
                }
                // Adding an int to a String concatenates, e.g. 1995 + "0315" = "19950315", the
                // eight-character yyyyMMdd text.
                fullDateStr = year+inputDate.substring(2);

                // Specify the date formatter with the pattern yyyyMMdd
                DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US);
                DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US);

                // Parse the input date to a LocalDate object
                LocalDate date = LocalDate.parse(fullDateStr, inputFormatter);

                // Format the LocalDate to the output format
                return date.format(outputFormatter);
            } catch (DateTimeParseException e) {
                // Throw an exception if the date format is invalid
                throw new IllegalArgumentException("Invalid date format for input: " + fullDateStr, e);
            }
        }
        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100;
            if (year > currentYear) {
                year += 1900;
            } else {
                year += 2000;
            }
            fullDateStr = year+inputDate.substring(2);

            // Specify the date formatter with the pattern yyyyMMdd
            SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
            SimpleDateFormat outputFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            // Parse the input date to a Date object
            Date date = inputFormatter.parse(fullDateStr);

            // Format the Date to the output format
            return outputFormatter.format(date);
        } catch (ParseException e) {
            // Throw an exception if the date format is invalid
            throw new IllegalArgumentException("Invalid date format for input: " + fullDateStr, e);
        }
    }

    // Move dates to the format dd/MM/yyyy
    public static String convertToDate(String inputDate) {
        if (inputDate == null || inputDate.length() != 6) {
            throw new IllegalArgumentException("Input date must be in the format yyMMdd");
        }
        // On API 26+, "yy" always resolves to 2000–2099. SimpleDateFormat instead places it within
        // 80 years before and 20 years after today, so the two paths can disagree for the same
        // input.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Specify the date formatter with the pattern yyMMdd
                DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyMMdd", Locale.US);
                DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US);

                // Parse the input date to a LocalDate object
                LocalDate date = LocalDate.parse(inputDate, inputFormatter);

                // Format the LocalDate to the output format
                return date.format(outputFormatter);
            } catch (DateTimeParseException e) {
                // Throw an exception if the date format is invalid
                throw new IllegalArgumentException("Invalid date format for input: " + inputDate, e);
            }
        }
        try {
            // Specify the date formatter with the pattern yyMMdd
            SimpleDateFormat inputFormatter = new SimpleDateFormat("yyMMdd", Locale.US);
            SimpleDateFormat outputFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            // Parse the input date to a Date object
            Date date = inputFormatter.parse(inputDate);

            // Format the Date to the output format
            return outputFormatter.format(date);
        } catch (ParseException e) {
            // Throw an exception if the date format is invalid
            throw new IllegalArgumentException("Invalid date format for input: " + inputDate, e);
        }
    }

    /**
     * Returns today's date in the device's default time zone. The fallback formats it as
     * dd/MM/yyyy.
     */
    public static String getCurrentDateFormatted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US));
        }
        // Create a SimpleDateFormat instance with the specified format
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        // Get current date
        Date currentDate = new Date();

        // Format and return the date
        return formatter.format(currentDate);
    }


}
