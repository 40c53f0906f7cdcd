/*
 * Renders one slip and exports it, to MediaStore Downloads as a PNG and a PDF, and as shareable
 * FileProvider Uris. It checks each output's leading bytes and the stored names and paths.
 * PdfDocumentShadow takes the place of PdfDocument so that a PDF can be written and its pages
 * inspected under Robolectric.
 */
package dz.agmc.ccp2rip.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import dz.agmc.ccp2rip.Helpers.CcpSlipRenderer;
import dz.agmc.ccp2rip.Helpers.CcpSlipRendererTest;
import dz.agmc.ccp2rip.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PdfDocumentShadow.class)
public class ImageExporterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The slip is rendered once for each test instance and shared by both export calls.
     */
    private final Bitmap slip = CcpSlipRenderer.drawTextToBitmap(context, R.drawable.sfp01_template,
            CcpSlipRendererTest.order("1500.00"), "DA", "fr", true, false, true, 40f, true, true);

    private static String head(byte[] bytes, int n) {
        return new String(bytes, 0, n, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    @Test
    public void slipSavedAsImageAndPdfInDownloads() {
        ShadowContentResolver resolver = shadowOf(context.getContentResolver());
        // An array, so the anonymous stream below can set the flag.
        boolean[] imageClosed = {false};
        ByteArrayOutputStream image = new ByteArrayOutputStream() {
            // Records the close without discarding the bytes, so the content can still be read and
            // the test can check the exporter closed its stream.
            @Override
            public void close() {
                imageClosed[0] = true;
            }
        };
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // The resolver is expected to give the first insert id 1 and the second id 2, so the image
        // must be saved before the PDF for each to reach its own stream.
        resolver.registerOutputStream(Uri.parse(MediaStore.Files.getContentUri("external") + "/1"), image);
        resolver.registerOutputStream(Uri.parse(MediaStore.Files.getContentUri("external") + "/2"), pdf);

        ImageExporter.saveBitmapToImage(context, slip, "Mandat_1", true);
        ImageExporter.saveBitmapToPdf(context, slip, "Mandat_1");

        // Insert statements are kept in call order: the first is the image, the second the PDF.
        assertEquals("Mandat_1.png", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("Download", resolver.getInsertStatements().get(1).getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("\u0089PNG", head(image.toByteArray(), 4));
        assertTrue(imageClosed[0]);
        assertEquals("%PDF", head(pdf.toByteArray(), 4));
        // The slip is drawn on the 468 x 652 pt page.
        Bitmap page = PdfDocumentShadow.pages.get(PdfDocumentShadow.pages.size() - 1);
        assertEquals(468, page.getWidth());
        // The page is erased to white, so a different colour at its centre shows the slip was
        // drawn there.
        assertEquals(0xFFFFF8E1, page.getPixel(234, 326));
    }

    @Test
    public void slipSharedThroughTheFileProvider() throws Exception {
        Uri png = AppUtils.getImageToShare(context, slip, "share.png");
        Uri pdf = AppUtils.getPDFToShare(context, slip, "share.pdf");
        for (Uri uri : new Uri[]{png, pdf}) {
            assertEquals(ContentResolver.SCHEME_CONTENT, uri.getScheme());
            assertEquals("dz.agmc.ccp2rip.fileprovider", uri.getAuthority());
        }
        // Reading back through the content resolver proves the provider serves the files that were
        // just written.
        try (InputStream in = context.getContentResolver().openInputStream(png)) {
            byte[] bytes = new byte[4];
            assertEquals(4, in.read(bytes));
            assertEquals("\u0089PNG", head(bytes, 4));
        }
        try (InputStream in = context.getContentResolver().openInputStream(pdf)) {
            byte[] bytes = new byte[4];
            assertEquals(4, in.read(bytes));
            assertEquals("%PDF", head(bytes, 4));
        }
        assertTrue(AppUtils.getFileUri(context, "share.pdf").length() > 0);
    }
}
