/*
 * Shows a preview of a filled-in money-order slip and lets the user share, save or print it, or
 * change how its amount text is drawn. The MoneyOrder comes from the launching intent's "MANDAT"
 * extra. Each render first reads the display options from AppSettings into shared fields through
 * getMandateSettings, then passes them with the template drawable to
 * CcpSlipRenderer.drawTextToBitmap. Preview renders pass true as the eighth argument, while share,
 * save, print and the permission callback pass false and draw their own bitmap instead of reusing
 * the preview. Each toggle writes its setting, re-reads all settings and then redraws, and that
 * order matters because the renderer only sees the shared fields.
 */
package dz.agmc.ccp2rip.Activities;

import static android.text.TextUtils.getLayoutDirectionFromLocale;
import static dz.agmc.ccp2rip.Helpers.DateValidator.isValidDate;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_CENTS;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_CURRENCY;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_DATE;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_FONT_SIZE;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_FORMAT;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_LANG;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_SEPARATOR;
import static dz.agmc.ccp2rip.Utils.AppSettings.SettingKey.MANDAT_SFP01;
import static dz.agmc.ccp2rip.Utils.AppUtils.getConsistentTextSize;
import static dz.agmc.ccp2rip.Utils.AppUtils.getImageToShare;
import static dz.agmc.ccp2rip.Utils.AppUtils.getPDFToShare;
import static dz.agmc.ccp2rip.Utils.AppUtils.getRandomFilename;
import static dz.agmc.ccp2rip.Utils.ImageExporter.saveBitmapToImage;
import static dz.agmc.ccp2rip.Utils.ImageExporter.saveBitmapToPdf;
import static dz.agmc.ccp2rip.Utils.MandatUtils.doPhotoPrint;
import static dz.agmc.ccp2rip.Utils.MandatUtils.getCurrency;
import static dz.agmc.ccp2rip.Utils.MandatUtils.getLangCode;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import base.AppBaseActivity;

import app.ui.binding.BottomSheetLayoutBinding;
import app.ui.binding.ShowMandatBinding;

import dz.agmc.ccp2rip.Helpers.AdManager;
import dz.agmc.ccp2rip.Helpers.CcpSlipRenderer;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppSettings;


import java.util.Locale;

import app.payments.MoneyOrder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;


/**
 * Keeps the slip data and the latest preview bitmap as fields. Every option that affects drawing
 * is refreshed from AppSettings before each render rather than held as its own state.
 */
public class ShowMandatActivity extends AppBaseActivity {
    /**
     * Inflated in onCreate before any listener is attached; the preview image, toolbar buttons and
     * banner container are all reached through it.
     */
    private ShowMandatBinding binding;
    /**
     * Rebound each time the settings sheet is opened. The language listener reads this field
     * rather than a local, so it always refers to the most recently opened sheet.
     */
    private BottomSheetLayoutBinding bottomSheet;

    /**
     * Latest preview render, replaced by every toggle in the toolbar or bottom sheet; share, save
     * and print never read it.
     */
    private Bitmap bitmap;
    /**
     * Deserialized from the intent in onCreate and read by every render, and by the bottom sheet
     * for its date and operation checks.
     */
    private MoneyOrder mandatData;

    // SFP01 setting
    private boolean sfp01;

    // Text Size
    private float textSizePx;

    /**
     * Singleton obtained in onCreate; it must be set before getMandateSettings runs, because that
     * method reads every option from it.
     */
    private AppSettings settings;

    /**
     * Empty string whenever the currency setting is off, otherwise the currency for the stored
     * language index.
     */
    private String currency;
    /**
     * Language code derived from the stored MANDAT_LANG index, not the index itself.
     */
    private String lang;

    // Money order date
    private boolean date;

    /**
     * Base context captured in attachBaseContext before the activity's own setup; the print button
     * passes it to doPhotoPrint instead of the activity.
     */
    public Context originalContext;

    // Font sizes
    private final int[] fontSizes = {10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30};

    // Track which save type requested permission
    private int pendingType = -1;
    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to run
     * before the activity reaches STARTED; the grant or denial arrives in onPermissionResult.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), result -> onPermissionResult(result));

    /**
     * Maps a stored font size to the seek bar position whose fontSizes entry is nearest. For
     * example, 15 gives index 2: the differences run 5, 3, 1, 1, and the tie at 16 does not
     * replace 14.
     */
    private int getClosestIndex(float textSize) {
        int closestIndex = 0;
        for (int i = 0; i < fontSizes.length; i++) {
            // Strict less-than keeps the first of two equally close sizes, so ties resolve to the
            // smaller font.
            if (Math.abs(fontSizes[i] - textSize) < Math.abs(fontSizes[closestIndex] - textSize)) {
                closestIndex = i;
            }
        }
        // Values outside the table clamp to an end: 40 returns index 10 and 5 returns index 0.
        return closestIndex;
    }

    /*
     * Cents setting
     */
    boolean cents;
    /*
     * Number separator setting
     */
    boolean separator;

    // Get custom amount to text mandate settings
    private void getMandateSettings() {
        // Fills the shared fields that every drawTextToBitmap call in this class passes. Callers
        // run it after writing a setting and before rendering, so the new value reaches the image.
        cents = settings.getKeyBool(MANDAT_CENTS);
        separator = settings.getKeyBool(MANDAT_SEPARATOR);
        // The language setting feeds both the currency text here and the language code on the next
        // line.
        currency = settings.getKeyBool(MANDAT_CURRENCY) ? getCurrency(settings.getKeyInt(MANDAT_LANG)) : "";
        lang = getLangCode(settings.getKeyInt(MANDAT_LANG));
        sfp01 = settings.getKeyBool(MANDAT_SFP01);
        // The setting holds one of the fontSizes values, and getConsistentTextSize converts it to
        // the pixel size the renderer expects.
        textSizePx = getConsistentTextSize(this, settings.getKeyFloat(MANDAT_FONT_SIZE));
        date = settings.getKeyBool(MANDAT_DATE);
    }

    /**
     * Callback for requesting permission
     */
    void onPermissionResult(Boolean isGranted) {

        // A denial ends the save silently; nothing is written and no message is shown.
        if (!isGranted)
            return;

        // Get custom amount to text mandate settings
        boolean cents = settings.getKeyBool(MANDAT_CENTS);
        // These locals have the same names as the fields and are read afresh here, so the exported
        // file reflects the settings at the moment the permission answer arrives.
        boolean separator = settings.getKeyBool(MANDAT_SEPARATOR);
        String currency = settings.getKeyBool(MANDAT_CURRENCY) ? getCurrency(settings.getKeyInt(MANDAT_LANG)) : "";
        String lang = getLangCode(settings.getKeyInt(MANDAT_LANG));
        boolean sfp01 = settings.getKeyBool(MANDAT_SFP01);
        float textSizePx = getConsistentTextSize(this, settings.getKeyFloat(MANDAT_FONT_SIZE));
        boolean date = settings.getKeyBool(MANDAT_DATE);

        // The bitmap given to saveBitmap is not kept, so the slip is drawn again here with the
        // export flag false.
        Bitmap bitmap = CcpSlipRenderer.drawTextToBitmap(
                this, R.drawable.sfp01_template, mandatData,
                currency, lang, sfp01, separator,
                false, textSizePx, cents, date);

        // 0 = PDF, 1 = JPG/PNG
        if (pendingType == 0) {
            // pendingType is set by saveBitmap just before the request: 0 writes a PDF and 1 an
            // image. Its initial -1 matches neither branch.
            saveBitmapToPdf(this, bitmap, getRandomFilename("Mandat"));
        } else if (pendingType == 1) {
            saveBitmapToImage(this, bitmap, getRandomFilename("Mandat"), false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must be inflated and set as the content view before the insets listener, the
        // toolbar and any button are used.
        super.onCreate(savedInstanceState);
        binding = ShowMandatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must come before getMandateSettings below, which reads every option from this object.
        settings = AppSettings.getInstance(this);

        // View Edge
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::applyWindowInsets);

        // The toolbar becomes the action bar here, so the getSupportActionBar calls that follow
        // return it.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.action_mandat_preview);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Loads the options into the fields before the first preview render uses them.
        getMandateSettings();
        // Every later render and the bottom sheet's date and operation checks depend on this
        // object from the intent.
        mandatData = (MoneyOrder) getIntent().getSerializableExtra("MANDAT");

        // First preview, drawn with the preview flag true; the toggles below redraw it the same
        // way.
        bitmap = CcpSlipRenderer.drawTextToBitmap(
                this, R.drawable.sfp01_template, mandatData,
                currency, lang, sfp01, separator, true, textSizePx, cents, date);
        // Shows the first preview; each toggle replaces the bitmap and sets it here again.
        binding.imageView.setImageBitmap(bitmap);

        // Settings are re-read on each tap, because the bottom sheet may have changed them since
        // the preview was drawn.
        binding.ibShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get custom amount to text mandate settings
                getMandateSettings();
                Bitmap bitmap = CcpSlipRenderer.drawTextToBitmap(
                        ShowMandatActivity.this, R.drawable.sfp01_template, mandatData,
                        currency, lang, sfp01, separator,
                        false, textSizePx, cents, date);
                // This filename prefix is lowercase, unlike the save and print names; shareBitmap
                // appends the extension.
                shareBitmap(ShowMandatActivity.this, bitmap, getRandomFilename("mandat"));
            }
        });

        binding.ibSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get custom amount to text mandate settings
                getMandateSettings();

                Bitmap bitmap = CcpSlipRenderer.drawTextToBitmap(
                        ShowMandatActivity.this, R.drawable.sfp01_template, mandatData,
                        currency, lang, sfp01, separator,
                        false, textSizePx, cents, date);

                // saveBitmap decides the format from the stored setting or asks the user, and may
                // defer the write until permission is granted.
                saveBitmap(ShowMandatActivity.this, bitmap, getRandomFilename("Mandat"));
            }
        });

        binding.ibPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get custom amount to text mandate settings
                getMandateSettings();

                Bitmap bitmap = CcpSlipRenderer.drawTextToBitmap(
                        ShowMandatActivity.this, R.drawable.sfp01_template, mandatData,
                        currency, lang, sfp01, separator,
                        false, textSizePx, cents, date);

                // Prints through the base context captured in attachBaseContext rather than the
                // activity itself.
                doPhotoPrint(originalContext, getRandomFilename("Mandat"), bitmap);
            }
        });

        // The saved state is applied before the listener is attached, so opening the screen does
        // not write the setting or trigger a redraw.
        binding.buttonSfp01.setChecked(settings.getKeyBool(MANDAT_SFP01));

        binding.buttonSfp01.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // The new value is stored first; getMandateSettings then reads it back into the field
            // the renderer uses.
            settings.setKeyBool(MANDAT_SFP01, isChecked);

            // Get new settings
            getMandateSettings();

            // The field is replaced, so later toggles start from the new image; the export paths
            // still redraw on their own.
            bitmap = CcpSlipRenderer.drawTextToBitmap(
                    ShowMandatActivity.this, R.drawable.sfp01_template, mandatData, currency, lang, sfp01,
                    separator, true, textSizePx, cents, date);

            binding.imageView.setImageBitmap(bitmap);
        });

        binding.settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh bottom sheet settings
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ShowMandatActivity.this);
                // Inflated with no parent and handed to the dialog. A new sheet and binding are
                // built on every tap, and the listeners are attached afresh.
                View bottomSheetView = LayoutInflater.from(ShowMandatActivity.this)
                        .inflate(R.layout.bottom_sheet_layout, null);
                bottomSheetDialog.setContentView(bottomSheetView);
                bottomSheetDialog.show();

                bottomSheet = BottomSheetLayoutBinding.bind(bottomSheetView);

                // The position is set before the listener is attached, so opening the sheet
                // neither writes the size nor redraws.
                bottomSheet.seekBar.setProgress(getClosestIndex(settings.getKeyFloat(MANDAT_FONT_SIZE)));

                bottomSheet.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {

                        // Stores the table value, not pixels. Progress 3 stores 16, which
                        // getMandateSettings then converts. This runs for programmatic changes
                        // too, since fromUser is ignored. Progress must stay within 0..10 to index
                        // fontSizes.
                        settings.setKeyFloat(MANDAT_FONT_SIZE, fontSizes[value]);

                        // Get new settings
                        getMandateSettings();

                        bitmap = CcpSlipRenderer.drawTextToBitmap(
                                ShowMandatActivity.this, R.drawable.sfp01_template, mandatData, currency,
                                lang, sfp01, separator, true, textSizePx, cents, date);

                        binding.imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

                // Get custom amount to text mandate settings
                int langIndex = settings.getKeyInt(MANDAT_LANG);
                // The stored language index is 1-based against this array: index 1 shows the first
                // entry, so langIndex - 1 selects the label.
                String[] listItems = getResources().getStringArray(R.array.lang_amount);

                bottomSheet.buttonLanguage.setText(getString(R.string.activity_mandat_settings_lang) + " (" + listItems[langIndex - 1] + ")");
                // Checked means language 1; any other stored value shows as unchecked.
                bottomSheet.buttonLanguage.setChecked((langIndex == 1));

                bottomSheet.buttonLanguage.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    // Get custom amount to text mandate settings
                    int poste = (isChecked) ? 1 : 2;
                    // Only indexes 1 and 2 can be reached from this toggle: checked stores 1 and
                    // unchecked stores 2.
                    settings.setKeyInt(MANDAT_LANG, poste);

                    getMandateSettings();

                    // The label is rebuilt from the value just stored, so it always matches the
                    // language used for the redraw below.
                    bottomSheet.buttonLanguage.setText(getString(R.string.activity_mandat_settings_lang) + " (" + listItems[settings.getKeyInt(MANDAT_LANG) - 1] + ")");

                    bitmap = CcpSlipRenderer.drawTextToBitmap(
                            ShowMandatActivity.this, R.drawable.sfp01_template, mandatData,
                            currency, lang, sfp01, separator, true, textSizePx, cents, date);

                    binding.imageView.setImageBitmap(bitmap);
                });

                // The state is restored before the listener is attached, as with the other
                // toggles, to avoid a spurious write and redraw.
                bottomSheet.buttonCents.setChecked(settings.getKeyBool(MANDAT_CENTS));

                bottomSheet.buttonCents.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    settings.setKeyBool(MANDAT_CENTS, isChecked);
                    // Get new settings
                    getMandateSettings();

                    bitmap = CcpSlipRenderer.drawTextToBitmap(
                            ShowMandatActivity.this, R.drawable.sfp01_template, mandatData,
                            currency, lang, sfp01, separator, true, textSizePx, cents, date);

                    binding.imageView.setImageBitmap(bitmap);
                });

                // Same restore-then-listen order; this button's visibility is set at the end of
                // the sheet setup, depending on the operation.
                bottomSheet.buttonSeparator.setChecked(settings.getKeyBool(MANDAT_SEPARATOR));

                bottomSheet.buttonSeparator.setOnCheckedChangeListener(
                        (compoundButton, isChecked) -> {
                            settings.setKeyBool(MANDAT_SEPARATOR, isChecked);
                            // Get new settings
                            getMandateSettings();

                            bitmap = CcpSlipRenderer.drawTextToBitmap(
                                    ShowMandatActivity.this, R.drawable.sfp01_template, mandatData,
                                    currency, lang, sfp01, separator, true, textSizePx, cents, date);

                            binding.imageView.setImageBitmap(bitmap);
                        });

                // The currency text depends on the language setting too; getMandateSettings
                // resolves both together.
                bottomSheet.buttonCurrency.setChecked(settings.getKeyBool(MANDAT_CURRENCY));

                bottomSheet.buttonCurrency.setOnCheckedChangeListener(
                        (compoundButton, isChecked) -> {
                            // Get custom amount to text mandate settings
                            settings.setKeyBool(MANDAT_CURRENCY, isChecked);
                            // Get new settings
                            getMandateSettings();

                            bitmap = CcpSlipRenderer.drawTextToBitmap(
                                    ShowMandatActivity.this, R.drawable.sfp01_template, mandatData,
                                    currency, lang, sfp01, separator, true, textSizePx, cents, date);

                            binding.imageView.setImageBitmap(bitmap);
                        });

                // Checked reflects the stored setting even when the button is disabled on the next
                // line.
                bottomSheet.buttonDate.setChecked(settings.getKeyBool(MANDAT_DATE));
                // The date option can only be changed when the slip has a non-empty date that
                // isValidDate accepts. getDate must not return null for this check.
                bottomSheet.buttonDate.setEnabled(!mandatData.getDate().isEmpty() && isValidDate(mandatData.getDate()));

                bottomSheet.buttonDate.setOnCheckedChangeListener(
                        (compoundButton, isChecked) -> {
                            // Get custom amount to text mandate settings
                            settings.setKeyBool(MANDAT_DATE, isChecked);
                            // Get new settings
                            getMandateSettings();

                            bitmap = CcpSlipRenderer.drawTextToBitmap(
                                    ShowMandatActivity.this, R.drawable.sfp01_template, mandatData,
                                    currency, lang, sfp01, separator, true, textSizePx, cents, date);

                            binding.imageView.setImageBitmap(bitmap);
                        });

                // Separator and currency buttons are shown only for operations 0 to 3
                int operation = mandatData.getOperation();

                // Only operations 0 through 3 offer the separator and currency options; any other
                // value hides both buttons.
                boolean enableSeparatorBtn = (operation == 0 || operation == 1 ||
                        operation == 2 || operation == 3);

                // Hiding removes the controls only; their stored settings still reach every render
                // through getMandateSettings.
                bottomSheet.buttonSeparator.setVisibility(enableSeparatorBtn ? View.VISIBLE : View.GONE);
                bottomSheet.buttonCurrency.setVisibility(enableSeparatorBtn ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The method allows you to adjust the
     * view to properly accommodate system elements.
     */
    WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        // System bar and display cutout insets
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

        // Apply insets to the main root container (left, right, bottom)
        v.setPadding(insets.left, 0, insets.right, insets.bottom);
        // The root gets side and bottom padding, while the top inset goes to the app bar so the
        // toolbar sits below the status bar or cutout.
        binding.appBarLayout.setPadding(0, insets.top, 0, 0);

        // Returning CONSUMED stops these insets from being passed on to child views, so they are
        // not padded twice.
        return WindowInsetsCompat.CONSUMED;
    }

    public void loadBannerAds() {
        // Skips the load when the container is already visible, so a later onStart does not
        // request another banner.
        if (binding.layoutBannerContainer.getVisibility() != View.VISIBLE) {
            AdManager.loadBannerAds(ShowMandatActivity.this, binding.layoutBannerContainer);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is routed through the back dispatcher, so it behaves the same as pressing
        // back.
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from the share chooser or print dialog;
        // loadBannerAds guards against reloading.
        loadBannerAds();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Stored before super is called so the field is set before any later lifecycle step could
        // read it.
        this.originalContext = newBase;
        super.attachBaseContext(newBase);
    }

    // Save the bitmap in the configured format, asking the user when no format is set
    private void saveBitmap(final Context context, final Bitmap bitmap, final String fileName) {
        // The order of this array decides what the spinner positions mean in the dialog below.
        String[] items = context.getResources().getStringArray(R.array.file_types);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.custom_simple_spinner_item, items);
        adapter.setDropDownViewResource(R.layout.custom_simple_spinner_dropdown_item);

        Spinner spinner = new Spinner(context);
        spinner.setAdapter(adapter);

        // Stored format: 0 asks with a dialog, 1 saves a PDF, 2 saves an image, and any other
        // value does nothing.
        int selectedItem = settings.getKeyInt(MANDAT_FORMAT);

        if (selectedItem == 0) {
            MaterialAlertDialogBuilder dialogBuilder;

            // A right-to-left locale gets a custom dialog theme; other locales use the default,
            // passed as 0.
            if (getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                dialogBuilder = new MaterialAlertDialogBuilder(context, R.style.CustomAlertDialogTheme);
            } else {
                dialogBuilder = new MaterialAlertDialogBuilder(context, 0);
            }

            dialogBuilder.setIcon(R.drawable.ic_save);
            dialogBuilder.setTitle(R.string.dialog_save_mandat_title);
            dialogBuilder.setMessage(context.getString(R.string.dialog_save_mandat_hint));
            dialogBuilder.setView(spinner);

            dialogBuilder.setPositiveButton(R.string.save_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Spinner positions are one lower than the stored format: position 0 is PDF
                    // and matches stored 1, position 1 is the image and matches stored 2.
                    int selectedItem = (int) spinner.getSelectedItemId();

                    switch (selectedItem) {
                        case 0:
                            // Below Android Q (API 29) writing needs WRITE_EXTERNAL_STORAGE; from
                            // Q on the file is saved directly.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                // Check if permission is granted. if not then request for it.
                                if (ContextCompat.checkSelfPermission(context,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    // Recorded before launching because the answer comes back
                                    // later in onPermissionResult, which uses it to choose the
                                    // format.
                                    pendingType = 0; // PDF
                                    requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                } else {
                                    saveBitmapToPdf(context, bitmap, fileName);
                                }
                            } else {
                                saveBitmapToPdf(context, bitmap, fileName);
                            }

                            break;

                        case 1:
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                // Check if permission is granted. if not then request for it.
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    // Same deferral as the PDF case, but onPermissionResult will
                                    // write an image.
                                    pendingType = 1; // JPG/PNG
                                    requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                } else {
                                    saveBitmapToImage(context, bitmap, fileName, false);
                                }
                            } else {
                                saveBitmapToImage(context, bitmap, fileName, false);
                            }

                            break;

                    }
                }
            });
            // Cancel only dismisses the dialog; nothing is saved.
            dialogBuilder.setNeutralButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            AlertDialog dialog = dialogBuilder.create();
            // The dialog's layout direction follows the default locale, so right-to-left locales
            // mirror the icon, title and buttons.
            dialog.getWindow().getDecorView().setLayoutDirection(
                    getLayoutDirectionFromLocale(Locale.getDefault()));
            dialog.show();

            if (getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                // The message view exists only after show, so the right-to-left font is applied
                // afterwards.
                Typeface faceArabic = ResourcesCompat.getFont(context, R.font.hacentunisia);
                TextView textView = dialog.findViewById(android.R.id.message);
                textView.setTypeface(faceArabic);
            }

        } else {
            // Same permission rules as the dialog path, keyed on the stored value: 1 is PDF, 2 is
            // the image.
            if (selectedItem == 1) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Check if permission is granted. if not then request for it.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        pendingType = 0; // PDF
                        requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        saveBitmapToPdf(context, bitmap, fileName);
                    }
                } else {
                    saveBitmapToPdf(context, bitmap, fileName);
                }
            } else if (selectedItem == 2) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Check if permission is granted. if not then request for it.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        pendingType = 1; // JPG/PNG
                        requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        saveBitmapToImage(context, bitmap, fileName, false);
                    }
                } else {
                    saveBitmapToImage(context, bitmap, fileName, false);
                }
            }

        }
    }

    // Share the bitmap in the configured format, asking the user when no format is set
    private void shareBitmap(final Context context, final Bitmap bitmap, final String fileName) {

        // One intent is filled in by whichever branch runs and is then wrapped in a chooser.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        String[] items = context.getResources().getStringArray(R.array.file_types);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.custom_simple_spinner_item, items);
        adapter.setDropDownViewResource(R.layout.custom_simple_spinner_dropdown_item);

        Spinner spinner = new Spinner(context);
        spinner.setAdapter(adapter);

        // Same stored format values as saveBitmap: 0 asks, 1 is PDF, 2 is PNG.
        int selectedItem = settings.getKeyInt(MANDAT_FORMAT);

        if (selectedItem == 0) {
            MaterialAlertDialogBuilder dialogBuilder;

            if (getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                dialogBuilder = new MaterialAlertDialogBuilder(context, R.style.CustomAlertDialogTheme);
            } else {
                dialogBuilder = new MaterialAlertDialogBuilder(context, 0);
            }

            dialogBuilder.setIcon(R.drawable.ic_share);
            dialogBuilder.setTitle(R.string.dialog_share_mandat_title);
            dialogBuilder.setMessage(context.getString(R.string.dialog_save_mandat_hint));
            dialogBuilder.setView(spinner);

            dialogBuilder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // As in saveBitmap, position 0 is PDF and position 1 is PNG, one lower than
                    // the stored format.
                    int selectedItem = (int) spinner.getSelectedItemId();
                    Uri imageToShare;

                    switch (selectedItem) {
                        case 0:
                            // The helper gets the name with its extension appended and returns the
                            // Uri placed in EXTRA_STREAM.
                            imageToShare = getPDFToShare(context, bitmap, fileName + ".pdf");
                            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageToShare);
                            sharingIntent.setType("application/pdf");
                            break;

                        case 1:
                            imageToShare = getImageToShare(context, bitmap, fileName + ".png");
                            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageToShare);
                            sharingIntent.setType("image/png");
                            break;

                    }

                    // Launched from the button callback, because the dialog path returns before
                    // the chooser at the end of the method.
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });
            // Cancel dismisses the dialog without sharing anything.
            dialogBuilder.setNeutralButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            AlertDialog dialog = dialogBuilder.create();

            // Mirrors the dialog layout for right-to-left locales, as in saveBitmap.
            dialog.getWindow().getDecorView().setLayoutDirection(getLayoutDirectionFromLocale(Locale.getDefault()));

            dialog.show();

            if (getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                Typeface faceArabic = ResourcesCompat.getFont(context, R.font.hacentunisia);
                TextView textView = dialog.findViewById(android.R.id.message);
                // Applied after show for the same reason as in saveBitmap: the message view exists
                // only once the dialog is shown.
                textView.setTypeface(faceArabic);
            }

            // Returns here because the chooser is started from the OK button instead.
            return;
        } else {
            Uri imageToShare;

            if (selectedItem == 1) {
                // Stored value 1 shares a PDF and 2 a PNG, both without a dialog.
                imageToShare = getPDFToShare(context, bitmap, fileName + ".pdf");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, imageToShare);
                sharingIntent.setType("application/pdf");
            } else if (selectedItem == 2) {
                imageToShare = getImageToShare(context, bitmap, fileName + ".png");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, imageToShare);
                sharingIntent.setType("image/png");
            }

        }

        // Reached only when a format is stored; the dialog path starts its own chooser.
        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Inflates and shows the bottom sheet layout with no binding or listeners; the settings button
     * in onCreate builds its own wired copy instead.
     */
    public static void showBottomSheet(Context context) {
        // Code to show the bottom sheet
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_layout, null);
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

}
