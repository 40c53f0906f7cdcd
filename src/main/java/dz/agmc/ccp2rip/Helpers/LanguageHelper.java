/*
 * Supplies the app's three languages and shows a single-choice dialog for switching between them.
 * The dialog lists labels from a string array with rounded flag icons, preselects the current
 * code, and on OK maps the checked row back to languagesList by position. OK and the
 * system-language button both compare their code with LocaleHelper.getAppLocale and, only when it
 * differs, pass it to the context's onLanguageChange. drawableToBitmap turns each flag into a
 * bitmap so it can be given rounded corners.
 */
package dz.agmc.ccp2rip.Helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dz.agmc.ccp2rip.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageHelper {
    /**
     * Arrays.asList makes this list fixed-size, and its order must match the labels and flags in
     * the dialog because OK indexes it by row position.
     */
    private static List<Language> languagesList;

    static {
        languagesList = Arrays.asList(
                new Language("ar", "Arabic", "العربية"),
                new Language("en", "English", "English"),
                new Language("fr", "French", "Français")
        );
    }

    /**
     * Same list as languagesList() but as a raw List, so callers cast elements, as the OK handler
     * does.
     */
    public static List getLanguages() {
        return languagesList;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    /**
     * A BitmapDrawable's own bitmap is returned unchanged, so any bounds set by the caller do not
     * alter its size; other drawables are drawn into a new ARGB_8888 bitmap.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap;

        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            // Drawables without an intrinsic size, such as plain colors reporting -1, get a 1×1
            // bitmap so createBitmap never gets a zero or negative size.
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Resetting bounds to the bitmap's size overrides the caller's bounds so the drawing fills
        // the bitmap exactly.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static List<Language> languagesList() {
        return languagesList;
    }

    /**
     * context must implement LanguageChangeListener, since both the OK and system buttons cast it,
     * and currentCode must not be null because equals is called on it.
     */
    public static void showChangeLanguageDialog(final Context context, String currentCode) {
        final String[] languages = context.getResources().getStringArray(R.array.list_languages);
        MaterialAlertDialogBuilder dialogBuilder;

        // Right-to-left default locales get the custom theme; others pass 0 for the builder's
        // default.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            dialogBuilder = new MaterialAlertDialogBuilder(context, R.style.CustomAlertDialogTheme);
        } else {
            dialogBuilder = new MaterialAlertDialogBuilder(context, 0);
        }
        dialogBuilder.setTitle(R.string.lang_title);
        dialogBuilder.setIcon(R.drawable.ic_language);

        dialogBuilder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list view holds the checked row, e.g. row 0 maps to "ar".
                AbsListView selectedLang = ((AlertDialog) dialog).getListView();
                String locale = ((Language) getLanguages().get(selectedLang.getCheckedItemPosition())).Code;

                if (!LocaleHelper.getAppLocale(context).equals(locale)) {
                    ((LanguageChangeListener) context).onLanguageChange(locale);
                }
            }
        });
        // Cancel button without a listener
        dialogBuilder.setNegativeButton(R.string.cancel_btn, null);

        dialogBuilder.setNeutralButton(R.string.lang_system, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Locale systemLocale;
                // From API 24 the first entry of the locale list is the primary system locale;
                // older versions expose a single locale field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    systemLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
                } else {
                    systemLocale = Resources.getSystem().getConfiguration().locale;
                }
                // As with OK, the system language is compared with the saved app locale.
                if (!systemLocale.getLanguage().equals(LocaleHelper.getAppLocale(context))) {
                    ((LanguageChangeListener) context).onLanguageChange(systemLocale.getLanguage());
                }
            }
        });

        // Row 2, French, stays preselected when currentCode matches no code.
        Integer selectedIndex = 2;
        for (int i = 0; i < languagesList.size(); i++) {
            if (currentCode.equals(languagesList.get(i).Code)) {
                selectedIndex = i;
                break;
            }
        }

        // Labels are taken by position from R.array.list_languages, which needs at least three
        // entries in the same order as languagesList.
        final LanguageItem[] langitems = {
                new LanguageItem(languages[0], context.getDrawable(R.drawable.flag_dz)),
                new LanguageItem(languages[1], context.getDrawable(R.drawable.flag_us)),
                new LanguageItem(languages[2], context.getDrawable(R.drawable.flag_fr))
        };

        ArrayAdapter<LanguageItem> languageAdapter = new ArrayAdapter<LanguageItem>(context,
                R.layout.list_item_single_choice, android.R.id.text1,
                langitems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (CheckedTextView) view.findViewById(android.R.id.text1);

                // A 40×30 flag becomes 60×45; the rounded drawable takes those bounds, while the
                // corner radius uses the bitmap's own width.
                float scale = 1.5F;
                Drawable icon = langitems[position].icon;
                int width = (int) (icon.getIntrinsicWidth() * scale);
                int height = (int) (icon.getIntrinsicHeight() * scale);
                icon.setBounds(0, 0, width, height);
                Bitmap bitmap = toBitmap(icon);

                Resources res = context.getResources();
                RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(res, bitmap);
                roundedDrawable.setBounds(0, 0, width, height);
                roundedDrawable.setCornerRadius(bitmap.getWidth() * 0.20F); // Set corner radius to 20% of the width

                textView.setCompoundDrawablesRelative(roundedDrawable, null, null, null);
                // 14 dp in pixels, e.g. 28 px at density 2.0.
                textView.setCompoundDrawablePadding((int) (14F * context.getResources().getDisplayMetrics().density));
                return view;
            }
        };

        // The listener can stay empty because the list view keeps the checked row, which OK reads.
        dialogBuilder.setSingleChoiceItems(languageAdapter, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = dialogBuilder.create();

        // Mirrors the dialog's layout for right-to-left default locales, matching the theme choice
        // above.
        dialog.getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
        dialog.show();
    }

    /**
     * ArrayAdapter writes each item's toString into text1, so text is the row label and icon is
     * the flag getView draws.
     */
    public static class LanguageItem {
        public final String text;
        public final Drawable icon;

        public LanguageItem(String text, Drawable icon) {
            this.text = text;
            this.icon = icon;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Code is the value handed to onLanguageChange and compared with the app locale.
     */
    public static class Language {
        public String Code;
        public String Name;
        public String NativeName;

        public Language(String Code, String Name, String NativeName) {
            this.Code = Code;
            this.Name = Name;
            this.NativeName = NativeName;
        }
    }
}
