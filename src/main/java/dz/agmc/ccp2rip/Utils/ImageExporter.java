/*
 * Writes a Bitmap to the public Downloads folder, either as a PNG or JPEG image or as a one-page
 * PDF. Success is reported with a toast, and failures are only logged. Each public entry point
 * picks its path by API level: Android 10 and later insert a MediaStore row and stream into its
 * URI, while older versions write a File directly. Both PDF paths build the page the same way and
 * differ only in where the bytes go. A null bitmap is logged and nothing is written.
 */
package dz.agmc.ccp2rip.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.pdf.PdfDocument;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import dz.agmc.ccp2rip.Components.CustomToast;
import dz.agmc.ccp2rip.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;


public class ImageExporter {

    /**
     * Android 10 (Q) and later take the MediaStore path and older versions write a File, so
     * callers need no version check of their own.
     */
    public static void saveBitmapToImage(Context context, Bitmap bitmap, String filename, boolean isPNG) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveBitmapToImage_MediaStore(context, bitmap, filename, isPNG);
        } else {
            saveBitmapToImage_ExternalStorage(context, bitmap, filename, isPNG);
        }
    }

    // Save Image to ExternalStorage (For Android 9 and below)
    private static void saveBitmapToImage_ExternalStorage(Context context, Bitmap bitmap, String filename, boolean isPNG) {
        if (bitmap == null) {
            Log.e("Image", "Bitmap is null, cannot create Image!");
            return;
        }

        String extension = isPNG ? ".png" : ".jpg";

        File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The extension is appended to the given name, and FileOutputStream replaces any existing
        // file of that name rather than failing.
        File ImageFile = new File(downloadsFolder, filename.concat(extension));

        try {
            try (FileOutputStream out = new FileOutputStream(ImageFile)) {
                // Quality 100 is a hint that only JPEG uses, since PNG is lossless and ignores it.
                // The inner try closes the stream before the success log and toast run.
                bitmap.compress(isPNG ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            }
            Log.d("Image", "Image saved successfully: " + ImageFile.getAbsolutePath());
            CustomToast.makeText(context, R.string.image_saved_successfully, Toast.LENGTH_SHORT).show();

            // Notify MediaScanner to update the gallery
            MediaScannerConnection.scanFile(context, new String[]{ImageFile.getAbsolutePath()}, null, null);

        } catch (IOException e) {
            // An IOException is only logged: no toast is shown and the media scan is skipped.
            Log.e("Image", "Failed to create Image file in ExternalStorage");
        }
    }

    // Save Image using MediaStore (For Android 10+)
    private static void saveBitmapToImage_MediaStore(Context context, Bitmap bitmap, String filename, boolean isPNG) {
        if (bitmap == null) {
            Log.e("Image", "Bitmap is null, cannot create Image!");
            return;
        }

        // The MIME type and the extension come from the same flag, so the stored type matches the
        // compress format used below.
        String mimeType = isPNG ? "image/png" : "image/jpeg";
        String extension = isPNG ? ".png" : ".jpg";

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename + extension);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // RELATIVE_PATH is a column added in Android 10, and this private method is reached only
        // from the Q branch of saveBitmapToImage.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

        // insert returns the new row's content URI, or null when the provider refuses the row;
        // both outcomes are handled below.
        Uri uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        if (uri != null) {
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                bitmap.compress(isPNG ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
                Log.d("Image", "Image saved successfully: " + uri.toString());
                CustomToast.makeText(context, R.string.image_saved_successfully, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Log.e("Image", "Failed to create Image file in MediaStore");
            }
        } else {
            Log.e("Image", "Failed to create Image file in MediaStore");
        }
    }

    /**
     * PDF counterpart of saveBitmapToImage, with the same API-level split.
     */
    public static void saveBitmapToPdf(Context context, Bitmap bitmap, String filename) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveBitmapToPdf_MediaStore(context, bitmap, filename);
        } else {
            saveBitmapToPdf_ExternalStorage(context, bitmap, filename);
        }
    }

    /**
     * Being public, this can be called on any version; it writes Downloads/<filename>.pdf through
     * a File and replaces any existing file of that name.
     */
    public static void saveBitmapToPdf_ExternalStorage(Context context, Bitmap bitmap, String filename) {
        if (bitmap == null) {
            Log.e("PDF", "Bitmap is null, cannot create PDF!");
            return;
        }

        PdfDocument document = new PdfDocument();

        // Fixed page size in points (72 points per inch)
        int pageWidth = 468;
        // At 72 points per inch, this page is 6.5 by about 9.06 inches.
        int pageHeight = 652;

        // The third argument is the page number, and the document only ever holds this one page.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        // Get the page canvas
        Canvas canvas = page.getCanvas();

        // Scale bitmap to fit within fixed dimensions while maintaining aspect ratio
        float scaleX = (float) pageWidth / bitmap.getWidth();
        float scaleY = (float) pageHeight / bitmap.getHeight();
        // The smaller factor keeps the whole bitmap on the page. For example, a 936x1000 bitmap
        // gives scaleX 0.5 and scaleY 0.652, so it is drawn at 468x500. Bitmaps smaller than the
        // page are enlarged.
        float scale = Math.min(scaleX, scaleY);

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The translation runs after the scale, so the offsets centre the scaled size; in the
        // 468x500 example the image moves 0 across and 76 down.
        matrix.postTranslate((pageWidth - bitmap.getWidth() * scale) / 2, (pageHeight - bitmap.getHeight() * scale) / 2);
        canvas.drawBitmap(bitmap, matrix, null);

        // finishPage must come before writeTo, because PdfDocument refuses to write while a page
        // is still open.
        document.finishPage(page);

        // Save the file in the Downloads directory
        File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File pdfFile = new File(downloadsFolder, filename.concat(".pdf"));

        try {
            try (FileOutputStream out = new FileOutputStream(pdfFile)) {
                document.writeTo(out);
            }
            Log.d("PDF", "PDF saved successfully: " + pdfFile.getAbsolutePath());
            CustomToast.makeText(context, R.string.pdf_saved_successfully, Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            Log.e("PDF", "Failed to create PDF file in ExternalStorage");
        }

        // Runs after both the success path and the IOException path and releases the document's
        // resources.
        document.close();
    }

    public static void saveBitmapToPdf_MediaStore(Context context, Bitmap bitmap, String filename) {
        if (bitmap == null) {
            Log.e("PDF", "Bitmap is null, cannot create PDF!");
            return;
        }

        PdfDocument document = new PdfDocument();

        // Fixed page size in points (72 points per inch)
        int pageWidth = 468;
        int pageHeight = 652;

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        // Get the page canvas
        Canvas canvas = page.getCanvas();

        // Scale bitmap to fit within fixed dimensions while maintaining aspect ratio
        float scaleX = (float) pageWidth / bitmap.getWidth();
        float scaleY = (float) pageHeight / bitmap.getHeight();
        float scale = Math.min(scaleX, scaleY);

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((pageWidth - bitmap.getWidth() * scale) / 2, (pageHeight - bitmap.getHeight() * scale) / 2);
        canvas.drawBitmap(bitmap, matrix, null);

        document.finishPage(page);

        // Use MediaStore for Android 10+
        ContentValues values = new ContentValues();
        // The PDF goes into the generic Files collection under Downloads, with application/pdf as
        // its MIME type.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename + ".pdf");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

        Uri uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        if (uri != null) {
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                document.writeTo(out);
                Log.d("PDF", "PDF saved successfully: " + uri.toString());
                CustomToast.makeText(context, R.string.pdf_saved_successfully, Toast.LENGTH_SHORT).show();
                // Notify media scanner to index the new file
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                // The broadcast sits inside the try, so it is sent only after writeTo and the
                // toast have succeeded.
                context.sendBroadcast(mediaScanIntent);
            } catch (IOException e) {
                Log.e("PDF", "Failed to create PDF file in MediaStore");
            }
        } else {
            Log.e("PDF", "Failed to create PDF file in MediaStore");
        }

        // Reached whether the write succeeded, threw IOException or got no URI, so the document is
        // released in each of these cases.
        document.close();
    }

}
