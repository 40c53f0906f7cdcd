/*
 * Robolectric tests drive CcpActivity the way a user does: typing an account number, tapping the
 * copy, share and save controls, returning a cheque scan result, and using the tools, drawer, menu
 * and bottom bar. Each test builds a fresh activity through start(), which runs the main looper so
 * posted work is done before the checks. Clipboard, started-intent and dialog results are read
 * back through Robolectric shadows, and stored rows are counted through a CcpDbHelper opened on
 * the same application. Each test ends by asserting what the screen, the clipboard, the started
 * intents or the CCP table now hold.
 */
package dz.agmc.ccp2rip.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import dz.agmc.ccp2rip.ChequeScanner.ChequeCameraActivity;
import dz.agmc.ccp2rip.ChequeScanner.ChequeResult;
import dz.agmc.ccp2rip.Fresh;
import dz.agmc.ccp2rip.Helpers.CcpDbHelper;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CcpActivityTest {
    /**
     * Built when the test instance is constructed, before setUp runs. It reads the same database
     * the activity writes, so saved accounts can be counted here.
     */
    private final CcpDbHelper db = new CcpDbHelper(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // Runs before every test. The counts of exactly 1 asserted below only hold if the CCP
        // table starts empty each time.
        Fresh.start();
    }

    private static CcpActivity start() {
        CcpActivity activity = Robolectric.buildActivity(CcpActivity.class).setup().get();
        // Runs every message queued on the main looper, so work the activity posts during creation
        // is finished before any test looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        // Cast to TextView so it also reads EditText fields, which extend TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, String ccp) {
        ((EditText) activity.findViewById(R.id.etCCP)).setText(ccp);
        // Idling after setText lets text watchers and any posted updates finish, so the key and
        // RIP fields are already filled when the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedAccountGivesItsKeysAndRip() {
        // Set before start() so the setting is already stored when the activity is built and the
        // share button is tapped.
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setKeyBool(AppSettings.SettingKey.SHARE, true);
        CcpActivity activity = start();
        type(activity, "12345");
        assertEquals("80", text(activity, R.id.tvCleCCP));
        assertEquals("31", text(activity, R.id.tvCleRIP));
        // The RIP is laid out as 007, 99999, the account padded to ten digits (12345 becomes
        // 0000012345), then the RIP key 31. The copied and shared forms below are the same 20
        // digits without spaces.
        assertEquals("007 99999 0000012345 31", text(activity, R.id.tvRIP));

        activity.findViewById(R.id.ivCopyRIP).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("00799999000001234531", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.fab).performClick();
        // The started intent is a chooser wrapper; the actual send intent sits in its EXTRA_INTENT
        // extra.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("RIP: 00799999000001234531"));

        // Typing "0" should clear the results: the RIP hint is hidden and the CCP key is empty.
        type(activity, "0");
        assertEquals(View.GONE, activity.findViewById(R.id.tvRIPHint).getVisibility());
        assertEquals("", text(activity, R.id.tvCleCCP));
    }

    /** The first text field inside a view. */
    static EditText editText(View view) {
        // Depth-first search in child order: returns the view itself if it is an EditText,
        // otherwise the first match found inside its children, or null when the tree holds no
        // EditText.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void accountSavedUnderANameAndADuplicateRefused() {
        CcpActivity activity = start();
        type(activity, "12345");
        activity.findViewById(R.id.cvSave).performClick();
        // The save click opens the naming dialog; it is the most recent dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name field is found by walking the dialog's decor view rather than by id.
        editText(dialog.getWindow().getDecorView()).setText("Home");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one row must exist after confirming, and the lookup by CCP_NAME proves it was
        // stored under the typed name.
        assertEquals(1, db.fetchTableCountAI(CcpDbHelper.TBL_CCP));
        android.database.Cursor row = db.read_all_data(CcpDbHelper.TBL_CCP, CcpDbHelper.CCP_NAME, "Home");
        assertEquals(1, row.getCount());
        row.close();

        // Saving the same account again must not add a row, so the count stays at 1.
        activity.findViewById(R.id.cvSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, db.fetchTableCountAI(CcpDbHelper.TBL_CCP));
    }

    @Test
    public void chequeReadByTheScannerIsTakenAndSaved() {
        // With NOTE already set, the scan button goes straight to the camera, unlike the next test
        // where the note dialog appears first.
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setKeyBool(AppSettings.SettingKey.NOTE, true);
        CcpActivity activity = start();
        activity.findViewById(R.id.ivScanCCP).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChequeCameraActivity.class.getName(), request.getComponent().getClassName());
        ChequeResult cheque = new ChequeResult();
        // The scanned text is put into the CCP field unchanged, and the account is saved at once,
        // giving one row without any dialog.
        cheque.chequeText = "0012345678";
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("Cheque", cheque));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0012345678", text(activity, R.id.etCCP));
        assertEquals(1, db.fetchTableCountAI(CcpDbHelper.TBL_CCP));
    }

    @Test
    public void firstScanShowsTheNoteThenOpensTheScanner() {
        CcpActivity activity = start();
        activity.findViewById(R.id.ivScanCCP).performClick();
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is compared with the dialog_message_text resource, so the test holds in any
        // locale.
        assertEquals(activity.getString(R.string.dialog_message_text), ((TextView) note.findViewById(android.R.id.message)).getText().toString());
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only after the note is accepted is the camera activity started for a result.
        assertEquals(ChequeCameraActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void toolsDrawerMenuAndBottomBarOpenEachScreen() {
        CcpActivity activity = start();
        activity.findViewById(R.id.fabTaxes).performClick();
        assertEquals(FeesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.fabMandat).performClick();
        assertEquals(MandatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // items and screens are parallel arrays: the menu item at index i must open the screen at
        // index i.
        int[] items = {R.id.nav_tax, R.id.nav_mandat, R.id.nav_settings, R.id.nav_privacy_policy, R.id.nav_info};
        Class<?>[] screens = {FeesActivity.class, MandatActivity.class, CcpSettingsActivity.class, CcpPrivacyPolicyActivity.class, CcpAboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            // getNextStartedActivity consumes one intent per call, so each menu action is checked
            // right after it runs.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(CcpSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_lang);
        // The language action only has to show some dialog; its contents are not checked.
        assertNotNull(ShadowDialog.getLatestDialog());

        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_list);
        shadowOf(Looper.getMainLooper()).idle();
        // The navigation destination ids match the bottom bar's menu item ids.
        assertEquals(R.id.nav_list, Navigation.findNavController(activity, R.id.nav_host_fragment_content_ccp).getCurrentDestination().getId());
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_settings);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_settings, Navigation.findNavController(activity, R.id.nav_host_fragment_content_ccp).getCurrentDestination().getId());
    }

    @Test
    public void aClosedMainScreenNoLongerListensForRecreate() {
        // After the activity is destroyed, no receiver for "recreate_activity_main" may remain
        // registered with the application.
        Robolectric.buildActivity(CcpActivity.class).setup().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("recreate_activity_main")).isEmpty());
    }
}
