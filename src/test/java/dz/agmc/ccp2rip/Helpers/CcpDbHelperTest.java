/*
 * Runs CcpDbHelper against a Robolectric database and walks its account and money-order tables
 * through add, read, filter, update, favourite and delete. Rows are read back through the column
 * helper, which drains a cursor into a list of one column's strings. The asserted ids "1" and "2"
 * only hold if each test starts with empty tables, so each new row gets the next id in insertion
 * order.
 */
package dz.agmc.ccp2rip.Helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import app.payments.CcpFullAccount;
import app.payments.CcpTimedAccount;
import app.payments.MoneyOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CcpDbHelperTest {
    /**
     * Each test gets its own helper instance, and close() releases it after the test.
     */
    private final CcpDbHelper db = new CcpDbHelper(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        db.close();
    }

    /**
     * Reads every remaining row and then closes the cursor, so callers must not reuse it. An empty
     * cursor gives an empty list.
     */
    private static List<String> column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
        cursor.close();
        return values;
    }

    @Test
    public void accountsStoredReadUpdatedAndDeleted() {
        db.add_item(CcpDbHelper.TBL_CCP, new CcpTimedAccount("Home", "12345", "13", "09", "t1"));
        db.add_item(CcpDbHelper.TBL_CCP, new CcpTimedAccount("Shop", "67890", "21", "44", "t2"));
        assertEquals(Arrays.asList("Home", "Shop"), column(db.read_all_data(CcpDbHelper.TBL_CCP), CcpDbHelper.CCP_NAME));

        // Renames the row whose id is "2", the second account added, and then looks it up by its
        // new name.
        db.update_item(CcpDbHelper.TBL_CCP, CcpDbHelper.CCP_NAME, "Work", CcpDbHelper.CCP_ID, "2");
        assertEquals(Arrays.asList("67890"),
                column(db.read_all_data(CcpDbHelper.TBL_CCP, CcpDbHelper.CCP_NAME, "Work"), CcpDbHelper.CCP_CCP));

        // Deletes by the id as a string. After deleting one of the two rows, the test expects the
        // count to be 1.
        db.deleteItem(CcpDbHelper.TBL_CCP, "1");
        assertEquals(1, db.fetchTableCountAI(CcpDbHelper.TBL_CCP));

        // updateCCPList replaces the table's contents: the read that follows shows only A and B,
        // with no earlier row left.
        db.updateCCPList(Arrays.asList(new CcpFullAccount("A", "1", "04", "33", "", "t", "9"),
                new CcpFullAccount("B", "2", "08", "36", "", "t", "10")));
        assertEquals(Arrays.asList("A", "B"), column(db.read_all_data(CcpDbHelper.TBL_CCP), CcpDbHelper.CCP_NAME));
        // After deleteData the count is expected to drop back to 0.
        db.deleteData(CcpDbHelper.TBL_CCP);
        assertEquals(0, db.fetchTableCountAI(CcpDbHelper.TBL_CCP));
    }

    @Test
    public void moneyOrdersStoredFavouredUpdatedAndDeleted() {
        db.add_item(CcpDbHelper.TBL_MANDAT, CcpSlipRendererTest.order("1500.00"));
        db.add_item(CcpDbHelper.TBL_MANDAT, CcpSlipRendererTest.order("200.00"));
        // Marks only the second order as favourite, so the favourite query returns its amount
        // alone.
        db.update_fav("2", CcpDbHelper.FAVORITE_STATUS_CHECKED);
        assertEquals(Arrays.asList("200.00"), column(db.select_all_favorite_list(), CcpDbHelper.MANDAT_AMOUNT));

        MoneyOrder edited = CcpSlipRendererTest.order("999.00");
        // The key id picks the row that update_item_object overwrites. Row order stays the same,
        // so the edited amount shows first.
        edited.setKey_id("1");
        db.update_item_object(CcpDbHelper.TBL_MANDAT, edited);
        assertEquals(Arrays.asList("999.00", "200.00"),
                column(db.read_all_data(CcpDbHelper.TBL_MANDAT), CcpDbHelper.MANDAT_AMOUNT));

        db.deleteItem(CcpDbHelper.TBL_MANDAT, "2");
        // Reading the MANDAT_ALL_FIELDS column is expected to give only "1", the id that survived
        // the delete.
        assertEquals(Arrays.asList("1"), column(db.read_all_data(CcpDbHelper.TBL_MANDAT), CcpDbHelper.MANDAT_ALL_FIELDS));
    }

    @Test
    public void missingTableGivesNoCursor() {
        // An unknown table is expected to give null rather than throw, so callers must check for
        // null before using the cursor.
        assertNull(db.read_all_data("no_such_table"));
    }
}
