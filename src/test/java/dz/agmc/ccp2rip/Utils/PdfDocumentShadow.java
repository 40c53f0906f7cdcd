/*
 * Robolectric shadow for PdfDocument: each started page is a white bitmap the size of the page,
 * and the caller draws on it through the page's canvas. writeTo then turns this document's bitmaps
 * into a minimal PDF. There is one image per page, placed by a content stream, and an xref table
 * points to every object. Every page is also added to a static list, so tests can inspect what was
 * drawn.
 */
package dz.agmc.ccp2rip.Utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test stand-in for the device's PDF engine, which Robolectric's native graphics lack: each page
 * is drawn on a bitmap, and writeTo writes those bitmaps as the pages of a plain PDF.
 */
@Implements(PdfDocument.class)
public class PdfDocumentShadow {
    /**
     * Collects the pages of every document and is never cleared here, so it grows across tests;
     * readers take the last entry.
     */
    public static final List<Bitmap> pages = new ArrayList<>();
    /**
     * Only this document's pages; writeTo writes these and no others.
     */
    private final List<Bitmap> own = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        // The page size is used directly as the pixel size, one pixel per PDF point.
        Bitmap page = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        own.add(page);
        pages.add(page);
        // The Page constructor is not public, so it is called by reflection with a canvas that
        // draws onto the bitmap.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(page)), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    /**
     * Nothing to do: the drawing is already on the bitmap.
     */
    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        // The catalog and the page tree, plus a page, a content stream and an image for each page;
        // two pages give 8 objects.
        int objects = 2 + 3 * own.size();
        StringBuilder kids = new StringBuilder();
        // Page objects are numbered 3, 6, 9 and so on, matching id below.
        for (int i = 0; i < own.size(); i++) kids.append(3 + 3 * i).append(" 0 R ");
        // Offsets are recorded in object-number order just before each object is written, because
        // the xref table lists them in that order.
        offsets.add(pdf.size());
        write(pdf, "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        offsets.add(pdf.size());
        write(pdf, "2 0 obj << /Type /Pages /Kids [" + kids + "] /Count " + own.size() + " >> endobj\n");
        for (int i = 0; i < own.size(); i++) {
            Bitmap page = own.get(i);
            // Each page uses three consecutive numbers: id for the page, id + 1 for its contents,
            // id + 2 for its image.
            int w = page.getWidth(), h = page.getHeight(), id = 3 + 3 * i;
            ByteArrayOutputStream rgb = new ByteArrayOutputStream();
            // Writes raw RGB rows from top to bottom with alpha dropped, compressed to match
            // /FlateDecode. Closing the stream finishes compression before rgb.size() is read.
            try (DeflaterOutputStream z = new DeflaterOutputStream(rgb)) {
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int p = page.getPixel(x, y);
                        z.write(Color.red(p));
                        z.write(Color.green(p));
                        z.write(Color.blue(p));
                    }
                }
            }
            // Scales the unit-square image to w by h points at the origin, so it fills the
            // MediaBox.
            String draw = "q " + w + " 0 0 " + h + " 0 0 cm /Im Do Q";
            offsets.add(pdf.size());
            write(pdf, id + " 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im "
                    + (id + 2) + " 0 R >> >> /Contents " + (id + 1) + " 0 R >> endobj\n");
            offsets.add(pdf.size());
            // draw.length() equals its byte count because the string is plain ASCII.
            write(pdf, (id + 1) + " 0 obj << /Length " + draw.length() + " >> stream\n" + draw + "\nendstream endobj\n");
            offsets.add(pdf.size());
            write(pdf, (id + 2) + " 0 obj << /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + rgb.size() + " >> stream\n");
            pdf.write(rgb.toByteArray());
            write(pdf, "\nendstream endobj\n");
        }
        int xref = pdf.size();
        // The count is objects + 1 because entry 0 is the required free entry.
        write(pdf, "xref\n0 " + (objects + 1) + "\n0000000000 65535 f \n");
        // Each entry comes to exactly 20 bytes: a 10-digit offset, a 5-digit generation, the n
        // flag, their spaces and the newline.
        for (int offset : offsets) write(pdf, String.format("%010d 00000 n \n", offset));
        write(pdf, "trailer << /Size " + (objects + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        // The whole document is built in memory first, because the xref offsets must be known
        // before the trailer is written.
        out.write(pdf.toByteArray());
    }

    @Implementation
    protected void close() {
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // ISO-8859-1 writes one byte per character, which keeps the offsets from pdf.size() in
        // line with the text.
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
