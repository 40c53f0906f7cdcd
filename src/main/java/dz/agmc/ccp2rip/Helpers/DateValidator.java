/*
 * Checks a day/month/year date typed into a text field while it is still being entered, so partial
 * input is judged only as far as it goes. isValidDate picks a check by input length: the leading
 * day digits first, then day and month against the current year's month lengths, then a strict
 * full parse with a year range. Both day checks share getDaysInMonth and isLeapYear, and
 * setupDateValidation reruns isValidDate after every edit to show or clear the field's error.
 */
package dz.agmc.ccp2rip.Helpers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import dz.agmc.ccp2rip.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateValidator {
    /**
     * Index 0 is a placeholder so months 1 to 12 index the table directly, and callers must keep
     * the month in that range; month 2 gives 29 in 2024 and 28 in 2023.
     */
    private static int getDaysInMonth(int month, int year) {
        int[] daysInMonth = {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        if (month == 2 && isLeapYear(year)) {
            return 29;
        }
        return daysInMonth[month];
    }

    /**
     * && binds tighter than ||, so 2000 is leap (divisible by 400), 1900 is not (divisible by 100
     * only) and 2024 is.
     */
    private static boolean isLeapYear(int year) {
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    public static boolean isValidDate(String str) {
        if (str == null) {
            return false;
        }

        int length = str.length();
        if (length == 0 || length == 1) {
            return true; // Empty or one-character input is accepted
        } else if (length == 2 || length == 3 || length == 4) {
            return isValidDay(str);
        } else if (length == 5 || length == 6 || length == 7 || length == 8 || length == 9) {
            // split drops trailing empty parts, so "12/03/" and "12/03/20" are both checked as day
            // 12, month 3, and the year is ignored until ten characters are typed.
            String[] parts = str.split("/");
            // The day check here has no year, so February uses the current year: "29/02" passes
            // only in a leap year. Digits with no slash give one part and fail.
            return parts.length > 1 && isValidDay(parts[0]) && isValidMonth(parts[0], parts[1]);
        } else if (length == 10) {
            if (!str.matches("\\d{2}/\\d{2}/\\d{4}")) {
                return false;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            // Non-lenient parsing throws for "31/04/2020" instead of rolling it into May.
            sdf.setLenient(false);
            try {
                Calendar cal = Calendar.getInstance();
                cal.setTime(sdf.parse(str));
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int month = cal.get(Calendar.MONTH) + 1; // Calendar.MONTH is zero-based
                int year = cal.get(Calendar.YEAR);

                // "01/01/1899" parses but fails this range.
                if (year < 1900 || year > 2100) {
                    return false;
                }
                int daysInMonth = getDaysInMonth(month, year);
                return day <= daysInMonth;
            } catch (ParseException e) {
                return false;
            }
        }
        return false;
    }

    private static boolean isValidDay(String dayStr) {
        // The first two characters must both be digits. "00" fails the range check, and a
        // one-digit day such as the "1" of "1/2/2020" fails too.
        if (dayStr.length() < 2) return false;
        // Only the first two characters are read, so "123" counts as day 12 here.
        String dayPart = dayStr.substring(0, 2);
        try {
            int day = Integer.parseInt(dayPart);
            return day >= 1 && day <= 31;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean isValidMonth(String dayStr, String monthStr) {
        try {
            // The whole part is parsed here, so "123" fails as day 123.
            int day = Integer.parseInt(dayStr);
            int month = Integer.parseInt(monthStr);
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // This range check keeps getDaysInMonth's lookup in bounds; "12/13" fails.
            if (month < 1 || month > 12) {
                return false;
            }
            int daysInMonth = getDaysInMonth(month, year);
            return day <= daysInMonth;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void setupDateValidation(EditText tv) {
        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String dateString = s.toString().replaceAll("\u200f", ""); // Remove right-to-left marks
                if (isValidDate(dateString)) {
                    tv.setError(null);
                } else {
                    tv.setError(tv.getResources().getString(R.string.mandat_date_error));
                }
            }
        });
    }
}
