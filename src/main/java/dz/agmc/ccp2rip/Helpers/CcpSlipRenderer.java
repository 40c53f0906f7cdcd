/*
 * Renders a filled-in CCP payment slip from a MoneyOrder as a bitmap. drawTextToBitmap either
 * decodes a template drawable or starts from a blank canvas, then draws each field into a fixed
 * box given in millimetres, which createRect turns into pixels. The text helpers differ in
 * placement: drawTextInRect centers in both directions, the four-argument drawTextInLine centers
 * horizontally on a baseline, the five-argument one anchors to the left or right edge, and
 * drawTextToLines wraps the amount in words over four lines. All of them share one Paint, whose
 * text alignment must be LEFT between calls.
 */
package dz.agmc.ccp2rip.Helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import app.payments.MoneyOrder;

import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppUtils;
import dz.agmc.ccp2rip.Utils.MandatUtils;

import java.math.BigDecimal;
import java.util.Objects;

import static dz.agmc.ccp2rip.Helpers.DateUtils.DatePart.DAY;
import static dz.agmc.ccp2rip.Helpers.DateUtils.DatePart.MONTH;
import static dz.agmc.ccp2rip.Helpers.DateUtils.DatePart.YEAR;

public class CcpSlipRenderer {

        /**
        * Creates a Rectangle object from millimeter coordinates
        * @param x1 Left X coordinate (mm)
        * @param y1 Top Y coordinate (mm)
        * @param x2 Right X coordinate (mm)
        * @param y2 Bottom Y coordinate (mm)
        * @param scale Scale factor to convert mm to pixels
        * @return Rect object with calculated pixel coordinates
        */
       private static Rect createRect(float x1, float y1, float x2, float y2, float scale) {
              // The int casts truncate each coordinate, so 40.65 mm at 11.811 px/mm gives 480.117
              // and becomes 480.
              return new Rect(
                  (int)(x1 * scale),
                  (int)(y1 * scale),
                  (int)(x2 * scale),
                  (int)(y2 * scale)
              );
        }

        /**
         * Helper to draw text horizontally centered within a Rect
         */
       private static void drawTextInLine(Canvas canvas, Paint paint, Rect rect, String text) {
            Rect bounds = new Rect();
            // getTextBounds measures the inked glyphs, not the advance width. Text wider than the
            // box gets a negative offset and spills past both edges by about the same amount. A
            // null text throws NullPointerException here, which drawTextToBitmap turns into a null
            // result.
            paint.getTextBounds(text, 0, text.length(), bounds);
            
            // Calculate horizontal center position
            float x = rect.left + (rect.width() - bounds.width()) / 2f;
            // The boxes passed to this overload have equal top and bottom, so each box is really a
            // line, and the glyphs sit on it with their descenders below.
            float y = rect.top; // Use top Y coordinate for baseline
            
            canvas.drawText(text, x, y, paint);
        }

        /**
        * Helper to draw text centered within a Rect
        * @param canvas Canvas to draw on
        * @param paint Paint configuration
        * @param rect Rect defining the drawing area in pixels
        * @param text Text to draw
        */
       private static void drawTextInRect(Canvas canvas, Paint paint, Rect rect, String text) {
            Rect textBounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), textBounds);
            
            // Calculate center position
            float x = rect.left + (rect.width() - textBounds.width()) / 2f;
            // FontMetrics.top is negative and bottom is positive, so this puts the baseline where
            // the font's full height is centered in the box. With a 44 px box, top -40 and bottom
            // 10, y is rect.top + (44 - 10 + 40) / 2 = rect.top + 37.
            float y = rect.top + (rect.height() - paint.getFontMetrics().bottom - paint.getFontMetrics().top) / 2f;
            
            canvas.drawText(text, x, y, paint);
        }


    /**
     * Mo must be a MoneyOrder; the cast runs before the try, so any other type throws
     * ClassCastException to the caller instead of returning null. bitmapMode picks the words
     * language and the date layout. currencyMode is appended to the numeric amount when it is
     * non-empty, and decimal and isSpace reformat that amount. whiteBCG applies only to a blank
     * canvas, and includeSideNotes gates the three right-hand date boxes.
     */
    public static Bitmap drawTextToBitmap(Context context,
                                          int templateResId,
                                          Object Mo,
                                          String currencyMode,
                                          String bitmapMode,
                                          boolean isLoaded,
                                          boolean isSpace,
                                          boolean whiteBCG,
                                          float textSize,
                                          boolean decimal,
                                          boolean includeSideNotes
    ) {

        MoneyOrder Money = (MoneyOrder) Mo;

        try {
            Bitmap bitmap;

            // Scaling factor to convert mm to pixels (300 DPI)
            final float MM_TO_PIXELS = 11.811f; 
            // Final dimensions in pixels
            final int BITMAP_WIDTH = 1949;
            // At 11.811 px/mm these are about 165 by 230 mm (1949 / 11.811 and 2717 / 11.811).
            // Only the blank canvas and its white fill use them; a template keeps its decoded
            // size.
            final int BITMAP_HEIGHT = 2717;

            // Bitmap creation based on isLoaded
            if (isLoaded) {
                Resources res = context.getResources();

                BitmapFactory.Options opts = new BitmapFactory.Options();
                // decodeResource scales the image by inTargetDensity over the density of the
                // folder the drawable came from. Fixing this at 160 keeps the screen density out
                // of that factor.
                opts.inTargetDensity = 160;
                opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // Canvas requires a mutable bitmap; without this flag the Canvas constructor below
                // would throw and the method would return null.
                opts.inMutable = true;

                bitmap = BitmapFactory.decodeResource(res, templateResId, opts);
                // If the decode failed, bitmap is null and this call throws, giving a null result.
                // setDensity only changes the density tag used when the bitmap is later drawn
                // scaled, not its pixels.
                bitmap.setDensity(res.getDisplayMetrics().densityDpi);
            } else {
                bitmap = Bitmap.createBitmap(BITMAP_WIDTH, BITMAP_HEIGHT, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            // This single Paint is reused for every text field, the check mark and the rectangle
            // at the beneficiary address, so its color, size and alignment carry from one call to
            // the next.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(Color.BLACK);
            paint.setTextSize(textSize);

            // Background fill for draw mode
            if (!isLoaded && whiteBCG) {
                paint.setColor(Color.WHITE);
                canvas.drawRect(0, 0, BITMAP_WIDTH, BITMAP_HEIGHT, paint);
                paint.setColor(Color.BLACK);
            }

            // === Draw All Fields Using Millimeters ===
            
            // CCP Numbers
            drawTextInRect(canvas, paint, createRect(40.65f, 22.75f, 78.00f, 26.50f, MM_TO_PIXELS), Money.getMandat());
            drawTextInRect(canvas, paint, createRect(96.25f, 22.75f, 133.60f, 26.50f, MM_TO_PIXELS), Money.getCcp());
            drawTextInRect(canvas, paint, createRect(144.90f, 22.75f, 159.05f, 26.50f, MM_TO_PIXELS), Money.getCleCCP());

            // Amount (Numeric)
            Rect amountRect = createRect(109.90f, 34.80f, 147.25f, 38.50f, MM_TO_PIXELS);
            // An empty amount skips both the figures and the words. Formatting runs cents first,
            // then separators, and the currency is appended last so neither formatter sees it.
            if (!Money.getAmount().isEmpty()) {
                String amountStr = Money.getAmount();
                if (decimal) amountStr = MandatUtils.formatCents(amountStr);
                if (isSpace) amountStr = MandatUtils.formatSeparator(amountStr);
                if (!currencyMode.isEmpty()) amountStr += " " + currencyMode;
                drawTextInRect(canvas, paint, amountRect, amountStr);
            }

            // Amount in Words
            if (!Money.getAmount().isEmpty()) {
                // Everything but digits and dots is removed before parsing, so "1 500.50" becomes
                // "1500.50". A value with two dots, or with no digits, makes the constructor
                // throw, and the whole render returns null.
                String cleanNumber = Money.getAmount().replaceAll("[^\\d.]", "");
                String amountInWords = AmountToWords.convertTo(new BigDecimal(cleanNumber), bitmapMode);
                drawTextToLines(
                        canvas, paint, amountInWords, MM_TO_PIXELS
                );
            }

            // Beneficiary CCP Info
            drawTextInRect(canvas, paint, createRect(122.60f, 70.70f, 144.35f, 74.50f, MM_TO_PIXELS), Money.getBeneficiaryCCP());
            drawTextInRect(canvas, paint, createRect(152.10f, 70.70f, 159.05f, 74.50f, MM_TO_PIXELS), Money.getBeneficiaryCleCCP());

            // Beneficiary details
            drawTextInLine(canvas, paint, createRect(116.25f, 81.10f, 139.25f, 81.10f, MM_TO_PIXELS), Money.getBeneficiaryLastName());
            drawTextInLine(canvas, paint, createRect(116.25f, 85.00f, 139.25f, 85.00f, MM_TO_PIXELS), Money.getBeneficiaryFirstName());
            Rect benAddrRect = createRect(116.25f, 89.30f, 139.25f, 89.30f, MM_TO_PIXELS);
            canvas.drawRect(benAddrRect, paint);
            drawTextInLine(canvas, paint, benAddrRect, Money.getBeneficiaryAddress());

            drawTextInLine(canvas, paint, createRect(116.25f, 93.30f, 139.25f, 93.30f, MM_TO_PIXELS), Money.getBeneficiaryPhone());

            // Sender details
            drawTextInLine(canvas, paint, createRect(29.00f, 78.15f, 66.95f, 78.15f, MM_TO_PIXELS), Money.getSenderLastName());
            drawTextInLine(canvas, paint, createRect(29.00f, 82.05f, 66.95f, 82.05f, MM_TO_PIXELS), Money.getSenderFirstName());
            drawTextInLine(canvas, paint, createRect(29.00f, 86.45f, 66.95f, 86.45f, MM_TO_PIXELS), Money.getSenderAddress());
            drawTextInLine(canvas, paint, createRect(29.00f, 90.35f, 66.95f, 90.35f, MM_TO_PIXELS), Money.getSenderPhone());
            drawTextInLine(canvas, paint, createRect(29.00f, 94.40f, 71.60f, 94.40f, MM_TO_PIXELS), Money.getSenderEmail());

            // Document Info
            drawTextInRect(canvas, paint, createRect(11.80f, 131.65f, 33.50f, 135.35f, MM_TO_PIXELS), Money.getPi());
            drawTextInRect(canvas, paint, createRect(41.80f, 131.65f, 87.70f, 135.35f, MM_TO_PIXELS), Money.getN());

            drawTextInLine(canvas, paint, createRect(20.60f, 146.00f, 73.60f, 146.00f, MM_TO_PIXELS), Money.getPar());

            // Motif
            if (!Money.getMotif().isEmpty()) {
                // Define the motif area dimensions in millimeters
                Rect motifArea = createRect(8.85f, 103.50f, 87.50f, 108.50f, MM_TO_PIXELS);
                String motifText = Money.getMotif();
                // Arabic text is right-aligned against the box's right edge, and any other text
                // starts at its left edge. Unlike most fields, the motif is neither centered
                // horizontally nor wrapped; it is only centered vertically in the 5 mm box.
                boolean isRtl = AppUtils.containsArabic(motifText);
                drawTextInLine(canvas, paint, motifArea, motifText, isRtl);
            }

            // Arabic mode fills the side-note date boxes year, month, day from left to right
            // instead of day, month, year. It also puts date2 in the left group and date1 in the
            // right one, and draws that row at 58.35 mm rather than 54.90 mm.
            if (bitmapMode.equals("ar")) {
                // Only this mode reformats delivre. An empty value is drawn as empty without
                // calling the formatter, and so is a date the formatter cannot read.
                drawTextInLine(canvas, paint, createRect(20.60f, 141.45f, 73.60f, 141.45f, MM_TO_PIXELS),
                        Objects.equals(Money.getDelivre(), "") ? "" : Objects.toString(DateFormatter.convertDateFormat(Money.getDelivre()), "")
                );
                // The three side-note boxes are drawn only when requested and when date passes
                // DateValidator; date1 and date2 below are drawn without that check.
                if (includeSideNotes && DateValidator.isValidDate(Money.getDate())) {
                    drawTextInRect(canvas, paint, createRect(138.00f, 103.00f, 143.70f, 106.70f, MM_TO_PIXELS),
                            DateUtils.parseDate(Money.getDate(), YEAR));
                    drawTextInRect(canvas, paint, createRect(145.20f, 103.00f, 150.90f, 106.70f, MM_TO_PIXELS),
                            DateUtils.parseDate(Money.getDate(), MONTH));
                    drawTextInRect(canvas, paint, createRect(152.40f, 103.00f, 158.10f, 106.70f, MM_TO_PIXELS),
                            DateUtils.parseDate(Money.getDate(), DAY));
                }
                drawTextInLine(canvas, paint, createRect(59.35f, 58.35f, 61.10f, 58.35f, MM_TO_PIXELS), DateUtils.parseDate(Money.getDate2(), YEAR));
                drawTextInLine(canvas, paint, createRect(63.50f, 58.35f, 65.20f, 58.35f, MM_TO_PIXELS), DateUtils.parseDate(Money.getDate2(), MONTH));
                drawTextInLine(canvas, paint, createRect(67.60f, 58.35f, 69.35f, 58.35f, MM_TO_PIXELS), DateUtils.parseDate(Money.getDate2(), DAY));

                drawTextInLine(canvas, paint, createRect(74.15f, 58.35f, 75.90f, 58.35f, MM_TO_PIXELS), DateUtils.parseDate(Money.getDate1(), YEAR));
                drawTextInLine(canvas, paint, createRect(78.30f, 58.35f, 80.05f, 58.35f, MM_TO_PIXELS), DateUtils.parseDate(Money.getDate1(), MONTH));
                drawTextInLine(canvas, paint, createRect(82.45f, 58.35f, 84.15f, 58.35f, MM_TO_PIXELS), DateUtils.parseDate(Money.getDate1(), DAY));

            } else {
                // Other modes draw delivre as stored; a null value here throws, and the render
                // returns null.
                drawTextInLine(canvas, paint, createRect(20.60f, 141.45f, 73.60f, 141.45f, MM_TO_PIXELS), Money.getDelivre());
                if (includeSideNotes && DateValidator.isValidDate(Money.getDate())) {
                    drawTextInRect(canvas, paint, createRect(138.00f, 103.00f, 143.70f, 106.70f, MM_TO_PIXELS),
                            DateUtils.parseDate(Money.getDate(), DAY));
                    drawTextInRect(canvas, paint, createRect(145.20f, 103.00f, 150.90f, 106.70f, MM_TO_PIXELS),
                            DateUtils.parseDate(Money.getDate(), MONTH));
                    drawTextInRect(canvas, paint, createRect(152.40f, 103.00f, 158.10f, 106.70f, MM_TO_PIXELS),
                            DateUtils.parseDate(Money.getDate(), YEAR));
                }

                drawTextInLine(canvas, paint, createRect(59.35f, 54.90f, 61.10f, 54.90f, MM_TO_PIXELS), DateUtils.parseDate(Money.getDate1(), DAY));
                drawTextInLine(canvas, paint, createRect(63.50f, 54.90f, 65.20f, 54.90f, MM_TO_PIXELS), DateUtils.parseDate(Money.getDate1(), MONTH));
                drawTextInLine(canvas, paint, createRect(67.60f, 54.90f, 69.35f, 54.90f, MM_TO_PIXELS), DateUtils.parseDate(Money.getDate1(), YEAR));

                drawTextInLine(canvas, paint, createRect(74.15f, 54.90f, 75.90f, 54.90f, MM_TO_PIXELS), DateUtils.parseDate(Money.getDate2(), DAY));
                drawTextInLine(canvas, paint, createRect(78.30f, 54.90f, 80.05f, 54.90f, MM_TO_PIXELS), DateUtils.parseDate(Money.getDate2(), MONTH));
                drawTextInLine(canvas, paint, createRect(82.45f, 54.90f, 84.15f, 54.90f, MM_TO_PIXELS), DateUtils.parseDate(Money.getDate2(), YEAR));
            }

            // === Operation Type Checkbox ===
            var context1 = context.getResources();
            // The check image is decoded on every call and scaled into a 4 mm square: 6.50 mm and
            // 10.50 mm become 76 and 124 px, a box 48 px wide.
            Bitmap checkBitmap = BitmapFactory.decodeResource(context1, R.drawable.check);

            // Operations 0 to 4 fill the left column at 6.50 mm and 5 to 7 fill the right column
            // at 51.00 mm, from the top row down. Operation 8 skips the 53.40 mm row in that
            // column, and any other value draws no check.
            switch (Money.getOperation()) {
                case 0:
                    canvas.drawBitmap(checkBitmap, null, createRect(6.50f, 32.60f, 10.50f, 36.60f, MM_TO_PIXELS), paint);
                    break;
                case 1:
                    canvas.drawBitmap(checkBitmap, null, createRect(6.50f, 39.60f, 10.50f, 43.60f, MM_TO_PIXELS), paint);
                    break;
                case 2:
                    canvas.drawBitmap(checkBitmap, null, createRect(6.50f, 46.40f, 10.50f, 50.40f, MM_TO_PIXELS), paint);
                    break;
                case 3:
                    canvas.drawBitmap(checkBitmap, null, createRect(6.50f, 53.40f, 10.50f, 57.40f, MM_TO_PIXELS), paint);
                    break;
                case 4:
                    canvas.drawBitmap(checkBitmap, null, createRect(6.50f, 60.25f, 10.50f, 64.25f, MM_TO_PIXELS), paint);
                    break;
                case 5:
                    canvas.drawBitmap(checkBitmap, null, createRect(51.00f, 32.60f, 55.00f, 36.60f, MM_TO_PIXELS), paint);
                    break;
                case 6:
                    canvas.drawBitmap(checkBitmap, null, createRect(51.00f, 39.60f, 55.00f, 43.60f, MM_TO_PIXELS), paint);
                    break;
                case 7:
                    canvas.drawBitmap(checkBitmap, null, createRect(51.00f, 46.40f, 55.00f, 50.40f, MM_TO_PIXELS), paint);
                    break;
                case 8:
                    canvas.drawBitmap(checkBitmap, null, createRect(51.00f, 60.25f, 55.00f, 64.25f, MM_TO_PIXELS), paint);
                    break;
            }
            return bitmap;
        } catch (Exception e) {
            // Any exception inside the try, such as a null field, an unparsable amount or a failed
            // decode, ends up as a null bitmap with no other report.
            return null;
        }
   }


    /**
     * Draws text across 4 predefined lines in millimeters with word wrapping, each line centered
     * @param canvas Canvas to draw on
     * @param paint Paint configuration
     * @param text Text to draw
     * @param scale Scale factor (mm to pixels)
     */
    public static void drawTextToLines(Canvas canvas, Paint paint, String text, float scale) {
        // Define the 4 lines in millimeters
        float[][] lines = {
            {106.20f, 49.20f, 149.87f, 49.20f}, // Line 1
            {93.75f, 54.20f, 158.40f, 54.20f},   // Line 2
            {93.75f, 59.10f, 158.40f, 59.10f},  // Line 3
            {93.75f, 64.10f, 158.40f, 64.10f}   // Line 4
        };

        // Splitting on single spaces keeps repeated spaces as empty words. An empty text gives one
        // empty word, which fits, so nothing is drawn, as for a zero amount.
        String[] words = text.split(" ");
        StringBuilder currentLine = new StringBuilder();
        int lineIndex = 0;

        for (String word : words) {
            if (lineIndex >= lines.length) break;

            // Get current line coordinates
            float startX = lines[lineIndex][0] * scale;
            float startY = lines[lineIndex][1] * scale;
            float endX = lines[lineIndex][2] * scale;
            float lineWidth = endX - startX;

            // Lines are filled greedily: each word is tried on the current line and kept there
            // while the measured width still fits.
            String testLine = currentLine.length() == 0 ? word : currentLine + " " + word;
            Rect textBounds = new Rect();
            paint.getTextBounds(testLine, 0, testLine.length(), textBounds);

            // A word that does not fit with nothing before it leaves this line blank and moves on
            // to the next line.
            if (textBounds.width() > lineWidth) {
                // Draw current line if it exists
                if (currentLine.length() > 0) {
                    Rect lineBounds = new Rect();
                    paint.getTextBounds(currentLine.toString(), 0, currentLine.length(), lineBounds);
                    float justifiedX = startX + (lineWidth - lineBounds.width()) / 2f;
                    canvas.drawText(currentLine.toString(), justifiedX, startY, paint);
                }

                // Start new line
                currentLine = new StringBuilder(word);
                lineIndex++;
                // Words left over once the fourth line is passed are dropped without notice.
                if (lineIndex >= lines.length) break;
            } else {
                currentLine.append(currentLine.length() == 0 ? "" : " ").append(word);
            }
        }

        // Draw remaining text in last line
        if (currentLine.length() > 0 && lineIndex < lines.length) {
            float startX = lines[lineIndex][0] * scale;
            float startY = lines[lineIndex][1] * scale;
            float endX = lines[lineIndex][2] * scale;
            float lineWidth = endX - startX;

            Rect lineBounds = new Rect();
            paint.getTextBounds(currentLine.toString(), 0, currentLine.length(), lineBounds);
            float justifiedX = startX + (lineWidth - lineBounds.width()) / 2f;
            canvas.drawText(currentLine.toString(), justifiedX, startY, paint);
        }
    }

    /**
     * Helper to draw text in a line with optional alignment
     */
    private static void drawTextInLine(Canvas canvas, Paint paint, Rect rect, String text, boolean alignRight) {
        // Adding the negative ascent to the positive descent and halving the sum moves the
        // baseline so the glyph body is centered on the box's middle. An ascent of -30 and a
        // descent of 8 give y = centerY + 11.
        if (alignRight) {
            paint.setTextAlign(Paint.Align.RIGHT);
            // Use the RIGHT edge of the rectangle for the anchor
            float x = rect.right;
            float y = rect.centerY() - (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2f;
            canvas.drawText(text, x, y, paint);
            // Both branches leave the alignment at LEFT, which the other helpers rely on because
            // they compute a left-edge x.
            paint.setTextAlign(Paint.Align.LEFT); // Reset align back to default
        } else {
            paint.setTextAlign(Paint.Align.LEFT);
            // Use the LEFT edge of the rectangle for the anchor
            float x = rect.left;
            float y = rect.centerY() - (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2f;
            canvas.drawText(text, x, y, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }
}
