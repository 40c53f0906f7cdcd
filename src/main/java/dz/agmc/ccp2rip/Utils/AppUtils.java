/*
 * Static, stateless helpers for an Android app. They convert Arabic-Indic digits and test for
 * Arabic text, and turn mm, dp and sp into pixels. They write a bitmap as a PNG or a one-page PDF
 * into the cache directory and return a shareable Uri, or null when writing throws or no Uri can
 * be made. They also parse and upgrade bracketed account strings, recognize text in a bitmap,
 * style TextViews with a bundled font in right-to-left locales, and keep a RecyclerView in step
 * with list edits.
 */
package dz.agmc.ccp2rip.Utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import dz.agmc.ccp2rip.Activities.CcpAboutActivity;
import dz.agmc.ccp2rip.Helpers.LegacyTypefaceSpan;
import dz.agmc.ccp2rip.R;
import app.payments.CcpTimedAccount;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    /**
     * Arabic-Indic digits U+0660–U+0669 and extended digits U+06F0–U+06F9 are shifted down to
     * ASCII; every other character is copied unchanged. E.g. U+0663 is 1635, minus 1584 gives 51,
     * '3'; U+06F7 is 1783, minus 1728 gives 55, '7'. Null input throws.
     */
    public static String arabicToDecimal(String arabic) {
        StringBuilder decimal = new StringBuilder();
        for (int i = 0; i < arabic.length(); i++) {
            char c = arabic.charAt(i);
            if (c >= '\u0660' && c <= '\u0669') {
                c -= 1584; // Difference between Arabic and Western numerals
            } else if (c >= '\u06F0' && c <= '\u06F9') {
                c -= 1728; // Difference for Persian numerals
            }
            decimal.append(c);
        }
        return decimal.toString();
    }

    public static boolean containsArabic(String text) {
        // matches() must cover the whole string, hence the .* on both sides; one character in the
        // Arabic block U+0600–U+06FF is enough, and null gives false.
        return text != null && text.matches(".*[\\u0600-\\u06FF].*");
    }

    /**
     * xdpi is the screen's horizontal pixels per inch, while densityDpi is a rounded density
     * class.
     */
    public static int convertMmToPx(Context context, float mm) {
        // 1. Get the screen's horizontal pixel density (pixels per inch)
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // 2. Convert mm to px using the formula
        return mmToPx(mm, displayMetrics.xdpi); // Use xdpi instead of densityDpi
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public static int getColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // With resolveRefs false, the attribute's raw data is used as a style resource id, and the
        // same attribute is then read from that style; white is returned when it holds no color.
        theme.resolveAttribute(attr, typedValue, false);
        TypedArray array = context.obtainStyledAttributes(typedValue.data, new int[]{attr});
        int color = array.getColor(0, Color.WHITE);  // Fallback color
        array.recycle();
        return color;
    }

    @SuppressLint("ResourceType")
    public static Drawable getColor3(Context context, int attr) {
        // Gives null when the theme does not set the attribute.
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        Drawable colorDrawable = array.getDrawable(0);
        array.recycle();
        return colorDrawable;
    }

    // Custom function to normalize text size
    public static float getConsistentTextSize(Context context, float baseSp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        float referenceDensity = 2.0f; // Example reference density

        // Trick: Set font scale to make density appear constant
        float adjustedFontScale = referenceDensity / density;

        // Density cancels out, so the result equals baseSp * 2: 14 sp yields 28 px on every
        // screen, and the user's font scale is not applied.
        return baseSp * metrics.density * adjustedFontScale;
    }

    public static File getFileUri(Context context, String filename) {
        return new File(context.getCacheDir(), filename);
    }

    public static Uri getImageToShare(Context context, Bitmap bitmap, String filename) {

        try {
            File file = getFileUri(context, filename);
            FileOutputStream out;
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality of 100 has no effect; a file with the same name is
            // overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return getUriFromFile(file, context);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Uri getPDFToShare(Context context, Bitmap bitmap, String filename) {
        Uri outputUri = null;
        // Create the PDF document
        PdfDocument document = new PdfDocument();

        // A4 page size (595x842 points)
        int pageWidth = 595;
        int pageHeight = 842;

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();

        // Start the page
        PdfDocument.Page page = document.startPage(pageInfo);

        // Create a canvas to draw the bitmap
        Canvas canvas = page.getCanvas();

        // Scale the bitmap to fit within the A4 page
        float scale = Math.min((float) pageWidth / bitmap.getWidth(), (float) pageHeight / bitmap.getHeight());

        // Calculate the new width and height
        float newWidth = bitmap.getWidth() * scale;
        float newHeight = bitmap.getHeight() * scale;

        // Create a matrix for scaling
        Matrix matrix = new Matrix();
        // The smaller ratio keeps the whole bitmap on the page with its aspect ratio; e.g. a
        // 1190x842 bitmap gives min(0.5, 1.0) = 0.5, is drawn at 595x421 and is shifted down by
        // (842 - 421) / 2 = 210.5 points.
        matrix.postScale(scale, scale);

        // Translate to center the image
        matrix.postTranslate((pageWidth - newWidth) / 2f, (pageHeight - newHeight) / 2f);

        // Draw the bitmap on the canvas with the matrix
        canvas.drawBitmap(bitmap, matrix, null);

        // Finish the page
        document.finishPage(page);

        try {
            File file = getFileUri(context, filename);
            // try-with-resources closes the stream even when writeTo throws; the document is
            // closed below either way, and outputUri stays null on IOException.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                document.writeTo(outputStream);
            }
            outputUri = getUriFromFile(file, context);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Close the document
        document.close();

        return outputUri;
    }

    public static String getRandomFilename(String filePrefix, String imgFormat) {
        // Locale.US keeps the digits ASCII whatever the device locale; with one-second resolution,
        // two calls in the same second give the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String timestamp = sdf.format(new Date());
        return filePrefix + "_" + timestamp + "." + imgFormat;
    }

    public static String getRandomFilename(String fileName) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String timestamp = sdf.format(new Date());
        return fileName + "_" + timestamp;
    }

    public static Uri getUriFromFile(File imagePath, Context context) {
        Uri value = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                value = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imagePath);
            } catch (Exception e) {
                if (e.getMessage().contains("ProviderInfo.loadXmlMetaData")) {
                    Log.d("TAG", "FileProvider is not set or doesn't have needed permissions");
                } else {
                    e.printStackTrace();
                }
            }
        } else {
            value = Uri.fromFile(imagePath);

        }
        return value;
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo info;
            // From API 33 the PackageInfoFlags overload replaces the int-flags one; either way ""
            // is returned when the package is not found.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0));
            } else {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
            }
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean isOnlyArabic(String text) {
        // Regular expression to match Arabic characters and whitespace
        String regex = "[\\u0600-\\u06FF\\s]+";
        // Whitespace is allowed beside the Arabic block; + needs at least one character, so "" and
        // null both give false.
        return text != null && text.matches(regex);
    }

    public static boolean isZero(String value) {
        // Null and "" count as zero, as does any text parsed to 0 ("0", "0.00", "-0"); unparsable
        // text such as "abc" is not zero.
        if (value == null || value.isEmpty()) {
            return true;
        }
        try {
            double number = Double.parseDouble(value);
            return number == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    public static void launchMarket(Context context) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                + context.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Thrown when no installed app handles the VIEW intent; a toast is shown instead of a
        // crash.
        try {
            context.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, " unable to find market app",
                    Toast.LENGTH_LONG).show();
        }
    }

    public static ArrayList<CcpTimedAccount> loadCCP(String ccp) {
        ArrayList<CcpTimedAccount> ccpsArray = new ArrayList<>();

        // Each entry must look like [(name),(10 digits),(2 digits),(2 digits),(dd:dd dd.dd.dddd)].
        // find() walks the text, so malformed entries and surrounding text are skipped, and an
        // input with no match gives an empty list.
        Pattern pattern = Pattern.compile("\\[\\((.*?)\\)\\,\\((\\d{10})\\)\\,\\((\\d{2})\\)\\,\\((\\d{2})\\)\\,\\((\\d{2}\\:\\d{2}\\s\\d{2}\\.\\d{2}\\.\\d{4})\\)\\]", Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(ccp);

        while (matcher.find()) {
            CcpTimedAccount account = new CcpTimedAccount(
                    matcher.group(1),
                    matcher.group(2),
                    matcher.group(3),
                    matcher.group(4),
                    matcher.group(5)
            );
            ccpsArray.add(account);
        }
        return ccpsArray;
    }

    public static int mmToPx(float mm, float dpi) {
        //1dpi = 1 px in 1 inch
        float inch = mm / 25.4f;
        float pxs = inch * dpi;
        return Math.round(pxs);
    }

    public static int mmToPx(int mm) {
        // Uses the system Resources, so no Context is needed; the cast truncates where the Context
        // version rounds.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm,
                Resources.getSystem().getDisplayMetrics());
    }

    public static int mmToPx(Context context, float mm) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, metrics));
    }

    public static float normalizedSpToPx(Context context, float sp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // scaledDensity is density times the user's font scale, so the result is sp * 2 *
        // fontScale: 14 sp at font scale 1.15 gives 32.2 px on any density.
        float referenceDensity = 2.0f; // Reference density

        // Calculate adjusted font scale to achieve consistent size
        float fontScale = referenceDensity / metrics.density;

        // Apply adjusted font scale and calculate pixel size
        return sp * metrics.scaledDensity * fontScale;
    }

    public static String recognizeImage(Context context, Bitmap bitmap) {
        TextRecognizer recognizer = new TextRecognizer.Builder(context).build();
        // When the recognizer is not operational, a toast is shown and "" is returned; an image
        // with no text gives "Failed!" instead.
        if (!recognizer.isOperational()) {
            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            return "";
        }
        SparseArray<TextBlock> recognizedStuff = recognizer.detect(new Frame.Builder().setBitmap(bitmap).build());
        recognizer.release();
        StringBuilder result = new StringBuilder();
        // Blocks are appended in the SparseArray's key order, one per line; the trim below drops
        // the last newline.
        for (int i = 0; i < recognizedStuff.size(); i++) {
            result.append(recognizedStuff.valueAt(i).getValue()).append("\n");
        }
        String extractedText = result.toString();
        if (extractedText != null && !extractedText.equals("")) {
            return extractedText.trim();
        } else {
            return "Failed!";
        }
    }

    public static SpannableString setCustomFontText(Context context, String longText) {
        // Returns null in left-to-right locales, so callers must handle null.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            // Right-to-left locale
            SpannableString sText = new SpannableString(longText);
            Typeface typeface = ResourcesCompat.getFont(context, R.font.hacentunisia);
            // TypefaceSpan(Typeface) exists only from API 28, hence the LegacyTypefaceSpan branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Support new Typeface implementations
                sText.setSpan(new TypefaceSpan(typeface), 0, longText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Support old Typeface mechanism
                sText.setSpan(new LegacyTypefaceSpan(typeface), 0, longText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return sText;
        } else {
            // Left-to-right locale
            return null;
        }
    }

    public static void setHighLightedText(TextView tv, String textToHighlight, String fullText, int tvBackGround, boolean isArabic) {
        SpannableString ss = new SpannableString(fullText);

        // The span covers textToHighlight plus one more character, so fullText must be at least
        // that long or setSpan throws; e.g. "Name" in "Name: x" colors "Name:".
        ss.setSpan(new ForegroundColorSpan(tvBackGround), 0, textToHighlight.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            Typeface typeface = ResourcesCompat.getFont(tv.getContext(), R.font.hacentunisia);
            // Arabic text gets the font over the whole string, other text only over the
            // highlighted prefix; left-to-right locales keep only the color.
            if (isArabic) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Support new Typeface implementations
                    ss.setSpan(new TypefaceSpan(typeface), 0, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Support old Typeface mechanism
                    ss.setSpan(new LegacyTypefaceSpan(typeface), 0, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Support new Typeface implementations
                    ss.setSpan(new TypefaceSpan(typeface), 0, textToHighlight.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Support old Typeface mechanism
                    ss.setSpan(new LegacyTypefaceSpan(typeface), 0, textToHighlight.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        tv.setText(ss, TextView.BufferType.SPANNABLE);
    }

    public static void share(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        sendIntent.setType("text/plain");
        // A null title shows the chooser untitled; the shared text is this package's store page.
        context.startActivity(Intent.createChooser(sendIntent, null));
    }

    public static void showAbout(Context context) {
        context.startActivity(new Intent(context, CcpAboutActivity.class));
    }

    public static float spToPx(Context context, float sp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return sp * metrics.scaledDensity;
    }

    public static String supportOther2CCP(String ccp) {
        // Upgrades four-field entries to the five-field form loadCCP expects by appending a zeroed
        // time field; five-field entries do not match, because "]" must follow the fourth field.
        String regexPattern = "\\[\\((.*?)\\)\\,\\((\\d{10})\\)\\,\\((\\d{2})\\)\\,\\((\\d{2})\\)\\]";
        String replacement = "[($1),($2),($3),($4),(00:00 00.00.0000)]";
        return ccp.replaceAll(regexPattern, replacement);
    }

    /**
     * "." does not match a newline, so putting each "[" on its own line keeps the lazy first group
     * from running into the next entry when one fails to match. Entries already in parentheses
     * never match, and the last step removes every newline, including any from the input.
     */
    public static String supportOtherCCP(String ccp) {
        // Regex pattern to match the strings in the format '[text,10 digits,2 digits,2 digits]'.
        String regexPattern = "\\[(.*?)\\,(\\d{10})\\,(\\d{2})\\,(\\d{2})\\]";

        // Replacement pattern to format the strings with parentheses
        String replacementPattern = "[($1),($2),($3),($4)]";

        // This is required so that the regex pattern match won't fail because of no newlines between the strings.
        ccp = ccp.replaceAll("\\[", "\n[");

        // Replace the matching strings with the replacement pattern
        ccp = ccp.replaceAll(regexPattern, replacementPattern);

        // We need to clean up the string because we have introduced newlines.
        return ccp.replaceAll("\n", "");
    }

    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) ((dp * displayMetrics.density));
    }

    /**
     * Swaps two dragged rows. During a search the rows show a filtered list, shown, taken from
     * all: the two items swap there and at their own places in all, the list that is saved.
     */
    public static <T> void swapShown(List<T> all, List<T> shown, int from, int to) {
        // indexOf finds the first equal element, so every shown item must also be in all; when
        // shown is all, the first swap already did the work, and a second would undo it.
        Collections.swap(all, all.indexOf(shown.get(from)), all.indexOf(shown.get(to)));
        if (shown != all) Collections.swap(shown, from, to);
    }

    /**
     * Tells the adapter that the row at position has left its list, rowsLeft long now. The rows
     * after it are rebound so their positions are correct for later clicks. When it was the last
     * row, the placeholder takes its place, so the count stays 1.
     */
    public static void notifyRowRemoved(RecyclerView.Adapter<?> adapter, int position, int rowsLeft) {
        if (rowsLeft == 0) {
            adapter.notifyItemChanged(position);
            return;
        }
        adapter.notifyItemRemoved(position);
        // notifyItemRemoved alone shifts the rows but does not rebind them, so their bound
        // positions would be off by one.
        adapter.notifyItemRangeChanged(position, rowsLeft);
    }
}
