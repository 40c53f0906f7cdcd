/*
 * Settings screen for mandat output that loads each option from the shared AppSettings instance
 * into switches, a font-size seek bar and two choice dialogs, and writes every change straight
 * back to AppSettings. A live preview image of a fixed sample amount is drawn with the current
 * font size, cents, separator, currency and language options. It is redrawn by drawTestFontSize
 * whenever one of those options changes. onCreateView must run before onViewCreated, because it
 * creates the binding and fetches the settings that every listener and dialog later uses.
 */
package dz.agmc.ccp2rip.Fragments;

import static dz.agmc.ccp2rip.Utils.MandatUtils.formatSeparator;
import static dz.agmc.ccp2rip.Utils.MandatUtils.getCurrency;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_CENTS;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_CHECK;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_CHECK2;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_CLOSE;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_CURRENCY;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_FONT_SIZE;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_FORMAT;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_INSERT_DATE;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_LANG;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_OPEN;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_SEPARATOR;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_SFP01;
import static dz.agmc.ccp2rip.Utils.AppUtils.getConsistentTextSize;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.SeekBar;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dz.agmc.ccp2rip.Helpers.LocaleHelper;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppSettings;

import java.util.Locale;

import app.ui.binding.FragmentMandatSettingsBinding;


public class MandatSettingsFragment extends Fragment {
    private FragmentMandatSettingsBinding binding;
    private AppSettings settings;
    /**
     * The seek bar position is used directly as an index into these eleven sizes, so the bar's
     * range must not go past index 10.
     */
    private final int[] fontSizes = {10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30};

    /**
     * Both float dimensions are truncated by the int cast, giving a 441 by 43 pixel bitmap, while
     * createTextBitmap centers against the untruncated floats.
     */
    private Bitmap createBitmap() {
        return Bitmap.createBitmap((int) 441.14084f, (int) 43.7007f, Bitmap.Config.ARGB_8888);
    }

    /**
     * Draws the text once, centered on a new transparent bitmap, so the preview shows the sample
     * at the given size without any layout measuring.
     */
    private Bitmap createTextBitmap(String text, int textColor, float textSize) {
        Bitmap bitmap = createBitmap();
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);

        // Center the text horizontally and vertically
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // A text 200 pixels wide gives x = (441.14 - 200) / 2 = 120.57, which leaves equal margins
        // on both sides.
        float x = (441.14084f - textBounds.width()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // FontMetrics.top is negative, so subtracting bottom and top centers the whole font box
        // rather than the glyph bounds; with top -20 and bottom 5 the baseline lands at (43.70 - 5
        // + 20) / 2 = 29.35.
        float y = (43.7007f - fm.bottom - fm.top) / 2f;
        canvas.drawText(text, x, y, paint);

        return bitmap;
    }

    /**
     * Rebuilds the preview from the values currently stored, not from widget states, so each
     * listener must save its setting before calling this.
     */
    private void drawTestFontSize() {
        boolean separator = settings.getKeyBool(MANDAT_SEPARATOR);
        // The currency label follows the stored amount language, which is why a language change
        // also redraws the preview.
        String currency = settings.getKeyBool(MANDAT_CURRENCY) ?
                getCurrency(settings.getKeyInt(MANDAT_LANG)) : "";
        // A fixed sample amount, with cents only when they are on, formatted with the same
        // separator and currency options as a real mandat.
        String testText = settings.getKeyBool(MANDAT_CENTS) ? "12345.67" : "12345";

        if (separator)
            testText = formatSeparator(testText);

        if (!currency.isEmpty())
            testText = testText + " " + currency;

        // The stored font size is passed through getConsistentTextSize before it is used as a
        // Paint text size.
        float mandatFontSize = getConsistentTextSize(getActivity(), settings.getKeyFloat(MANDAT_FONT_SIZE));
        Bitmap bitmap = createTextBitmap(testText, ContextCompat.getColor(getActivity(), R.color.primary_text_default_material), mandatFontSize);
        binding.testFontSize.setImageBitmap(bitmap);
    }

    /**
     * A BitmapDrawable that holds a bitmap is returned as is, without drawing, so any bounds set
     * on it are ignored. Other drawables are rasterized at their intrinsic size.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables with no intrinsic size, such as plain colors reporting -1, fall back to a 1 by
        // 1 bitmap so createBitmap never receives a non-positive dimension.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // This overwrites whatever bounds the caller set on the drawable with the canvas size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Only a strictly smaller distance replaces the current best, so ties go to the lower size: 11
     * maps to index 0 (size 10), 13.5 maps to index 2 (size 14), and anything above 30 maps to
     * index 10.
     */
    private int getClosestIndex(float value) {
        int closestIndex = 0;

        for (int i = 0; i < fontSizes.length; i++) {
            if (Math.abs(fontSizes[i] - value) < Math.abs(fontSizes[closestIndex] - value)) {
                closestIndex = i;
            }
        }

        return closestIndex;
    }

    /**
     * MANDAT_LANG is stored 1-based: list position 0 is saved as 1 and position 1 as 2, and the
     * dialog preselects the stored value minus one.
     */
    public void showLanguage(Context context, String[] listItems) {
        // Theme 0 keeps the default dialog style for left-to-right locales, while right-to-left
        // locales get CustomAlertDialogTheme.
        MaterialAlertDialogBuilder builder = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_LTR ? new MaterialAlertDialogBuilder(context, 0) :
                new MaterialAlertDialogBuilder(context, R.style.CustomAlertDialogTheme);

        builder.setTitle(R.string.fragment_mandat_settings_lang_title);
        // The selection is only committed here; tapping a row just moves the radio check until OK
        // is pressed.
        builder.setPositiveButton(R.string.ok_btn, (dialog, which) -> {
            int checkedItem = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
            binding.buttonLanguage.setHint(listItems[checkedItem]);
            settings.setKeyInt(MANDAT_LANG, checkedItem + 1);
            drawTestFontSize();
        });

        // Cancel button without a listener; it only closes the dialog
        builder.setNegativeButton(R.string.cancel_btn, null);

        // Resets the amount language to match the app: an app locale of "ar" selects the first
        // entry (1), and any other locale selects the second (2).
        builder.setNeutralButton(R.string.app_btn, (dialog, which) -> {
            if (LocaleHelper.getAppLocale(getActivity()).equals("ar")) {
                settings.setKeyInt(MANDAT_LANG, 1);
                binding.buttonLanguage.setHint(listItems[0]);
            } else {
                settings.setKeyInt(MANDAT_LANG, 2);
                binding.buttonLanguage.setHint(listItems[1]);
            }

            drawTestFontSize();
        });

        // Flag icons are paired with the first two labels in order, so listItems needs at least
        // two entries.
        LanguageItem[] langitems = {
                new LanguageItem(listItems[0], context.getDrawable(R.drawable.flag_dz)),
                new LanguageItem(listItems[1], context.getDrawable(R.drawable.flag_fr))
        };

        ArrayAdapter<LanguageItem> langAdapter = new ArrayAdapter<LanguageItem>(context, R.layout.list_item_single_choice, android.R.id.text1, langitems) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                CheckedTextView checkedTextView = view.findViewById(android.R.id.text1);

                Drawable drawable = langitems[position].icon;
                // The flag is shown at one and a half times its intrinsic size, so a 40 by 30 icon
                // becomes 60 by 45.
                int width = (int) (drawable.getIntrinsicWidth() * 1.5f);
                int height = (int) (drawable.getIntrinsicHeight() * 1.5f);
                drawable.setBounds(0, 0, width, height);

                // For a BitmapDrawable this yields the unscaled source bitmap, and the 1.5 scaling
                // comes only from the bounds set on the rounded drawable below.
                Bitmap bitmap = drawableToBitmap(drawable);
                RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                roundedDrawable.setBounds(0, 0, width, height);
                // A corner radius of 20 percent of the bitmap width gives a 40 pixel wide flag 8
                // pixel corners.
                roundedDrawable.setCornerRadius(0.2f * bitmap.getWidth());

                // Relative compound drawables put the flag at the start edge, so it moves to the
                // right side in right-to-left layouts.
                checkedTextView.setCompoundDrawablesRelative(roundedDrawable, null, null, null);
                // A padding of 14 dp is converted to pixels with the screen density, for example
                // 42 px at density 3.
                checkedTextView.setCompoundDrawablePadding((int) (14 * context.getResources().getDisplayMetrics().density));

                return view;
            }
        };

        // The empty click listener is still needed so that rows become checkable; their state is
        // read back when OK is pressed.
        builder.setSingleChoiceItems(langAdapter, settings.getKeyInt(MANDAT_LANG) - 1, (dialog, which) -> {});

        AlertDialog dialog = builder.create();

        // Forces the dialog's layout direction to the default locale so the list and buttons
        // mirror in right-to-left locales.
        dialog.getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
        dialog.show();
    }

    /**
     * Holds a label and its icon; toString returns the label, which ArrayAdapter shows in text1.
     */
    public static class LanguageItem {
        public final String text;
        public final Drawable icon;

        public LanguageItem(String text, Drawable icon) {
            this.text = text;
            this.icon = icon;
        }

        @NonNull
        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Unlike the language dialog, MANDAT_FORMAT is stored 0-based, so the stored value is used as
     * the checked position and as the index into formats.
     */
    private void showFormat(Context context, String[] formats) {
        MaterialAlertDialogBuilder builder = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_LTR ? new MaterialAlertDialogBuilder(context, 0) :
                new MaterialAlertDialogBuilder(context, R.style.CustomAlertDialogTheme);

        builder.setTitle(R.string.fragment_mandat_settings_format_title);


        ArrayAdapter<String> formatAdapter = new ArrayAdapter<String>(context, R.layout.list_item_single_choice, android.R.id.text1, formats) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

                return super.getView(position, convertView, parent);
            }
        };

        builder.setSingleChoiceItems(formatAdapter, settings.getKeyInt(MANDAT_FORMAT), (dialog, which) -> {});


        builder.setPositiveButton(R.string.ok_btn, (dialog, which) -> {
            int checkedItem = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
            binding.buttonFormatSave.setHint(formats[checkedItem]);
            settings.setKeyInt(MANDAT_FORMAT, checkedItem);
        });

        // Cancel is placed on the neutral button slot and explicitly dismisses the dialog without
        // saving.
        builder.setNeutralButton(R.string.cancel_btn, (dialog, which) -> dialog.dismiss());

        AlertDialog dialog = builder.create();

        dialog.getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu below would not be called, and the activity's save,
        // preview and search actions would stay visible.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem save = menu.findItem(R.id.action_save);
        MenuItem preview = menu.findItem(R.id.action_preview);
        MenuItem search = menu.findItem(R.id.action_search);

        save.setVisible(false);
        preview.setVisible(false);
        search.setVisible(false);
        menu.setGroupVisible(R.id.grp1, false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The switches are set here, before onViewCreated attaches their listeners, so restoring
        // saved states does not write them back or trigger redraws.
        binding = FragmentMandatSettingsBinding.inflate(getLayoutInflater());

        settings = AppSettings.getInstance(getActivity());
        binding.buttonDate.setChecked(settings.getKeyBool(MANDAT_INSERT_DATE));
        binding.buttonCheck.setChecked(settings.getKeyBool(MANDAT_CHECK));
        binding.buttonCheck2.setChecked(settings.getKeyBool(MANDAT_CHECK2));
        binding.buttonCents.setChecked(settings.getKeyBool(MANDAT_CENTS));
        binding.buttonSeparator.setChecked(settings.getKeyBool(MANDAT_SEPARATOR));
        binding.buttonCurrency.setChecked(settings.getKeyBool(MANDAT_CURRENCY));

        binding.buttonSaveSfp.setChecked(settings.getKeyBool(MANDAT_SFP01));
        binding.buttonSaveClose.setChecked(settings.getKeyBool(MANDAT_CLOSE));
        binding.buttonSaveOpen.setChecked(settings.getKeyBool(MANDAT_OPEN));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        drawTestFontSize();

        // The progress is set before the listener is attached, so snapping a stored size such as
        // 13.5 to the bar position for 14 does not overwrite the stored value.
        binding.seekBar.setProgress(getClosestIndex(settings.getKeyFloat(MANDAT_FONT_SIZE)));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the eleven discrete sizes can be saved from here, so moving the bar
                // replaces any in-between stored value.
                settings.setKeyFloat(MANDAT_FONT_SIZE, fontSizes[progress]);
                drawTestFontSize();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        final String[] listItems = getResources().getStringArray(R.array.lang_amount);
        int index = settings.getKeyInt(MANDAT_LANG);
        // The stored language is 1-based, so 1 shows the first label; a stored value of 0 would
        // index out of range.
        binding.buttonLanguage.setHint(listItems[index - 1]);

        binding.buttonLanguage.setOnClickListener(v -> showLanguage(getActivity(), listItems));

        // Date, both check options and the save options only persist their state, because the
        // preview sample does not depend on them.
        binding.buttonDate.setOnCheckedChangeListener(
                (buttonView, isChecked) -> settings.setKeyBool(MANDAT_INSERT_DATE, isChecked)
        );

        binding.buttonCheck.setOnCheckedChangeListener(
                (buttonView, isChecked) -> settings.setKeyBool(MANDAT_CHECK, isChecked)
        );

        binding.buttonCheck2.setOnCheckedChangeListener(
                (buttonView, isChecked) -> settings.setKeyBool(MANDAT_CHECK2, isChecked)
        );

        // Cents, separator and currency change the sample text, so these listeners save first and
        // then redraw the preview.
        binding.buttonCents.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    settings.setKeyBool(MANDAT_CENTS, isChecked);
                    drawTestFontSize();
                }
        );

        binding.buttonSeparator.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    settings.setKeyBool(MANDAT_SEPARATOR, isChecked);
                    drawTestFontSize();
                }
        );

        binding.buttonCurrency.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    settings.setKeyBool(MANDAT_CURRENCY, isChecked);
                    drawTestFontSize();
                }
        );

        int saveIndex = settings.getKeyInt(MANDAT_FORMAT);
        final String[] formats = getResources().getStringArray(R.array.format_save);
        // The stored format is used directly as a 0-based index into the format_save array.
        binding.buttonFormatSave.setHint(formats[saveIndex]);

        binding.buttonFormatSave.setOnClickListener(v -> showFormat(getActivity(), formats));

        binding.buttonSaveSfp.setOnCheckedChangeListener(
                (buttonView, isChecked) -> settings.setKeyBool(MANDAT_SFP01, isChecked)
        );

        binding.buttonSaveClose.setOnCheckedChangeListener(
                (buttonView, isChecked) -> settings.setKeyBool(MANDAT_CLOSE, isChecked)
        );

        binding.buttonSaveOpen.setOnCheckedChangeListener(
                (buttonView, isChecked) -> settings.setKeyBool(MANDAT_OPEN, isChecked)
        );
    }
}
