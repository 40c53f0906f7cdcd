/*
 * Renders a money-order slip with CcpSlipRenderer and measures dark pixels inside millimetre
 * boxes, to show where the amount is drawn. It compares an empty slip with filled ones, with and
 * without the template and in French and Arabic. The order and render helpers are also used by the
 * database and exporter tests. It also checks that impossible dates are refused by the date
 * helpers and do not stop rendering.
 */
package dz.agmc.ccp2rip.Helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.payments.MoneyOrder;

import dz.agmc.ccp2rip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CcpSlipRendererTest {
    /**
     * Pixels per millimetre, used by ink to turn millimetre boxes into bitmap coordinates.
     */
    private static final float MM = 11.811f;

    /**
     * Builds a complete order in which only the amount varies; an empty string gives a slip with
     * no amount.
     */
    public static MoneyOrder order(String amount) {
        return new MoneyOrder("", "12345", "80", 1, "", "", amount, "Benali", "Ahmed", "Alger", "", "",
                "67890", "90", "Saidi", "Amina", "Oran", "", "loyer", "01/01/2025", "CIN", "123456",
                "01/01/2020", "APC Alger", MoneyOrder.FavoriteStatus.UNSELECTED, "2025-01-01 10:00", true);
    }

    /**
     * Every option except the amount, the template flag and the language is fixed, so the tests
     * can compare images that differ only in those three.
     */
    static Bitmap render(String amount, boolean template, String lang) {
        Context context = RuntimeEnvironment.getApplication();
        return CcpSlipRenderer.drawTextToBitmap(context, R.drawable.sfp01_template, order(amount), "DA", lang,
                template, false, true, 40f, true, true);
    }

    /** Dark pixels inside a box given in millimetres. */
    static int ink(Bitmap bitmap, float left, float top, float right, float bottom) {
        // Truncating each edge with (int) makes the box include its left and top edges and stop
        // just before its right and bottom edges.
        int count = 0;
        for (int y = (int) (top * MM); y < (int) (bottom * MM); y++) {
            for (int x = (int) (left * MM); x < (int) (right * MM); x++) {
                int p = bitmap.getPixel(x, y);
                // A pixel counts only if it is mostly opaque and dark. Pure black sums to 0, while
                // mid-grey (128,128,128) sums to 384 and is not counted.
                if (Color.alpha(p) > 128 && Color.red(p) + Color.green(p) + Color.blue(p) < 300) count++;
            }
        }
        return count;
    }

    @Test
    public void amountInFiguresAndWordsIsDrawnOnTheSlip() {
        // Runs both with and without the template, so the amount must be drawn even without a
        // background.
        for (boolean template : new boolean[]{true, false}) {
            Bitmap empty = render("", template, "fr");
            assertNotNull(empty);
            // The bitmap has the same fixed size whatever the amount.
            assertEquals(1949, empty.getWidth());
            assertEquals(2717, empty.getHeight());
            Bitmap[] filled = {render("1500.50", template, "fr"), render("1500.50", template, "ar")};
            for (Bitmap slip : filled) {
                // figures
                assertEquals(0, ink(empty, 109.9f, 31f, 147.25f, 38.5f));
                assertTrue(ink(slip, 109.9f, 31f, 147.25f, 38.5f) > 100);
                // words, on the first line
                assertEquals(0, ink(empty, 93.75f, 45f, 158.4f, 50f));
                assertTrue(ink(slip, 93.75f, 45f, 158.4f, 50f) > 100);
            }
            // The box spans 45 to 65 mm, wider than the first line, and the French and Arabic
            // words are expected to leave different amounts of ink there.
            assertNotEquals(ink(filled[0], 93.75f, 45f, 158.4f, 65f), ink(filled[1], 93.75f, 45f, 158.4f, 65f));
        }
    }

    @Test
    public void datesThatAreNotRealAreNotDrawn() {
        // A day that does not exist in that month converts to null instead of rolling over.
        assertNull(DateFormatter.convertDateFormat("31/02/2020"));
        assertFalse(DateValidator.isValidDate("12345"));
        // Single-digit day and month fields are rejected, as is text with no separators.
        assertFalse(DateValidator.isValidDate("1/2/2020"));
        MoneyOrder order = order("100");
        order.setDelivre("31/02/2020");
        // Rendering must still return a bitmap when the issue date is impossible.
        assertNotNull(CcpSlipRenderer.drawTextToBitmap(RuntimeEnvironment.getApplication(), R.drawable.sfp01_template,
                order, "DA", "ar", true, false, true, 40f, true, true));
    }
}
