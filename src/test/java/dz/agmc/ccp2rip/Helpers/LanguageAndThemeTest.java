/*
 * Drives the language dialog and the theme preferences through a bare AppCompat activity. Host
 * stands in for the settings screen: it records the chosen code and applies it through
 * LocaleHelper. The tests check that the dialog lists three languages with the current one
 * checked, and that a choice is applied only on the positive button. They also check that the
 * theme index saved by ThemePrefs sets AppCompat's night mode.
 */
package dz.agmc.ccp2rip.Helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import dz.agmc.ccp2rip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageAndThemeTest {

    /** A screen that takes the language change as the app's settings screen does. */
    public static class Host extends AppCompatActivity implements LanguageChangeListener {
        /**
         * Stays null until the dialog confirms a choice, which is how cancelChangesNothing tells
         * that nothing happened.
         */
        String changed;

        @Override
        public void onLanguageChange(String code) {
            changed = code;
            // Stores the code for the app first, then applies it to AppCompat's locales; the test
            // reads back both.
            LocaleHelper.setAppLocale(this, code);
            LocaleHelper.applyLocale(code);
        }
    }

    private static Host host() {
        Host host = Robolectric.buildActivity(Host.class).create().get();
        // The theme is set after create on the activity that the dialog is built from.
        host.setTheme(R.style.AppTheme);
        return host;
    }

    @Test
    public void languageChosenInTheDialogIsStoredAndApplied() {
        Host host = host();
        LanguageHelper.showChangeLanguageDialog(host, "fr");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(3, list.getAdapter().getCount());
        // With "fr" passed as the current language, position 2 is checked, so the list order puts
        // fr third.
        assertEquals(2, list.getCheckedItemPosition());

        // Clicking an item only selects it; the listener fires once the positive button is
        // pressed.
        shadowOf(list).performItemClick(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main thread before the stored and applied locales are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("ar", host.changed);
        assertEquals("ar", LocaleHelper.getAppLocale(host));
        assertEquals("ar", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }

    @Test
    public void cancelChangesNothing() {
        Host host = host();
        LanguageHelper.showChangeLanguageDialog(host, "fr");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(1);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button discards the item clicked earlier, so the listener is never called.
        assertNull(host.changed);
    }

    @Test
    public void themeChosenByIndexIsStoredAndApplied() {
        Host host = host();
        // Index 0 is expected before anything has been stored.
        assertEquals(0, ThemePrefs.getAppliedTheme(host));
        ThemePrefs.applyTheme(host, 2);
        assertEquals(2, ThemePrefs.getAppliedTheme(host));
        // Index 2 stores the choice and forces night mode on; index 1 forces it off.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        ThemePrefs.applyTheme(host, 1);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        ThemePrefs.setDynamicColorsEnabled(host, true);
        assertTrue(ThemePrefs.isDynamicColorsEnabled(host));
    }
}
