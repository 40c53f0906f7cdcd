/*
 * Settings screen that shows the saved theme, language, dynamic-color and tools choices, and lets
 * the user change them through switches and dialogs. Each setting is stored through ThemePrefs,
 * AppSettings or LocaleHelper, and the "recreate_activity_main" and "refresh_button_visible"
 * broadcasts tell other screens to react. A dynamic-color change recreates this activity. A
 * language chosen in the LanguageHelper dialog comes back through onLanguageChange, which stores
 * the code and then applies it.
 */
package dz.agmc.ccp2rip.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import base.AppBaseActivity;

import app.ui.binding.SettingsActivityBinding;

import dz.agmc.ccp2rip.Helpers.AdManager;
import dz.agmc.ccp2rip.Helpers.LanguageChangeListener;
import dz.agmc.ccp2rip.Helpers.LanguageHelper;
import dz.agmc.ccp2rip.Helpers.LocaleHelper;
import dz.agmc.ccp2rip.Helpers.ThemePrefs;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppSettings;
import dz.agmc.ccp2rip.Utils.AppUtils;


import java.util.List;
import java.util.Locale;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class CcpSettingsActivity extends AppBaseActivity implements LanguageChangeListener {

    /**
     * Created in onCreate and read by the tools switch listener to save its state.
     */
    private AppSettings settings;
    private SettingsActivityBinding binding;

    /**
     * Apply the dynamic colors setting and recreate the activity.
     *
     * @param enabled true to use the dynamic theme, false to use the default theme.
     */
    private void applyDynamicColorsChange(boolean enabled) {
        // The preference is saved before the broadcast and recreate(), so both this activity and
        // the one receiving "recreate_activity_main" read the new value when they rebuild.
        ThemePrefs.setDynamicColorsEnabled(this, enabled);
        sendBroadcast(new Intent("recreate_activity_main"));
        recreate();
        // Zero animations make the recreate swap in place instead of playing a transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Handle the dynamic colors toggle, applying a change after a short delay.
     * 
     * @param switchView The toggle switch view
     * @param isChecked The new checked state
     */
    void handleDynamicColorChange(CompoundButton switchView, boolean isChecked) {
        // A toggle that matches the stored preference posts nothing. Otherwise the change runs 250
        // ms later on the switch's view instead of inside the listener.
        if (ThemePrefs.isDynamicColorsEnabled(this) != isChecked) {
            switchView.postDelayed(() -> applyDynamicColorsChange(isChecked), 250);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SettingsActivityBinding.inflate(getLayoutInflater());
        settings = AppSettings.getInstance(this);
        // Both switches are seeded here, before their listeners are attached further down, so
        // these setChecked calls do not save a value or send a broadcast.
        binding.switchMaterialYou.setChecked(ThemePrefs.isDynamicColorsEnabled(this));
        binding.buttonTools.setChecked(settings.getKeyBool(AppSettings.SettingKey.TOOLS));

        setContentView(binding.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(),
                this::applyInsets);

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setTitle(R.string.ccp_action_settings);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        int currentTheme = ThemePrefs.getAppliedTheme(this);
        final String[] items = getResources().getStringArray(R.array.theme_items);
        // The applied theme index is used directly as an index into theme_items, so it must fall
        // inside that array. For example, index 1 shows the second entry as the button hint.
        binding.buttonTheme.setHint(items[currentTheme]);
        binding.buttonRateApp.setOnClickListener(v -> AppUtils.launchMarket(this));
        binding.buttonShareApp.setOnClickListener(v -> AppUtils.share(this));
        binding.buttonAppVersion.setHint(AppUtils.getVersionName(this));
        binding.buttonAppVersion.setEnabled(false);

        binding.buttonLanguage.setOnClickListener(view -> {
            String currentAppLanguageCode = LocaleHelper.getAppLocale(this);
            LanguageHelper.showChangeLanguageDialog(this, currentAppLanguageCode);
        });

        // Each toggle saves the value first and then broadcasts "refresh_button_visible" so
        // listeners read the new state.
        binding.buttonTools.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Save the state of the switch
            settings.setKeyBool(AppSettings.SettingKey.TOOLS, isChecked);
            Intent intent = new Intent("refresh_button_visible");
            sendBroadcast(intent);
        });

        // Show the current language as hint
        String languagePref = LocaleHelper.getAppLocale(this);
        List<LanguageHelper.Language> languages = LanguageHelper.languagesList();
        // If no language code matches the stored locale, the loop ends without a match and the
        // hint is left unset.
        for (LanguageHelper.Language language : languages) {
            if (languagePref.equals(language.Code)) {
                binding.buttonLanguage.setHint(language.NativeName);
                break;  // Exit loop once the matching language is found
            }
        }

        binding.buttonTheme.setOnClickListener(view -> {
            MaterialAlertDialogBuilder builder;
            // Right-to-left locales get the custom dialog style. A theme value of 0 lets the
            // builder use its default theme.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                builder = new MaterialAlertDialogBuilder(CcpSettingsActivity.this, R.style.CustomAlertDialogTheme);
            } else {
                builder = new MaterialAlertDialogBuilder(CcpSettingsActivity.this, 0);
            }

            builder.setTitle(R.string.fragment_settings_theme);
            builder.setIcon(R.drawable.ic_light_mode);
            builder.setSingleChoiceItems(new ArrayAdapter<String>(
                    CcpSettingsActivity.this, R.layout.list_item_single_choice, android.R.id.text1, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    return super.getView(position, convertView, parent);
                }
            }, ThemePrefs.getAppliedTheme(CcpSettingsActivity.this), (dialog, which) -> {
                // No operations
            });

            builder.setPositiveButton(R.string.ok_btn, (dialog, which) -> {
                // The checked row is read when OK is pressed. Picking the third row gives 2, which
                // is passed to applyTheme and also picks items[2] as the new hint. Cancel only
                // dismisses the dialog, so nothing is applied.
                int selectedItem = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                // Apply selected theme
                ThemePrefs.applyTheme(CcpSettingsActivity.this, selectedItem);
                binding.buttonTheme.setHint(items[selectedItem]);
            });

            builder.setNeutralButton(R.string.cancel_btn, (dialog, which) -> dialog.dismiss());

            AlertDialog dialog = builder.create();

            // The decor view gets the same locale direction used to choose the style, so the
            // dialog's layout mirrors for RTL languages.
            dialog.getWindow().getDecorView()
                    .setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));

            dialog.show();
        });

        binding.switchMaterialYou.setOnCheckedChangeListener(this::handleDynamicColorChange);
    }

    // Pad the content for the window insets and the app bar for the top inset
    private WindowInsetsCompat applyInsets(View view, WindowInsetsCompat windowInsets) {
        // The left, right and bottom insets pad the root, and the top inset pads the app bar
        // instead. Returning CONSUMED stops child views from applying the insets again.
        final Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        view.setPadding(insets.left, 0, insets.right, insets.bottom);
        binding.appBarLayout.setPadding(0, insets.top, 0, 0);

        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is routed through the back dispatcher, so any registered back callbacks run just as
        // for the back key.
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the activity returns to the foreground, so the load is skipped
        // while the banner container is already visible.
        if (binding.layoutBannerContainer.getVisibility() != View.VISIBLE) {
            AdManager.loadBannerAds(this, binding.layoutBannerContainer);
        }
    }

    @Override
    public void onLanguageChange(String languageCode) {
        LocaleHelper.setAppLocale(this, languageCode);
        LocaleHelper.applyLocale(languageCode);
    }
}
