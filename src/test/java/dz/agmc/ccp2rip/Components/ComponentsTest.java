/*
 * Tests the custom input views of the taxes screen: the amount field that formats typed and pasted
 * numbers, and the expandable layout. screen() inflates the layout's binding into a bare activity.
 * The helpers feed text the way keystrokes or the clipboard would.
 */
package dz.agmc.ccp2rip.Components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.FragmentTaxesBinding;

import dz.agmc.ccp2rip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    private static FragmentTaxesBinding screen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // The theme is set before inflating, so the layout's views resolve the app's theme
        // attributes.
        activity.setTheme(R.style.AppTheme);
        FragmentTaxesBinding binding = FragmentTaxesBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        return binding;
    }

    private static void type(AutofitCurrencyEditTextWithSuffix field, String keys) {
        for (char key : keys.toCharArray()) {
            // Inserts one character at a time at the cursor, so the field's formatting runs after
            // each key as it would when typing.
            field.getText().insert(field.getSelectionStart(), String.valueOf(key));
        }
    }

    @Test
    public void typedDigitsAreFormattedAsAnAmount() {
        AutofitCurrencyEditTextWithSuffix field = screen().etAmount;
        type(field, "1234567.5");
        // The display text gets thousands separators and two decimals; the clean text keeps the
        // two decimals without separators.
        assertEquals("1,234,567.50", field.getText().toString());
        assertEquals("1234567.50", field.getCleanText());
    }

    private static void paste(AutofitCurrencyEditTextWithSuffix field, String text) {
        ClipboardManager clipboard = field.getContext().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("amount", text));
        // Everything is selected so that the paste replaces the field's content instead of adding
        // to it.
        field.selectAll();
        field.onTextContextMenuItem(android.R.id.paste);
    }

    @Test
    public void pastedAmountsAreReadOrCleared() {
        AutofitCurrencyEditTextWithSuffix field = screen().etAmount;
        paste(field, "\u0661\u0662\u0663\u0664");
        // Arabic-Indic digits are read as the digits 1234.
        assertEquals("1234", field.getCleanTextWithoutCents());
        // More digits than the pattern takes empty the field.
        paste(field, "123456789012345678901");
        assertEquals("", field.getText().toString());
    }

    @Test
    public void expandableLayoutOpensAndCloses() {
        FragmentTaxesBinding binding = screen();
        ExpandableLayout letters = binding.expandable1;
        assertFalse(letters.isExpanded());
        // The layout starts collapsed, with its second part hidden.
        assertEquals(View.GONE, letters.secondLayout.getVisibility());
        letters.expand();
        // Expanding and collapsing may animate; idling the looper lets them finish before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(letters.isExpanded());
        assertEquals(View.VISIBLE, letters.secondLayout.getVisibility());
        letters.collapse();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(letters.isExpanded());
        assertEquals(View.GONE, letters.secondLayout.getVisibility());
    }
}
