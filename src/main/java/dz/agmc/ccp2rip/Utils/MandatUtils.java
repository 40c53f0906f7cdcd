/*
 * Helpers for money-order data: printing a bitmap, formatting amount strings, turning the language
 * setting (0 or 1) into a currency label and a language code, and loading stored orders from the
 * local database into MoneyOrder objects. The two loaders share the same row-to-object mapping and
 * differ only in which CcpDbHelper cursor they read, and each closes its cursor before returning.
 * The formatters are plain string transforms that can be chained, cents first and separators
 * second: "1234" becomes "1234.00" and then "1,234.00".
 */
package dz.agmc.ccp2rip.Utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.print.PrintHelper;
import app.payments.MoneyOrder;
import dz.agmc.ccp2rip.Helpers.CcpDbHelper;

public class MandatUtils {

    /**
     * Does nothing when ctx is null. SCALE_MODE_FIT scales the whole bitmap to fit within the page
     * without cropping.
     */
    public static void doPhotoPrint(Context ctx, String jobName, Bitmap bitmap) {
        if (ctx == null) return;
        PrintHelper printHelper = new PrintHelper(ctx);
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        printHelper.printBitmap(jobName, bitmap);
    }

    /**
     * Appends ".00" only when there is no dot at all: "1500" becomes "1500.00", while "1500.5" is
     * returned unchanged, not padded to two digits.
     */
    public static String formatCents(String num) {
        if (num.contains(".")) {
            return num;
        }
        return num + ".00";
    }

    /**
     * Adds comma grouping to the integer part and copies the fraction text unchanged. For example,
     * "1234567.50" gives "1,234,567.50", ".5" gives "0.5", and "" gives "0". The integer part must
     * parse as a long, so text that already holds commas or other non-digits throws
     * NumberFormatException.
     */
    public static String formatSeparator(String value) {
        if (value.contains(".")) {
            // -1 keeps the empty fraction of "12.", which stays "12."
            String[] out = value.split("\\.", -1);
            String left = out[0].isEmpty() ? "0" : out[0];
            String right = out[1];
            // Locale.US fixes the grouping mark as a comma whatever the device locale is.
            return String.format(Locale.US, "%,d.%s", Long.parseLong(left), right);
        }
        String val = value.isEmpty() ? "0" : value;
        return String.format(Locale.US, "%,d", Long.parseLong(val));
    }

    /**
     * The value 1 selects the Arabic label; any other value, including 0, gives "DA". This matches
     * the MANDAT_LANG convention of 0 for French and 1 for Arabic.
     */
    public static String getCurrency(int lang) {
        return lang == 1 ? "دج" : "DA";
    }

    /**
     * Uses the same mapping as getCurrency: 1 gives "ar" and anything else gives "fr".
     */
    public static String getLangCode(int lang) {
        return lang == 1 ? "ar" : "fr";
    }

    /**
     * Converts each row that read_all_data returns for the "mandats" table into a MoneyOrder,
     * keeping cursor order. An empty table yields an empty list.
     */
    public static List<MoneyOrder> loadAllData(Context context) {
        List<MoneyOrder> res = new ArrayList<>();
        CcpDbHelper db = new CcpDbHelper(context);
        Cursor cr = db.read_all_data("mandats");
        try {
            while (cr.moveToNext()) {
                // Columns are looked up by name on every row, so the query must return each of the
                // column names read below.
                String mandat = cr.getString(cr.getColumnIndex("mandat"));
                String ccp = cr.getString(cr.getColumnIndex("ccp"));
                String cle = cr.getString(cr.getColumnIndex("cle"));
                int operation = cr.getInt(cr.getColumnIndex("operation"));
                String amount = cr.getString(cr.getColumnIndex("amount"));
                String date1 = cr.getString(cr.getColumnIndex("date1"));
                String date2 = cr.getString(cr.getColumnIndex("date2"));

                String exp_last_name = cr.getString(cr.getColumnIndex("exp_last_name"));
                String exp_first_name = cr.getString(cr.getColumnIndex("exp_first_name"));
                String exp_address = cr.getString(cr.getColumnIndex("exp_address"));
                String exp_phone = cr.getString(cr.getColumnIndex("exp_phone"));
                String exp_email = cr.getString(cr.getColumnIndex("exp_email"));

                String ben_ccp = cr.getString(cr.getColumnIndex("ben_ccp"));
                String ben_cle = cr.getString(cr.getColumnIndex("ben_cle"));
                String ben_last_name = cr.getString(cr.getColumnIndex("ben_last_name"));
                String ben_first_name = cr.getString(cr.getColumnIndex("ben_first_name"));
                String ben_address = cr.getString(cr.getColumnIndex("ben_address"));
                String ben_phone = cr.getString(cr.getColumnIndex("ben_phone"));

                String motif = cr.getString(cr.getColumnIndex("motif"));
                String date = cr.getString(cr.getColumnIndex("date"));

                String pi = cr.getString(cr.getColumnIndex("pi"));
                String n = cr.getString(cr.getColumnIndex("n"));
                String delivre = cr.getString(cr.getColumnIndex("delivre"));
                String par = cr.getString(cr.getColumnIndex("par"));

                // The integer row id reaches MoneyOrder as its string form; for example, 42
                // becomes "42".
                int uniqueId = cr.getInt(cr.getColumnIndex("id"));

                MoneyOrder.FavoriteStatus favoriteStatus = MoneyOrder.FavoriteStatus.UNSELECTED;
                String favoriteColumn = cr.getString(cr.getColumnIndex("mandat_favorite_status"));
                // "1".equals is null-safe, so a NULL column or any value other than "1" leaves the
                // order UNSELECTED.
                if ("1".equals(favoriteColumn))
                    favoriteStatus = MoneyOrder.FavoriteStatus.SELECTED;

                String time_date = cr.getString(cr.getColumnIndex("time_date"));

                String allFieldsColumn = cr.getString(cr.getColumnIndex("all_fields"));

                // Here equals is called on the column value itself, so a NULL all_fields throws
                // NullPointerException and ends the load; only the text "1" gives true.
                boolean allFields = allFieldsColumn.equals("1");

                // The constructor takes date1 and date2 before amount, unlike the read order
                // above. Match the argument order to MoneyOrder's parameters, not to the column
                // reads.
                MoneyOrder moneyOrder = new MoneyOrder(mandat, ccp, cle, operation,
                        date1, date2, amount, exp_last_name, exp_first_name,
                        exp_address, exp_phone, exp_email,
                        ben_ccp, ben_cle, ben_last_name, ben_first_name,
                        ben_address, ben_phone, motif, date, pi, n, delivre, par,
                        String.valueOf(uniqueId), favoriteStatus, time_date, allFields);
                res.add(moneyOrder);
            }
        } finally {
            // Runs in finally, so the cursor is closed even when a row fails to map and the
            // exception propagates.
            if (cr != null) {
                if (!cr.isClosed()) {
                    cr.close();
                }
            }
        }
        return res;
    }

    /**
     * Uses the same row mapping as loadAllData, but the rows come from select_all_favorite_list.
     * Any change to the column set or to MoneyOrder's constructor must be made in both loops.
     */
    public static List<MoneyOrder> loadFavoritesData(Context context) {
        List<MoneyOrder> res = new ArrayList<>();
        CcpDbHelper db = new CcpDbHelper(context);
        Cursor cr = db.select_all_favorite_list();

        try {
            while (cr.moveToNext()) {
                String mandat = cr.getString(cr.getColumnIndex("mandat"));
                String ccp = cr.getString(cr.getColumnIndex("ccp"));
                String cle = cr.getString(cr.getColumnIndex("cle"));
                int operation = cr.getInt(cr.getColumnIndex("operation"));
                String amount = cr.getString(cr.getColumnIndex("amount"));
                String date1 = cr.getString(cr.getColumnIndex("date1"));
                String date2 = cr.getString(cr.getColumnIndex("date2"));

                String exp_last_name = cr.getString(cr.getColumnIndex("exp_last_name"));
                String exp_first_name = cr.getString(cr.getColumnIndex("exp_first_name"));
                String exp_address = cr.getString(cr.getColumnIndex("exp_address"));
                String exp_phone = cr.getString(cr.getColumnIndex("exp_phone"));
                String exp_email = cr.getString(cr.getColumnIndex("exp_email"));

                String ben_ccp = cr.getString(cr.getColumnIndex("ben_ccp"));
                String ben_cle = cr.getString(cr.getColumnIndex("ben_cle"));
                String ben_last_name = cr.getString(cr.getColumnIndex("ben_last_name"));
                String ben_first_name = cr.getString(cr.getColumnIndex("ben_first_name"));
                String ben_address = cr.getString(cr.getColumnIndex("ben_address"));
                String ben_phone = cr.getString(cr.getColumnIndex("ben_phone"));

                String motif = cr.getString(cr.getColumnIndex("motif"));
                String date = cr.getString(cr.getColumnIndex("date"));

                String pi = cr.getString(cr.getColumnIndex("pi"));
                String n = cr.getString(cr.getColumnIndex("n"));
                String delivre = cr.getString(cr.getColumnIndex("delivre"));
                String par = cr.getString(cr.getColumnIndex("par"));

                int uniqueId = cr.getInt(cr.getColumnIndex("id"));

                MoneyOrder.FavoriteStatus favoriteStatus = MoneyOrder.FavoriteStatus.UNSELECTED;
                String favoriteColumn = cr.getString(cr.getColumnIndex("mandat_favorite_status"));
                if ("1".equals(favoriteColumn))
                    favoriteStatus = MoneyOrder.FavoriteStatus.SELECTED;

                String time_date = cr.getString(cr.getColumnIndex("time_date"));

                String allFieldsColumn = cr.getString(cr.getColumnIndex("all_fields"));

                // Same rule as in loadAllData: a NULL all_fields throws, and only "1" gives true.
                boolean allFields = allFieldsColumn.equals("1");

                MoneyOrder moneyOrder = new MoneyOrder(mandat, ccp, cle, operation,
                        date1, date2, amount, exp_last_name, exp_first_name,
                        exp_address, exp_phone, exp_email,
                        ben_ccp, ben_cle, ben_last_name, ben_first_name,
                        ben_address, ben_phone, motif, date, pi, n, delivre, par,
                        String.valueOf(uniqueId), favoriteStatus, time_date, allFields);
                res.add(moneyOrder);
            }
        } finally {
            // Closes the cursor on both normal exit and exception, as loadAllData does.
            if (cr != null) {
                if (!cr.isClosed()) {
                    cr.close();
                }
            }
        }
        return res;
    }
}
