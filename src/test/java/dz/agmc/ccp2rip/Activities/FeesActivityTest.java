/*
 * Robolectric tests for FeesActivity: they type an amount key by key, switch operation tabs, and
 * read the fee, total, amount in words and cash breakdown the screen shows. Helpers wrap
 * findViewById, read text, and idle the main looper after each input so text watchers and posted
 * updates have run. The expected values pin the fee per operation and the currency formatting of
 * each field.
 */
package dz.agmc.ccp2rip.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;

import dz.agmc.ccp2rip.Components.AutofitCurrencyEditTextWithSuffix;
import dz.agmc.ccp2rip.Components.ExpandableLayout;
import dz.agmc.ccp2rip.Fragments.SimpleFragment;
import dz.agmc.ccp2rip.Fresh;
import dz.agmc.ccp2rip.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeesActivityTest {
    /**
     * JUnit builds the activity field below when it constructs the test instance, so this runs
     * only after the activity already exists.
     */
    @Before
    public void setUp() {
        Fresh.start();
    }

    /**
     * Created once per test, since JUnit makes a new instance of the class for every test method.
     */
    private final FeesActivity activity = Robolectric.buildActivity(FeesActivity.class).setup().get();

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(String keys) {
        AutofitCurrencyEditTextWithSuffix field = view(R.id.etAmount);
        // Inserts each character at the cursor, one at a time, the way key presses arrive, so the
        // currency field's watcher formats after every key.
        for (char key : keys.toCharArray()) field.getText().insert(field.getSelectionStart(), String.valueOf(key));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tab(int id) {
        ((BottomNavigationView) view(R.id.bottomNavigationView)).setSelectedItemId(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feeAndTotalOfEachOperation() {
        // For 12000 the default operation shows a fee of 54.00 and a total of 12,054.00, which is
        // amount plus fee.
        type("12000");
        assertEquals(activity.getString(R.string.ve_tax_title), text(R.id.tvOperation));
        assertEquals("54.00", text(R.id.tvTax));
        assertEquals("12,054.00", text(R.id.tvTotal));

        tab(R.id.nav_virement);
        assertEquals(activity.getString(R.string.vcac_tax_title), text(R.id.tvOperation));
        // The amount survives a tab change, shown formatted as 12,000.00; this operation's fee is
        // 15.00, giving 12,015.00.
        assertEquals("12,000.00", text(R.id.etAmount));
        assertEquals("15.00", text(R.id.tvTax));
        assertEquals("12,015.00", text(R.id.tvTotal));

        tab(R.id.nav_retrait);
        assertEquals(activity.getString(R.string.retrait_tax_hint), text(R.id.tvOperationHint));
        // For a withdrawal the fee is 42.00, giving 12,042.00.
        assertEquals("42.00", text(R.id.tvTax));
        assertEquals("12,042.00", text(R.id.tvTotal));
    }

    @Test
    public void amountInWordsInFrenchThenArabicAndCopied() {
        type("1500");
        TabLayout letters = view(R.id.tlLetters);
        // The first tab spells the amount itself, 1500.
        assertEquals("mille cinq cents DA", text(R.id.tvAmountLetters));
        letters.getTabAt(2).select();
        // Tab 2 spells 1530, which is 30 more than the typed amount.
        assertEquals("mille cinq cent trente DA", text(R.id.tvAmountLetters));
        ((SwitchMaterial) view(R.id.switchLang)).setChecked(true);
        // Turning the switch on gives the same value spelled in Arabic.
        assertEquals("ألف و خمسمائة و ثلاثون دينار جزائري", text(R.id.tvAmountLetters));

        view(R.id.ivCopyText).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button places exactly the shown words on the clipboard.
        assertEquals(text(R.id.tvAmountLetters), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void cashBrokenDownUnderTheChosenNote() {
        type("3750");
        ((ExpandableLayout) view(R.id.expandable2)).expand();
        ((Chip) view(R.id.chip3)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView notes = view(R.id.recyclerView);
        // A RecyclerView only creates its child rows after measure and layout, and getChildAt
        // needs them.
        notes.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        notes.layout(0, 0, 1000, 2000);
        // 3750 with 500 as the largest note: seven 500s, one 200, one 50.
        assertEquals(3, notes.getAdapter().getItemCount());
        // Row 0 holds the 500s (seven) and row 2 the 50s (one).
        assertEquals("7", ((TextView) notes.getChildAt(0).findViewById(R.id.denomination_count)).getText().toString());
        assertEquals("1", ((TextView) notes.getChildAt(2).findViewById(R.id.denomination_count)).getText().toString());

        ((TabLayout) view(R.id.tlCash)).getTabAt(1).select();
        // The fee, 30.00: one 20, one 10.
        assertEquals(2, notes.getAdapter().getItemCount());
    }

    @Test
    public void otherFeesTabAndClearingTheAmount() {
        type("2500");
        view(R.id.ivClearAmount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the amount empties every result and hides the fee hint.
        assertEquals("", text(R.id.tvTax));
        assertEquals("", text(R.id.tvTotal));
        assertEquals("", text(R.id.tvAmountLetters));
        assertEquals(View.GONE, view(R.id.tvTaxHint).getVisibility());

        tab(R.id.nav_autres);
        // The "other" tab swaps a SimpleFragment into fragment_container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SimpleFragment);
    }

    @Test
    public void zeroAmountGivesNoFee() {
        // A zero amount produces no fee; the amount hint stays visible and the total hint is
        // hidden.
        type("0.00");
        assertEquals("", text(R.id.tvTax));
        assertEquals(View.VISIBLE, view(R.id.tvAmountHint).getVisibility());
        assertEquals(View.GONE, view(R.id.tvTotalHint).getVisibility());
    }

    @Test
    public void backLeavesTheScreen() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back is sent through the dispatcher, so any callbacks the activity registered are run
        // before it finishes.
        assertTrue(activity.isFinishing());
    }
}
