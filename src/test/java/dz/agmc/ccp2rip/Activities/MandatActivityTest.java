/*
 * Robolectric tests for MandatActivity that fill a transfer order, save it through the options
 * menu, and count the rows in the mandate table. fillTransfer builds the usual valid order: it
 * stores one saved account, types the sender fields, then runs the account picker for real and
 * feeds its result back as the beneficiary. The other tests start from that order and change one
 * thing, such as a blank field, a wrong key, the check setting or the number of saves. The last
 * tests return a scanned ID document and toggle the optional fields.
 */
package dz.agmc.ccp2rip.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.payments.CcpTimedAccount;

import com.google.android.material.chip.Chip;

import dz.agmc.ccp2rip.Components.AutofitCurrencyEditTextWithSuffix;
import dz.agmc.ccp2rip.Helpers.CcpDbHelper;
import dz.agmc.ccp2rip.MrzScanner.MrzDocumentData;
import dz.agmc.ccp2rip.MrzScanner.MrzParser2;
import dz.agmc.ccp2rip.Fresh;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MandatActivityTest {
    @Before
    public void setUp() {
        Fresh.start();
    }

    /**
     * Reads the same database the activity writes, so stored() sees every saved order.
     */
    private final CcpDbHelper db = new CcpDbHelper(RuntimeEnvironment.getApplication());

    static MandatActivity start() {
        // Set to false before the activity is built, so each test starts from the same value.
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setKeyBool(AppSettings.SettingKey.MANDAT_OPEN, false);
        MandatActivity activity = Robolectric.buildActivity(MandatActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Sets text directly, without idling; callers idle later, usually inside save().
     */
    static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void amount(Activity activity, String keys) {
        AutofitCurrencyEditTextWithSuffix field = activity.findViewById(R.id.etAmount);
        // Same key-by-key insert as in the fees tests, so the currency field formats the amount as
        // it is typed.
        for (char key : keys.toCharArray()) field.getText().insert(field.getSelectionStart(), String.valueOf(key));
    }

    static void save(Activity activity) {
        // Saves through the options menu item, then idles so dialogs and database writes finish
        // before counts are read.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int stored() {
        // Counts the rows of the mandate table.
        return db.fetchTableCountAI(CcpDbHelper.TBL_MANDAT);
    }

    /** A transfer, filled as a user does: typed, and the beneficiary taken from the saved accounts. */
    static MandatActivity fillTransfer(CcpDbHelper db) {
        // One saved account, Shop with CCP 67890 and key 90, becomes the only entry the picker can
        // offer.
        db.add_item(CcpDbHelper.TBL_CCP, new CcpTimedAccount("Shop", "67890", "90", "44", "t"));
        MandatActivity activity = start();
        ((Chip) activity.findViewById(R.id.chip2)).setChecked(true);
        set(activity, R.id.etCCP, "12345");
        set(activity, R.id.etCleCCP, "80");
        amount(activity, "1500");
        set(activity, R.id.etSenderLastName, "Benali");
        set(activity, R.id.etSenderFirstName, "Ahmed");
        set(activity, R.id.etSenderAddress, "Alger");

        // The import button starts ImportAccountActivity for a result; its request intent is
        // reused to build that activity.
        activity.findViewById(R.id.ivBeneficiaryImport).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ImportAccountActivity accounts = Robolectric.buildActivity(ImportAccountActivity.class, request).setup().get();
        ((SearchView) ReflectionHelpers.getField(accounts, "searchView")).setQuery("sho", false);
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        // Measure and layout create the list rows, so the first row exists to be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Tapping the first row's info view sets the picker's result.
        list.getChildAt(0).findViewById(R.id.info).performClick();
        // Sends the picker's result code and intent back to the mandate screen, as if the picker
        // had closed.
        shadowOf(activity).receiveResult(request, shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        set(activity, R.id.etBeneficiaryLastName, "Saidi");
        set(activity, R.id.etBeneficiaryAddress, "Oran");
        // Returned filled but not saved; each test decides when to save.
        return activity;
    }

    @Test
    public void transferFilledWithAnImportedAccountIsSaved() {
        MandatActivity activity = fillTransfer(db);
        // The import fills CCP 67890, key 90, and puts the account name Shop into the first-name
        // field.
        assertEquals("67890", ((EditText) activity.findViewById(R.id.etBeneficiaryCCP)).getText().toString());
        assertEquals("90", ((EditText) activity.findViewById(R.id.etBeneficiaryCleCCP)).getText().toString());
        assertEquals("Shop", ((EditText) activity.findViewById(R.id.etBeneficiaryFirstName)).getText().toString());

        save(activity);
        assertEquals(1, stored());
        Cursor row = db.read_all_data(CcpDbHelper.TBL_MANDAT);
        row.moveToFirst();
        // With chip2 checked in fillTransfer, the stored operation is 1, and the amount is stored
        // as the typed digits, 1500, without formatting.
        assertEquals(1, row.getInt(row.getColumnIndexOrThrow(CcpDbHelper.MANDAT_OPERATION)));
        assertEquals("1500", row.getString(row.getColumnIndexOrThrow(CcpDbHelper.MANDAT_AMOUNT)));
        assertEquals("67890", row.getString(row.getColumnIndexOrThrow(CcpDbHelper.MANDAT_BEN_CCP)));
        row.close();
    }

    @Test
    public void emptyRequiredFieldOrWrongKeyStopsTheSave() {
        MandatActivity activity = fillTransfer(db);
        set(activity, R.id.etSenderLastName, "");
        save(activity);
        // A blank required field blocks the save and shows a dialog.
        assertEquals(0, stored());
        assertNotNull(ShadowDialog.getLatestDialog());

        set(activity, R.id.etSenderLastName, "Benali");
        set(activity, R.id.etCleCCP, "99");
        // 99 is not the key for 12345 (the CCP tests expect 80), so the save is refused.
        save(activity);
        assertEquals(0, stored());

        // With MANDAT_CHECK2 off, the same wrong key no longer blocks the save.
        AppSettings.getInstance(activity).setKeyBool(AppSettings.SettingKey.MANDAT_CHECK2, false);
        save(activity);
        assertEquals(1, stored());
    }

    @Test
    public void ripKeyWarningLetsTheUserEditOrSave() {
        MandatActivity activity = fillTransfer(db);
        ((Chip) activity.findViewById(R.id.chip9)).setChecked(true);
        // chip9 is chosen and all fields are shown before the key is changed.
        activity.findViewById(R.id.showFields).performClick();
        // 31 is the account's RIP key, not its CCP key: the key check lets it pass with a warning.
        set(activity, R.id.etCleCCP, "31");
        save(activity);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        // AlertDialog has no title getter, so the title is read by reflection from the mAlert
        // field's mTitle and compared with mandat_check3.
        assertEquals(activity.getString(R.string.mandat_check3), ReflectionHelpers.getField(
                ReflectionHelpers.getField(warning, "mAlert"), "mTitle").toString());
        // The neutral button goes back to editing; nothing is stored.
        warning.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, stored());

        save(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving again and confirming with the positive button stores the order despite the
        // warning.
        assertEquals(1, stored());
    }

    @Test
    public void eleventhNewOrderIsRefused() {
        MandatActivity activity = fillTransfer(db);
        // Each save of the same filled screen adds a new row, up to ten.
        for (int i = 0; i < 10; i++) save(activity);
        assertEquals(10, stored());
        save(activity);
        // The eleventh save is refused and the count stays at 10.
        assertEquals(10, stored());
    }

    @Test
    public void idDocumentFromTheScannerFillsThePostalFields() {
        MandatActivity activity = start();
        activity.findViewById(R.id.idScan).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The three MRZ lines are parsed into a MrzDocumentData, which is passed back as the "Mrz"
        // extra, as the scanner would return it.
        MrzDocumentData card = MrzParser2.getDocumentData(
                "IDDZA1234567897<<<<<<<<<<<<<<<\n9003152M3006140DZA<<<<<<<<<<<6\nBENALI<<AHMED");
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("Mrz", card));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("123456789", ((EditText) activity.findViewById(R.id.etN)).getText().toString());
        // The displayed date may contain U+200F right-to-left marks, which are removed before
        // comparing.
        assertEquals("15/06/2020", ((EditText) activity.findViewById(R.id.etDelivre)).getText().toString().replace("\u200f", ""));
        // The ID type spinner is set to "CIN".
        assertEquals("CIN", ((android.widget.Spinner) activity.findViewById(R.id.etPI)).getSelectedItem());
    }

    @Test
    public void showAllOrOnlyRequiredFields() {
        MandatActivity activity = start();
        // Optional fields start hidden; each showFields click toggles them, shown then hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.llMandat).getVisibility());
        activity.findViewById(R.id.showFields).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llMandat).getVisibility());
        activity.findViewById(R.id.showFields).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.llMandat).getVisibility());
    }
}
