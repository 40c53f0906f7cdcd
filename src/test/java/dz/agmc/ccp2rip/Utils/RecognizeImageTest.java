/*
 * Checks AppUtils.recognizeImage on bitmaps this test draws: printed renders monospace lines on a
 * paper-like background, one test expects exactly those lines back, and the other expects the
 * fixed failure string for a plain white bitmap.
 */
package dz.agmc.ccp2rip.Utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognizeImageTest {

    /** Lines of monospace text, dark on light, as a printed document holds them. */
    public static Bitmap printed(float size, String... lines) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setTextSize(size);
        paint.setColor(Color.DKGRAY);
        int width = 0;
        for (String line : lines) width = Math.max(width, (int) paint.measureText(line));
        // Adds a 20 px margin on each side; for size 30 and three lines the height is
        // (int)(3*30*1.6 + 40) = 184.
        Bitmap bitmap = Bitmap.createBitmap(width + 40, (int) (lines.length * size * 1.6f + 40), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(240, 236, 225));
        // Baselines sit 1.6 sizes apart, the first 1.2 sizes below the margin to leave room for
        // ascent: 56, 104 and 152 for size 30.
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], 20, 20 + size * (1.6f * i + 1.2f), paint);
        return bitmap;
    }

    @Test
    public void printedTextIsReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        String[] mrz = {"IDDZA1234567897<<<<<<<<<<<<<<<", "9003155M3006148DZA<<<<<<<<<<<6", "BENALI<<AHMED<<<<<<<<<<<<<<<<<"};
        // The lines must come back joined by single newlines, with no trailing one.
        assertEquals(String.join("\n", mrz), AppUtils.recognizeImage(context, printed(30, mrz)));
        assertEquals("CCP 0012345678 90", AppUtils.recognizeImage(context, printed(24, "CCP 0012345678 90")));
    }

    @Test
    public void bitmapWithoutTextFails() {
        Bitmap blank = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertEquals("Failed!", AppUtils.recognizeImage(RuntimeEnvironment.getApplication(), blank));
    }
}
