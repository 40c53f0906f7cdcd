/*
 * Drives the real screens under Robolectric: accounts are placed straight in the database, screens
 * are opened and clicked, and the outcome is read back from the database, the settings store,
 * dialogs or started intents. The helpers open the main screen on a tab, lay out the list so rows
 * exist, click a row's button and confirm its dialog, and answer a file picker as a user would.
 * Main-looper work queued by a click is run with idle before anything is asserted.
 */
package dz.agmc.ccp2rip.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.payments.CcpTimedAccount;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dz.agmc.ccp2rip.Fragments.ListFragment;
import dz.agmc.ccp2rip.Fresh;
import dz.agmc.ccp2rip.Helpers.CcpDbHelper;
import dz.agmc.ccp2rip.Helpers.ThemePrefs;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppSettings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AccountsAndSettingsTest {
    /**
     * Opens the same database the screens use, so rows added here show on the list and changes
     * made through the screens can be counted here.
     */
    private final CcpDbHelper db = new CcpDbHelper(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        Fresh.start();
    }

    private static CcpActivity list() {
        return openTab(R.id.nav_list);
    }

    /** The main screen, on the bottom bar's tab itemId. */
    private static CcpActivity openTab(int itemId) {
        // setup() takes the activity through create, start and resume; selecting the tab then
        // navigates, and idle runs the queued navigation so the page is showing on return.
        CcpActivity activity = Robolectric.buildActivity(CcpActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(itemId);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView rows(Activity activity) {
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Measured 1000 pixels wide with free height and laid out on a 1000 by 4000 area, so that
        // row views are bound; without a layout, getChildAt and findViewHolderForAdapterPosition
        // give null. Each call lays out again, so the rows reflect the latest data.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rows.layout(0, 0, 1000, 4000);
        return rows;
    }

    private static ListFragment page(CcpActivity activity) {
        // The list page shown is the primary navigation fragment inside the nav host's child
        // manager.
        return (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_ccp)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Deletes the row at position 0 and confirms. */
    private static void deleteFirstRow(CcpActivity activity) {
        rows(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the deletion queued by the confirm click before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void importFile(CcpActivity activity, Uri file) {
        shadowOf(activity).clickMenuItem(R.id.action_import);
        // The import menu starts a picker for a result; answering it with RESULT_OK and the file
        // URI acts as the user choosing that file.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));
    }

    @Test
    public void savedAccountsAreListedSearchedAndDeleted() {
        db.add_item(CcpDbHelper.TBL_CCP, new CcpTimedAccount("Home", "0000012345", "80", "31", "t"));
        db.add_item(CcpDbHelper.TBL_CCP, new CcpTimedAccount("Shop", "0000067890", "90", "44", "t"));
        CcpActivity activity = list();
        // The header reads the account_total string, a space and the count, here 2.
        assertEquals(activity.getString(R.string.account_total) + " 2", ((TextView) activity.findViewById(R.id.tvAccountExists)).getText().toString());

        ((SearchView) ReflectionHelpers.getField(page(activity), "searchView")).setQuery("shop", false);
        // The query "shop" finds "Shop", so matching ignores case; clearing the query brings both
        // rows back.
        assertEquals(1, rows(activity).getAdapter().getItemCount());
        ((SearchView) ReflectionHelpers.getField(page(activity), "searchView")).setQuery("", false);

        // Copy puts the RIP on the clipboard: 00799999, the ten-digit account, then the fourth
        // value given to CcpTimedAccount.
        rows(activity).getChildAt(0).findViewById(R.id.ivCopy).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("00799999000001234531", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Deleting one of the two rows leaves one in the table.
        deleteFirstRow(activity);
        assertEquals(1, db.fetchTableCountAI(CcpDbHelper.TBL_CCP));
    }

    @Test
    public void editedRowGetsItsKeysAgainAndClearAllEmptiesTheList() {
        db.add_item(CcpDbHelper.TBL_CCP, new CcpTimedAccount("Home", "0000012345", "80", "31", "t"));
        CcpActivity activity = list();
        rows(activity).getChildAt(0).findViewById(R.id.edit).performClick();
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) editor.findViewById(R.id.etCCP)).setText("67890");
        // A short number is saved zero-padded to ten digits, which is why the lookup below uses
        // 0000067890.
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.database.Cursor row = db.read_all_data(CcpDbHelper.TBL_CCP, CcpDbHelper.CCP_CCP, "0000067890");
        assertTrue(row.moveToFirst());
        // The stored key, 90, is the one computed for the new number, not the 80 inserted first.
        assertEquals("90", row.getString(row.getColumnIndexOrThrow(CcpDbHelper.CCP_CLE_CCP)));
        row.close();

        // Clear all asks for confirmation too, and then empties the whole table.
        shadowOf(activity).clickMenuItem(R.id.action_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, db.fetchTableCountAI(CcpDbHelper.TBL_CCP));
    }

    @Test
    public void oldStoredListIsMovedIntoTheDatabaseOnce() {
        AppSettings settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        // Two accounts in the older bracketed text form: each gives a name, a number, then two
        // keys.
        settings.setKeyStr(AppSettings.SettingKey.CCP, "[Home,0000012345,80,31][Shop,0000067890,90,44]");
        // Opening the list moves them into the table and deletes the setting key, so they cannot
        // be moved a second time.
        list();
        assertEquals(2, db.fetchTableCountAI(CcpDbHelper.TBL_CCP));
        assertTrue(!settings.isKeyExist(AppSettings.SettingKey.CCP));
    }

    @Test
    public void accountsExportedToAFileAndImportedBack() throws Exception {
        db.add_item(CcpDbHelper.TBL_CCP, new CcpTimedAccount("Home", "0000012345", "80", "31", "t"));
        CcpActivity activity = list();
        Uri file = Uri.fromFile(new File(activity.getFilesDir(), "accounts.ccp"));
        ByteArrayOutputStream exported = new ByteArrayOutputStream();
        // Writes from the screen to this URI go into the byte array instead of a file.
        shadowOf(activity.getContentResolver()).registerOutputStream(file, exported);
        shadowOf(activity).clickMenuItem(R.id.action_export);
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chooser offers the create-document target beside Drive; the user picks it.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, ((Intent) create.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getAction());
        // After this answer the export bytes are in exported.
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(file));

        db.deleteData(CcpDbHelper.TBL_CCP);
        CcpActivity again = list();
        // The export went only to the byte array, so its bytes are written to the real file that
        // the import will open.
        try (FileOutputStream out = new FileOutputStream(new File(again.getFilesDir(), "accounts.ccp"))) {
            out.write(exported.toByteArray());
        }
        importFile(again, file);
        // One account comes back after an import into an empty table.
        assertEquals(1, db.fetchTableCountAI(CcpDbHelper.TBL_CCP));
        // Importing the same file again adds nothing.
        importFile(again, file);
        assertEquals(1, db.fetchTableCountAI(CcpDbHelper.TBL_CCP));
    }

    @Test
    public void aRowDeletedAfterADragLeavesTheDatabase() {
        db.add_item(CcpDbHelper.TBL_CCP, new CcpTimedAccount("Home", "0000012345", "80", "31", "t"));
        db.add_item(CcpDbHelper.TBL_CCP, new CcpTimedAccount("Shop", "0000067890", "90", "44", "t"));
        CcpActivity activity = list();
        RecyclerView rows = rows(activity);
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(page(activity), "simpleCallback");
        RecyclerView.ViewHolder home = rows.findViewHolderForAdapterPosition(0);
        // Home, at position 0, is dragged onto Shop's place; clearView ends the drag, as a user's
        // release would.
        drag.onMove(rows, home, rows.findViewHolderForAdapterPosition(1));
        drag.clearView(rows, home);

        // Position 0 now holds Shop, so Shop is deleted and Home is the row left, which shows that
        // the deletion follows the order after the drag.
        deleteFirstRow(activity);
        android.database.Cursor left = db.read_all_data(CcpDbHelper.TBL_CCP);
        assertEquals(1, left.getCount());
        assertTrue(left.moveToFirst());
        assertEquals("Home", left.getString(left.getColumnIndexOrThrow(CcpDbHelper.CCP_NAME)));
        left.close();
    }

    @Test
    public void aDragDuringASearchMovesTheAccountsShown() {
        for (String name : new String[]{"Home", "Shop", "Home 2"}) {
            db.add_item(CcpDbHelper.TBL_CCP, new CcpTimedAccount(name, "0000012345", "80", "31", "t"));
        }
        CcpActivity activity = list();
        ((SearchView) ReflectionHelpers.getField(page(activity), "searchView")).setQuery("home", false);
        // Only Home and Home 2 are shown; dragging the first onto the second swaps them.
        RecyclerView rows = rows(activity);
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(page(activity), "simpleCallback");
        RecyclerView.ViewHolder home = rows.findViewHolderForAdapterPosition(0);
        drag.onMove(rows, home, rows.findViewHolderForAdapterPosition(1));
        drag.clearView(rows, home);

        android.database.Cursor stored = db.read_all_data(CcpDbHelper.TBL_CCP);
        StringBuilder names = new StringBuilder();
        while (stored.moveToNext()) names.append(stored.getString(stored.getColumnIndexOrThrow(CcpDbHelper.CCP_NAME))).append(';');
        stored.close();
        // Shop, hidden by the search, keeps its middle place while the two accounts shown swap.
        assertEquals("Home 2;Shop;Home;", names.toString());
    }

    @Test
    public void anImportedAccountCanBeDeleted() throws Exception {
        CcpActivity activity = list();
        File file = new File(activity.getFilesDir(), "accounts.ccp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            // Builds an import file by hand: the header string, the record count, then each
            // record's five fields in constructor order, all in DataOutputStream form.
            out.writeUTF("CCP1");
            out.writeInt(1);
            for (String field : new String[]{"Home", "0000012345", "80", "31", "t"}) {
                out.writeUTF(field);
            }
        }
        importFile(activity, Uri.fromFile(file));
        assertEquals(1, db.fetchTableCountAI(CcpDbHelper.TBL_CCP));

        deleteFirstRow(activity);
        // An imported row can be removed through the list like any other.
        assertEquals(0, db.fetchTableCountAI(CcpDbHelper.TBL_CCP));
    }

    @Test
    public void ccpSettingsAreStored() {
        CcpActivity activity = openTab(R.id.nav_settings);
        AppSettings settings = AppSettings.getInstance(activity);
        // The value before the click is read first, so the check holds whatever the default is.
        boolean share = settings.getKeyBool(AppSettings.SettingKey.SHARE);
        activity.findViewById(R.id.button_share).findViewById(R.id.switch_button).performClick();
        assertEquals(!share, settings.getKeyBool(AppSettings.SettingKey.SHARE));
    }

    @Test
    public void appSettingsThemeToolsAndVersion() {
        CcpSettingsActivity activity = Robolectric.buildActivity(CcpSettingsActivity.class).setup().get();
        activity.findViewById(R.id.button_theme).performClick();
        AlertDialog themes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 of the theme list is the dark choice: it is stored as 2 and switches AppCompat to
        // night mode.
        shadowOf(themes.getListView()).performItemClick(2);
        themes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ThemePrefs.getAppliedTheme(activity));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        boolean tools = AppSettings.getInstance(activity).getKeyBool(AppSettings.SettingKey.TOOLS);
        activity.findViewById(R.id.button_tools).findViewById(R.id.switch_button).performClick();
        assertEquals(!tools, AppSettings.getInstance(activity).getKeyBool(AppSettings.SettingKey.TOOLS));

        activity.findViewById(R.id.button_rate_app).performClick();
        // Rating opens a link that contains the app's package name.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().contains("dz.agmc.ccp2rip"));

        activity.findViewById(R.id.button_language).performClick();
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the language list stores "en", which getAppLocale then returns.
        shadowOf(languages.getListView()).performItemClick(1);
        languages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", dz.agmc.ccp2rip.Helpers.LocaleHelper.getAppLocale(activity));
    }

    @Test
    public void aboutShowsTheVersionAndThePrivacyPageLoads() {
        CcpAboutActivity about = Robolectric.buildActivity(CcpAboutActivity.class).setup().get();
        // The version label ends with the build's version name.
        assertTrue(((TextView) about.findViewById(R.id.tvVersion)).getText().toString().endsWith("1.0"));
        about.findViewById(R.id.update).performClick();
        assertTrue(shadowOf(about).getNextStartedActivity().getData().toString().contains("id=dz.agmc.ccp2rip"));
        about.findViewById(R.id.website).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());
        about.findViewById(R.id.privacy).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        // Privacy starts CcpPrivacyPolicyActivity by class name; that same intent then builds the
        // page, which loads the bundled ccp_pp.html asset.
        assertEquals(CcpPrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());

        CcpPrivacyPolicyActivity page = Robolectric.buildActivity(CcpPrivacyPolicyActivity.class, privacy).setup().get();
        assertEquals("file:///android_asset/ccp_pp.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
