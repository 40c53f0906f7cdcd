/*
 * Drives the money-order history screen of MandatActivity end to end under Robolectric. It checks
 * that the list, favourites, deletion, drag reordering, search, editing, file export and import,
 * the open-after-save preview and the settings tab all reach the database or the settings. Every
 * test starts from the two orders stored in setUp, and history() opens the screen on its history
 * tab. The helpers rows and laidOut then force a layout so that rows can be clicked. storedAmounts
 * reads the stored order back through MandatUtils, so each drag is checked against what is saved
 * rather than what is shown.
 */
package dz.agmc.ccp2rip.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.payments.MoneyOrder;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dz.agmc.ccp2rip.Fragments.MandatHistoryFragment;
import dz.agmc.ccp2rip.Fresh;
import dz.agmc.ccp2rip.Helpers.CcpDbHelper;
import dz.agmc.ccp2rip.Helpers.CcpSlipRendererTest;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppSettings;
import dz.agmc.ccp2rip.Utils.MandatUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MandatHistoryTest {
    /**
     * Opened on the test's application, so it reads and writes the same database as the screens
     * under test.
     */
    private final CcpDbHelper db = new CcpDbHelper(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // Must run before anything touches settings or files, so that no cached instance from an
        // earlier test's application is reused.
        Fresh.start();
        // Orders are stored in the order added, so these two are the first and second stored
        // orders, 1500 then 200. Later tests address them by the ids "1" and "2".
        db.add_item(CcpDbHelper.TBL_MANDAT, CcpSlipRendererTest.order("1500"));
        db.add_item(CcpDbHelper.TBL_MANDAT, CcpSlipRendererTest.order("200"));
    }

    private static MandatActivity history() {
        // setup() takes the activity through create, start and resume, so its views and first
        // fragment exist before the tab is switched.
        MandatActivity activity = Robolectric.buildActivity(MandatActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_mandat_history);
        // Selecting the tab only queues the fragment change; idling the main looper runs it, so
        // the history page is in place when the caller looks for its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The rows of the All tab, laid out. */
    private static RecyclerView rows(Activity activity) {
        // The first recycler view found under the pager is taken as the All tab's list.
        return laidOut(((View) activity.findViewById(R.id.viewPager)).findViewById(R.id.recyclerView));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Measures at a fixed width of 1000 pixels with unspecified height, then lays out 4000
        // pixels high. This creates and binds every row of these small lists, so getChildAt or
        // findViewHolderForAdapterPosition can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    @Test
    public void storedOrdersAreListedMarkedFavouriteAndDeleted() {
        MandatActivity activity = history();
        RecyclerView list = rows(activity);
        assertEquals(2, list.getAdapter().getItemCount());

        // Child 0 is the first row; marking it favourite writes to the database, which is read
        // back through the favourites query.
        list.getChildAt(0).findViewById(R.id.favBtn).performClick();
        Cursor favourites = db.select_all_favorite_list();
        assertEquals(1, favourites.getCount());
        favourites.close();

        // Delete only asks for confirmation. The positive button of the latest dialog confirms it,
        // and the idle lets any work posted to the main thread finish before the count is read.
        list.getChildAt(1).findViewById(R.id.deleteBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, db.fetchTableCountAI(CcpDbHelper.TBL_MANDAT));
    }

    @Test
    public void aRecycledRowShowsItsOwnAmount() {
        // Stored after setUp's two orders, these land at adapter positions 2 and 3.
        db.add_item(CcpDbHelper.TBL_MANDAT, CcpSlipRendererTest.order(""));
        db.add_item(CcpDbHelper.TBL_MANDAT, CcpSlipRendererTest.order("12."));
        // With the separator setting on, amounts are formatted, so the check on position 3 only
        // requires the text to begin with 12. rather than match it exactly.
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setKeyBool(AppSettings.SettingKey.MANDAT_SEPARATOR, true);
        RecyclerView list = rows(history());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Rebinding position 0's holder, which showed 1500, to position 2 reuses that row. An
        // empty amount must clear the text rather than leave the earlier value.
        list.getAdapter().onBindViewHolder(row, 2);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tvAmount)).getText().toString());
        list.getAdapter().onBindViewHolder(row, 3);
        assertTrue(((TextView) row.itemView.findViewById(R.id.tvAmount)).getText().toString().startsWith("12."));
    }

    /** Drags the first row of the tab onto the second and lets go. */
    private static void dragFirstOntoSecond(Fragment tab, RecyclerView rows) {
        // The callback is read by name from the fragment's private field simpleCallback, so
        // renaming that field breaks every drag test.
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(tab, "simpleCallback");
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        // onMove moves the first row onto the second, and clearView is what ItemTouchHelper calls
        // when a row is released. Calling both mirrors a full drag and drop.
        drag.onMove(rows, first, rows.findViewHolderForAdapterPosition(1));
        drag.clearView(rows, first);
    }

    private static java.util.List<String> storedAmounts(Activity activity) {
        java.util.List<String> amounts = new java.util.ArrayList<>();
        // loadAllData returns orders in their stored order, which is what the drag tests compare.
        for (MoneyOrder order : MandatUtils.loadAllData(activity)) {
            amounts.add(order.getAmount());
        }
        return amounts;
    }

    @Test
    public void reorderingFavouritesKeepsTheOtherOrders() {
        db.add_item(CcpDbHelper.TBL_MANDAT, CcpSlipRendererTest.order("300"));
        // With 300 added, ids 1 and 3 are the orders of 1500 and 300, so the favourites tab shows
        // just those two.
        db.update_fav("1", CcpDbHelper.FAVORITE_STATUS_CHECKED);
        db.update_fav("3", CcpDbHelper.FAVORITE_STATUS_CHECKED);
        MandatActivity activity = history();
        // Page 1 of the history pager is the favourites tab.
        Fragment favourites = ((MandatHistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .viewPagerMandatHistoryAdapter.getFragment(1);
        dragFirstOntoSecond(favourites, laidOut(favourites.getView().findViewById(R.id.recyclerView)));
        // The favourites sat in stored slots 0 and 2, around 200. Dragging 1500 onto 300 swaps
        // only those slots, giving 300, 200, 1500, and the non-favourite order keeps its place.
        assertEquals(java.util.Arrays.asList("300", "200", "1500"), storedAmounts(activity));
    }

    @Test
    public void aDragDuringASearchMovesTheOrdersShown() {
        // Order 2 is renamed so that a search can tell it apart from orders 1 and 3.
        db.update_item(CcpDbHelper.TBL_MANDAT, CcpDbHelper.MANDAT_BEN_LASTNAME, "Hamdi", CcpDbHelper.MANDAT_ID, "2");
        db.add_item(CcpDbHelper.TBL_MANDAT, CcpSlipRendererTest.order("300"));
        MandatActivity activity = history();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((androidx.appcompat.widget.SearchView) ReflectionHelpers.getField(page, "searchView")).setQuery("saidi", false);
        Fragment all = ((MandatHistoryFragment) page).viewPagerMandatHistoryAdapter.getFragment(0);
        dragFirstOntoSecond(all, rows(activity));
        // The query is set without submitting and leaves 1500 and 300 on screen. Swapping them
        // must move them within their stored slots and keep the hidden order 200 between them.
        assertEquals(java.util.Arrays.asList("300", "200", "1500"), storedAmounts(activity));
    }

    @Test
    public void historySearchedAndCleared() {
        db.update_item(CcpDbHelper.TBL_MANDAT, CcpDbHelper.MANDAT_BEN_LASTNAME, "Hamdi", CcpDbHelper.MANDAT_ID, "2");
        MandatActivity activity = history();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        androidx.appcompat.widget.SearchView search = ReflectionHelpers.getField(page, "searchView");
        // The lower-case query still finds the name stored as Hamdi, so matching ignores case.
        search.setQuery("hamdi", false);
        assertEquals(1, rows(activity).getAdapter().getItemCount());
        // An order deleted during the search stays gone once the search is cleared.
        rows(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        search.setQuery("hamd", false);
        // With nothing matching, position 0 holds a placeholder row that carries tvNoExists
        // instead of an order.
        assertNotNull(rows(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvNoExists));
        search.setQuery("", false);
        // Of the two orders only 1500 is left. This shows the deleted one was removed from the
        // full list, not just from the filtered one.
        assertEquals(1, rows(activity).getAdapter().getItemCount());

        // The toolbar's clear action also needs confirming, and it deletes every stored order.
        shadowOf(activity).clickMenuItem(R.id.action_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, db.fetchTableCountAI(CcpDbHelper.TBL_MANDAT));
    }

    @Test
    public void editingFromARowUpdatesTheStoredOrder() {
        MandatActivity activity = history();
        rows(activity).getChildAt(0).findViewById(R.id.editBtn).performClick();
        // The edit button starts EditMandatActivity for a result; its intent is reused below to
        // open the editor on the same order.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditMandatActivity.class.getName(), edit.getComponent().getClassName());

        // Turned off so that saving the edit does not go on to open a preview screen.
        AppSettings.getInstance(activity).setKeyBool(AppSettings.SettingKey.MANDAT_OPEN, false);
        EditMandatActivity editor = Robolectric.buildActivity(EditMandatActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.etBeneficiaryLastName)).setText("Hamdi");
        shadowOf(editor).clickMenuItem(R.id.action_save);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one stored order now carries the new last name.
        Cursor row = db.read_all_data(CcpDbHelper.TBL_MANDAT, CcpDbHelper.MANDAT_BEN_LASTNAME, "Hamdi");
        assertEquals(1, row.getCount());
        row.close();
    }

    @Test
    public void ordersExportedToAFileAndImportedBackButNotAnyFile() throws Exception {
        MandatActivity activity = history();
        java.io.File file = new java.io.File(activity.getFilesDir(), "orders.mnd");
        android.net.Uri uri = android.net.Uri.fromFile(file);
        java.io.ByteArrayOutputStream exported = new java.io.ByteArrayOutputStream();
        // The shadow content resolver sends whatever is written to this uri into the in-memory
        // buffer, so the export is captured without a document picker.
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, exported);
        shadowOf(activity).clickMenuItem(R.id.action_export);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answering the picker request with RESULT_OK and the file's uri is what makes the export
        // write.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));

        db.deleteData(CcpDbHelper.TBL_MANDAT);
        // The captured bytes are copied into the real file so the import can read them back
        // through the same uri.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(exported.toByteArray());
        }
        importFile(activity, uri);
        assertEquals(2, db.fetchTableCountAI(CcpDbHelper.TBL_MANDAT));
        dragFirstOntoSecond(((MandatHistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .viewPagerMandatHistoryAdapter.getFragment(0), rows(activity));
        // The import kept the saved order, 1500 then 200, and the imported orders can still be
        // reordered: after the drag they are 200 then 1500.
        assertEquals(java.util.Arrays.asList("200", "1500"), storedAmounts(activity));
        // The same orders are not added twice.
        importFile(activity, uri);
        assertEquals(2, db.fetchTableCountAI(CcpDbHelper.TBL_MANDAT));

        try (java.io.DataOutputStream out = new java.io.DataOutputStream(new java.io.FileOutputStream(file))) {
            // writeUTF produces a file that is not in the export's format. Importing it must be
            // refused without touching the stored orders.
            out.writeUTF("NOTES");
        }
        importFile(activity, uri);
        assertEquals(2, db.fetchTableCountAI(CcpDbHelper.TBL_MANDAT));
        // The failure is reported as a toast with the import-failed message.
        assertEquals(activity.getString(R.string.mandat_imported_fail), dz.agmc.ccp2rip.MrzScanner.MrzCameraActivityTest.toast());
    }

    private static void importFile(MandatActivity activity, android.net.Uri uri) {
        shadowOf(activity).clickMenuItem(R.id.action_import);
        // Import starts a picker for a result. Answering it with RESULT_OK and the uri acts as the
        // user choosing the file, and the idle lets the import finish before the caller checks.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openAfterSaveShowsThePreview() {
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setKeyBool(AppSettings.SettingKey.MANDAT_OPEN, true);
        MandatActivity activity = MandatActivityTest.fillTransfer(db);
        AppSettings.getInstance(activity).setKeyBool(AppSettings.SettingKey.MANDAT_OPEN, true);
        MandatActivityTest.save(activity);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        // Saving can start other screens first. The loop skips them until it reaches the
        // ShowMandatActivity intent, and fails with a null intent if none was started.
        while (!ShowMandatActivity.class.getName().equals(preview.getComponent().getClassName())) {
            preview = shadowOf(activity).getNextStartedActivity();
        }
        // The preview receives the saved order as the serializable extra MANDAT.
        assertEquals("1500", ((MoneyOrder) preview.getSerializableExtra("MANDAT")).getAmount());
    }

    @Test
    public void settingsAreStoredAndUsed() {
        // Built directly rather than through history(), so that the settings tab is selected
        // instead.
        MandatActivity activity = Robolectric.buildActivity(MandatActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_mandat_settings);
        shadowOf(Looper.getMainLooper()).idle();
        AppSettings settings = AppSettings.getInstance(activity);
        // The current value is read first, so the check holds whichever way the switch starts.
        boolean cents = settings.getKeyBool(AppSettings.SettingKey.MANDAT_CENTS);
        activity.findViewById(R.id.button_cents).findViewById(R.id.switch_button).performClick();
        assertEquals(!cents, settings.getKeyBool(AppSettings.SettingKey.MANDAT_CENTS));

        activity.findViewById(R.id.button_format_save).performClick();
        AlertDialog formats = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks item 1 of the format list; the positive button then stores that index.
        shadowOf(formats.getListView()).performItemClick(1);
        formats.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, settings.getKeyInt(AppSettings.SettingKey.MANDAT_FORMAT));
        // The row's hint shows the label at the stored index of the format_save array.
        assertEquals(activity.getResources().getStringArray(R.array.format_save)[1],
                ((TextView) activity.findViewById(R.id.button_format_save).findViewById(R.id.text_view_hint)).getText().toString());
    }
}
