/*
 * Reads the machine-readable zone of a document from live camera frames or from a picked image,
 * and returns the parsed data to the caller as the Intent extra Mrz. processFrame turns each NV21
 * frame into an upright bitmap, crops a 3.86:1 band from its middle, scales it to 500 pixels and
 * hands it to an OcrTask that runs the MrzTextRecognizer built in onCreate with the onScanned
 * listener. A picked image is saved as a JPEG, reloaded and read by getInfoFromMRZ. The processing
 * flag allows one OCR pass at a time, and each camera opening starts a 30 second timer that closes
 * the camera and offers retry or cancel.
 */
package dz.agmc.ccp2rip.MrzScanner;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;


import com.innovatrics.mrz.MrzParser;
import com.otaliastudios.cameraview.CameraView;

import app.ui.binding.MrzCameraBinding;

import dz.agmc.ccp2rip.Components.CustomToast;
import dz.agmc.ccp2rip.Helpers.LocaleHelper;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppUtils;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.SizeSelectors;

public class MrzCameraActivity extends AppCompatActivity {

    /**
     * Ring buffer of the last four brightness readings, written by the handleAmbientBrightness
     * overloads and handleBitmapBrightness. It is static, so readings carry over between instances
     * of the activity; the starting 255s are all at or below AMBIENT_BRIGHTNESS_DARK.
     */
    private static final long[] AMBIENT_BRIGHTNESS_DARK_LIST = new long[]{255, 255, 255, 255};
    /**
     * A reading must exceed this for the scene to count as bright. For the byte-array overload a
     * reading is about ten times the mean luma, so 300 matches a mean of about 30 out of 255.
     */
    private static final int AMBIENT_BRIGHTNESS_DARK = 300;
    /**
     * Milliseconds (30 s) the camera may stay open after onCameraOpened before checkCameraTimeout
     * closes it.
     */
    private static final int TIMEOUT_DURATION = 30000;
    /**
     * Name of the single file in which each picked gallery image is stored again as JPEG.
     */
    private final String intermediateName = "1.jpg";

    /**
     * Prefix of the FileProvider authority, applicationId + ".fileprovider", used for the content
     * URI of the intermediate file.
     */
    private final String applicationId = "dz.agmc.ccp2rip";
    private MrzTextRecognizer textRecognitionHelper;
    /**
     * Set in processFrame before a frame is used and cleared in OcrTask.onPostExecute; while it is
     * true, incoming frames are dropped.
     */
    private AtomicBoolean processing = new AtomicBoolean(false);
    private FrameOverlay viewFinder;
    private MrzCameraBinding binding;
    private CameraView camera;
    /**
     * JPEG bytes of the most recently accepted frame, overwritten on each frame that passes the
     * processing check.
     */
    private byte[] jpegByteArray;
    private Bitmap scannable = null;
    /**
     * Task for the frame being read; replaced on every accepted frame, and the processing flag
     * keeps that to one at a time.
     */
    private OcrTask processOCR;
    /**
     * Created anew on the main looper in each onCameraOpened; null until the camera has opened
     * once.
     */
    private Handler timeoutHandler;
    /**
     * Next slot to write in AMBIENT_BRIGHTNESS_DARK_LIST; taken modulo the list length before use,
     * so it cycles 0, 1, 2, 3.
     */
    private int mAmbientBrightnessDarkIndex = 0;

    /**
     * URI of the saved copy of the last picked image, or null when saving failed.
     */
    Uri intermediateProvider;


    /**
     * Registered as a field initializer so registration happens during construction, before the
     * activity is started, as registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> galleryActivityResultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(), this::handleGalleryResult
            );

    /**
     * Held in one field so that addFrameProcessor and removeFrameProcessor receive the same
     * object; a fresh this::processFrame expression would create a new instance that removal could
     * not match.
     */
    private FrameProcessor frameProcessor = this::processFrame;

    /**
     * With RESULT_OK and data, the image is copied, reloaded and read, and getInfoFromMRZ decides
     * whether the picker button is enabled again; on RESULT_CANCELED only the button is
     * re-enabled.
     */
    private void handleGalleryResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // Handle the selected image
            Intent data = result.getData();
            if (data != null) {
                Uri selectedImageUri = data.getData();

                saveBitmapFileToIntermediate(selectedImageUri);
                // Read the MRZ from the saved copy of the image, or from no image when it could
                // not be saved
                getInfoFromMRZ(intermediateProvider == null ? null : loadFromUri(intermediateProvider));
                return;
            }
        }
        if (result.getResultCode() == RESULT_CANCELED){
            binding.image.setEnabled(true);
        }
    }

    /**
     * Decodes the image behind a URI, through ImageDecoder on API 28 and above and through
     * MediaStore.Images.Media.getBitmap below it. An IOException is printed and null is returned,
     * so callers must handle null.
     */
    public Bitmap loadFromUri(Uri imageUri) {

        Bitmap image = null;

        try {

            if (Build.VERSION.SDK_INT > 27) {
                ImageDecoder.Source source =
                        ImageDecoder.createSource(this.getContentResolver(), imageUri);
                image = ImageDecoder.decodeBitmap(source);
            } else {
                image =
                        MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    public void onPickPhoto(){
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);

        // Create the chooser dialog with the title "Select Image"
        Intent chooserIntent = Intent.createChooser(photoPickerIntent, "Select Image");

        if (photoPickerIntent.resolveActivity(getPackageManager()) != null) {
            galleryActivityResultLauncher.launch(chooserIntent);
        } else {
            Toast.makeText(this, "No compatible app found", Toast.LENGTH_SHORT).show();
            // Nothing was picked: the button and the camera work again.
            binding.image.setEnabled(true);
            camera.open();
        }
    }

    /**
     * Overwrites the single file named by intermediateName on every pick. Any exception, including
     * a null decoded bitmap, is printed and swallowed, and leaves intermediateProvider null.
     */
    private void saveBitmapFileToIntermediate(Uri uri) {
        try {
            Bitmap bitmap = loadFromUri(uri);
             // AppUtils.getFileUri returns the File that is written below and whose URI is stored
             // in intermediateProvider.
             File intermediate = AppUtils.getFileUri(this, intermediateName);

            // From API 24 the URI comes from FileProvider with the authority built from
            // applicationId; below that a plain file URI is used. loadFromUri later reads the file
            // back through this URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intermediateProvider =
                        FileProvider.getUriForFile(
                                this, applicationId + ".fileprovider", intermediate);
            } else {
                intermediateProvider = Uri.fromFile(intermediate);
            }
            // The picked image is written at quality 100, so the bitmap read back in
            // handleGalleryResult has been through one JPEG encode.
            try (OutputStream out = new FileOutputStream(intermediate)) {
                // Compress into a JPEG image at full quality
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }


        } catch (Exception e) {
            e.printStackTrace();
            intermediateProvider = null;
        }
    }

    /**
     * Frame callback registered through frameProcessor. The steps run in a fixed order: encode
     * NV21 to JPEG and decode to a Bitmap, rotate by getRotationToView so the text is upright,
     * crop the viewfinder band, then shrink it so OCR works on a bitmap whose longer side is 500
     * pixels.
     */
    private void processFrame(Frame frame) {
        // Make sure the frame still holds content before reading it.
        if (frame.getData() == null || processing.get())
            return;
        // Claimed before any work, so later frames are skipped until onPostExecute of the OcrTask
        // started below clears it.
        processing.set(true);
        // Extract the frame data.
        byte[] frameData = frame.getData();
        // Obtain the frame dimension
        int frameWidth = frame.getSize().getWidth();
        int frameHeight = frame.getSize().getHeight();

        // Create YuvImage using the frame data and frame dimensions.
        YuvImage yuvImage = new YuvImage(frameData, ImageFormat.NV21, frameWidth, frameHeight, null);


        // Convert YuvImage frame to JPEG byte array.
        ByteArrayOutputStream yuvBufferStream = new ByteArrayOutputStream();
        // YuvImage offers no direct conversion to Bitmap, so the whole frame goes through JPEG at
        // quality 100 to reach BitmapFactory.
        yuvImage.compressToJpeg(new Rect(0, 0, frameWidth, frameHeight), 100, yuvBufferStream);

        // Get the JPEG byte array.
        jpegByteArray = yuvBufferStream.toByteArray();

        // decodeByteArray returns null when the bytes cannot be decoded, and the frame is then
        // abandoned.
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpegByteArray, 0, jpegByteArray.length);
        if (bitmap == null)
            return;
        // Degrees the frame must turn to match the view; 0 skips the Matrix in rotateImage.
        int rotationDegree = frame.getRotationToView();
        // Rotate the bitmap to upright orientation based on rotationDegree.
        bitmap = rotateImage(bitmap , rotationDegree);

        // Crop the bitmap to the rectangle-shaped area within the viewFinder.
        bitmap = getViewFinderArea(bitmap);


        // Resize the bitmap to a smaller size while maintaining the aspect ratio.
        // This is done to reduce processing load and save memory during processing.

        bitmap = getResizedBitmap(bitmap, 500);


        // The darkness check runs only with the flash off. For a 500 by 129 band,
        // convertBitmapToYChannel gives 64,500 luma bytes, and the reading added to the history is
        // their sum divided by 6,450. Any exception from the check is dropped so the frame still
        // reaches OCR.
        if (getFlash() == Flash.OFF){
            try {
                byte[] yChannelBytes = convertBitmapToYChannel(bitmap, bitmap.getWidth(), bitmap.getHeight());
                boolean isDarkEnvironment = handleAmbientBrightness(yChannelBytes, bitmap.getWidth(), bitmap.getHeight());

                if (isDarkEnvironment) {
                    // Four readings in a row at or below the threshold start the flashing circle;
                    // a reading above it stops it. Both are posted to the UI thread because they
                    // change views.
                    runOnUiThread(() -> enableFlashAnimation());

                } else {
                    runOnUiThread(() -> disableFlashAnimation());
                }
            } catch (Exception e) {
            }
        }

        // Create an OcrTask instance with the processed bitmap.
        processOCR = new OcrTask();
        processOCR.setBitmap(bitmap);

        // Execute the OcrTask on the UI thread.
        runOnUiThread(() -> {
            // AsyncTask.execute must be called on the UI thread, so it is posted there;
            // doInBackground then runs the OCR off that thread.
            processOCR.execute();

        });
    }

    /**
     * Cuts a band centred vertically, inset by frame_margin on the left and right, with a width to
     * height ratio of 3.86. A 1080 pixel wide bitmap with a 40 pixel margin gives a 1000 by 259
     * band starting at x 40, y height/2 - 129. Bitmap.createBitmap needs the band to fit inside
     * the bitmap.
     */
    private Bitmap getViewFinderArea(Bitmap bitmap) {
        // Margin value in pixels
        int marginInPixels = getResources().getDimensionPixelSize(R.dimen.frame_margin);

        // Calculate the center height of the viewFinder
        int heightCenter = bitmap.getHeight() / 2;

        // Calculate the availableWidth for cropping, considering the margin
        int availableWidth = bitmap.getWidth() - marginInPixels - marginInPixels;

        // Calculate the availableHeight (using the width to height ratio 3.86)
        int availableHeight = (int) (availableWidth / 3.86f);

        // Create a rectangle-shaped bitmap with the height of availableHeight and width of availableWidth
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, marginInPixels, heightCenter - availableHeight / 2, availableWidth, availableHeight);
        return croppedBitmap;
    }

    /**
     * Runs one recognition pass for one cropped frame. Its result is always null; onPostExecute
     * only clears processing so the next frame can be taken.
     */
    public class OcrTask extends AsyncTask<Object, String, Object> {

        Bitmap bitmap = null;

        @Override
        public Object doInBackground(Object[] objects) {

            // A task started without setBitmap does no OCR.
            if (bitmap == null) {
                return null;

            }

            // The recognizer was built in onCreate with the onScanned listener, which ends the
            // activity on a successful read.
            textRecognitionHelper.doOCR(bitmap);

            return null;

        }

        /**
         * Runs on the UI thread after doInBackground, so a new pass can start only after the
         * previous one ends.
         */
        @Override
        public void onPostExecute(Object o) {
            processing.set(false);
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Returns one byte per pixel holding luma, with the weights 0.299, 0.587 and 0.114 on red,
     * green and blue. width and height must not exceed the bitmap's size, or getPixels throws.
     */
    public byte[] convertBitmapToYChannel(Bitmap bitmap, int width, int height) {
        // Get the pixels from the bitmap
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Convert the pixel data to a byte array representing the Y channel
        byte[] yChannelBytes = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // The Y value is the weighted sum of the red, green and blue components
            int yValue = (int) ((0.299 * ((pixels[i] >> 16) & 0xFF)) + (0.587 * ((pixels[i] >> 8) & 0xFF)) + (0.114 * (pixels[i] & 0xFF)));
            // Values 128 to 255 become negative bytes; readers mask with 0xFF to get them back.
            // Pure red 0xFFFF0000 gives 0.299 * 255 = 76.245, stored as 76.
            yChannelBytes[i] = (byte) yValue;
        }

        return yChannelBytes;
    }

    /**
     * Sums the low byte, the blue channel, of every tenth pixel and divides by a tenth of the
     * pixel count, giving roughly the mean blue value, which enters the same history as the other
     * readings.
     */
    public boolean handleAmbientBrightness(Bitmap bitmap, int width, int height) {
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        long ambientBrightness = 0;
        int checkEveryTenPixels = 10;

        // Sum the blue component of every tenth pixel
        for (int i = 0; i < pixelCount; i += checkEveryTenPixels) {
            ambientBrightness += pixels[i] & 0xFFL;
        }

        ambientBrightness /= pixelCount / checkEveryTenPixels;
        // The index is reduced first so the write lands in slots 0 to 3; after the write it moves
        // on, so the fifth reading replaces the first.
        mAmbientBrightnessDarkIndex = mAmbientBrightnessDarkIndex % AMBIENT_BRIGHTNESS_DARK_LIST.length;
        AMBIENT_BRIGHTNESS_DARK_LIST[mAmbientBrightnessDarkIndex] = ambientBrightness;

        mAmbientBrightnessDarkIndex++;

        // The scene counts as dark only when none of the four stored readings exceeds
        // AMBIENT_BRIGHTNESS_DARK; one bright reading among the last four returns false.
        for (long ambientBrightnessObj : AMBIENT_BRIGHTNESS_DARK_LIST) {
            if (ambientBrightnessObj > AMBIENT_BRIGHTNESS_DARK) {
                return false;
            }
        }

        return true;
    }

    /**
     * Used by processFrame. Sums every luma byte, masked to 0 to 255, and divides by a tenth of
     * the pixel count, giving ten times the mean. A 500 by 129 band with mean luma 25 sums to
     * 1,612,500; divided by 6,450 that is 250, not above 300, so the reading counts as dark.
     */
    public boolean handleAmbientBrightness(byte[] yChannelBytes, int width, int height) {
        long ambientBrightness = 0;

        for (int i = 0; i < width * height; i++) {
            ambientBrightness += yChannelBytes[i] & 0xFF;
        }

        int checkEveryTenPixels = 10;
        // Fewer than ten pixels makes this divisor zero and throws ArithmeticException, which the
        // catch in processFrame absorbs.
        ambientBrightness /= (width * height) / checkEveryTenPixels;
        mAmbientBrightnessDarkIndex = mAmbientBrightnessDarkIndex % AMBIENT_BRIGHTNESS_DARK_LIST.length;
        AMBIENT_BRIGHTNESS_DARK_LIST[mAmbientBrightnessDarkIndex] = ambientBrightness;

        mAmbientBrightnessDarkIndex++;

        for (long ambientBrightnessObj : AMBIENT_BRIGHTNESS_DARK_LIST) {
            if (ambientBrightnessObj > AMBIENT_BRIGHTNESS_DARK) {
                return false;
            }
        }

        return true;
    }


    /**
     * Samples every tenth column of every tenth row and divides the luma sum by width*height/100,
     * which is close to the sample count, so the reading is about the mean luma on a 0 to 255
     * scale before it enters the same history.
     */
    public boolean handleBitmapBrightness(Bitmap rotatedBitmap, int width, int height) {
        long ambientBrightness = 0;
        int checkEveryTenPixels = 10;

        for (int i = 0; i < height; i += checkEveryTenPixels) {
            for (int j = 0; j < width; j += checkEveryTenPixels) {
                int pixel = rotatedBitmap.getPixel(j, i);
                int y = (int) ((0.299 * ((pixel >> 16) & 0xFF)) + (0.587 * ((pixel >> 8) & 0xFF)) + (0.114 * (pixel & 0xFF)));
                ambientBrightness += y;
            }
        }

        ambientBrightness /= ((width * height) / (checkEveryTenPixels * checkEveryTenPixels));
        mAmbientBrightnessDarkIndex = mAmbientBrightnessDarkIndex % AMBIENT_BRIGHTNESS_DARK_LIST.length;
        AMBIENT_BRIGHTNESS_DARK_LIST[mAmbientBrightnessDarkIndex] = ambientBrightness;

        mAmbientBrightnessDarkIndex++;

        for (long ambientBrightnessObj : AMBIENT_BRIGHTNESS_DARK_LIST) {
            if (ambientBrightnessObj > AMBIENT_BRIGHTNESS_DARK) {
                return false;
            }
        }

        return true;
    }



    /**
     * Reads the MRZ from a gallery image on the calling thread; a null bitmap is passed to
     * MrzParser2 as an empty string. A result is returned only when MrzParser.parse yields a
     * record; null or "Failed!" text shows the not-found toast, and a parse exception re-enables
     * the picker button.
     */
    public void getInfoFromMRZ(Bitmap mrzBitmap) {
        Bitmap enhancedBitmap = mrzBitmap;

        // Perform OCR on the bitmap (no bitmap reads as no text) and extract the document data
        MrzDocumentData documentData = MrzParser2.getDocumentData(mrzBitmap == null ? "" : AppUtils.recognizeImage(this, enhancedBitmap));

        if (documentData.mrzText == null || documentData.mrzText.equals("Failed!")) {
            CustomToast.makeText(this, R.string.dialog_message_not_found_id, Toast.LENGTH_SHORT).show();
            binding.image.setEnabled(true);
            return;
        }

        Log.i("Found possible MRZ", documentData.mrzText);

        try {

            if (MrzParser.parse(documentData.mrzText) != null) {

                // Cancelling the pending timeout keeps checkCameraTimeout from showing its dialog
                // after finish().
                if (timeoutHandler != null) {

                    // Stop the timeout
                    timeoutHandler.removeCallbacksAndMessages(null);
                }

                // Removing the processor stops further frames from starting OCR passes while the
                // activity finishes.
                camera.removeFrameProcessor(frameProcessor);

                // Return the retrieved data to the caller
                Intent intent = new Intent();
                // The caller reads the result under the key Mrz; putExtra needs MrzDocumentData to
                // be Serializable or Parcelable.
                intent.putExtra("Mrz", documentData);

                setResult(RESULT_OK, intent);
                finish();
            }

        } catch (Exception e) {

            Log.i("MRZ Parser", "Failed");
            binding.image.setEnabled(true);
        }
    }

    /**
     * True only on API 26 or later with a heap limit above 256 MiB, that is more than 268,435,456
     * bytes.
     */
    private boolean isHighEndDevice() {
        final boolean api = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
        final long memory = Runtime.getRuntime().maxMemory();
        final boolean ram = (memory > (256 * 1024 * 1024));
        return (api && ram);
    }

    /**
     * Scales so the longer side equals maxDimension and the other side keeps the ratio, truncated.
     * A 1000 by 259 band has ratio 3.861 and becomes 500 by 129; a square takes the else branch
     * and becomes 500 by 500. Smaller images are enlarged to maxDimension too.
     */
    public Bitmap getResizedBitmap(Bitmap originalBitmap, int maxDimension) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        float aspectRatio = (float) width / height;

        int newWidth, newHeight;
        if (aspectRatio > 1) {
            newWidth = maxDimension;
            newHeight = (int) (newWidth / aspectRatio);
        } else {
            newHeight = maxDimension;
            newWidth = (int) (newHeight * aspectRatio);
        }

        return Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);
    }

    /**
     * Cancel button of the timeout dialog. No result is set, so the caller receives
     * RESULT_CANCELED.
     */
    void cancelScan(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * The base context is replaced by the one LocaleHelper.onAttach returns before the activity
     * loads any resources, so strings such as the dialog texts come from it.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Retry button of the timeout dialog. When onCameraOpened runs after camera.open(), it drops
     * what was posted here on the old handler and starts a fresh 30 second wait.
     */
    void retryCamera(DialogInterface dialog, int which){
        if (camera != null) {
            camera.open();
            startTimeout();
        }
    }

    /**
     * Needs timeoutHandler, which exists only after onCameraOpened has run once.
     */
    private void startTimeout() {
        timeoutHandler.postDelayed(this::checkCameraTimeout, TIMEOUT_DURATION);
    }

    /**
     * Acts only if the camera is still open. The flashing hint is stopped because, with the camera
     * closed, no further brightness readings will arrive to stop it.
     */
    private void checkCameraTimeout() {
        if (camera.isOpened()) {
            // Stop camera and show timeout dialog
            camera.close();
            disableFlashAnimation();
            showTimeoutDialog();
        }
    }

    /**
     * Builds a non-cancelable dialog, so the user must choose retry or cancel. RTL locales get
     * CustomAlertDialogTheme and the hacentunisia font on the message; theme id 0 leaves the
     * builder's default theme.
     */
    private void showTimeoutDialog() {

        MaterialAlertDialogBuilder alertDialog;

        // Check if the activity direction is RTL
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            alertDialog = new MaterialAlertDialogBuilder(this, R.style.CustomAlertDialogTheme);
        } else {
            alertDialog = new MaterialAlertDialogBuilder(this, 0);
        }
        alertDialog.setTitle(R.string.mrz_timeout);
        alertDialog.setMessage(R.string.mrz_timeout_msg);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(R.string.retry_btn, this::retryCamera);
        alertDialog.setNegativeButton(R.string.cancel_btn, this::cancelScan);

        AlertDialog dialog = alertDialog.create();

        // Setting the direction on the decor view mirrors the dialog layout for RTL locales.
        dialog.getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));

        dialog.show();

        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {

            Typeface typeface = ResourcesCompat.getFont(this, R.font.hacentunisia);

            // The message view exists only once show() has built the dialog's content, so the font
            // is applied after show().
            TextView messageTextView = dialog.findViewById(android.R.id.message);
            messageTextView.setTypeface(typeface);
        }
    }

    /**
     * Sets up the torch and picker buttons, ties the camera to the activity lifecycle and builds
     * the recognizer whose listener returns a live scan result. Frame processing itself is
     * attached in onResume and onCameraOpened.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = MrzCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (Build.VERSION.SDK_INT < 35) {
            EdgeToEdge.enable(this);
        }

        binding.flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flash flash = camera.getFlash();
                // Any mode other than OFF is switched to OFF, so the button toggles between OFF
                // and TORCH; turning the torch on also stops the flashing hint.
                if (flash == Flash.OFF) {
                    camera.setFlash(Flash.TORCH);
                    binding.torch.setImageResource(R.drawable.ic_flash_on);
                    disableFlashAnimation();
                    return;
                }
                camera.setFlash(Flash.OFF);
                binding.torch.setImageResource(R.drawable.ic_flash_off);
            }
        });

        // Stops scanning before the picker opens; the timeout, frame processor and hint are
        // stopped only if the camera is open. The button stays disabled until the pick ends, and
        // is re-enabled on cancel, on a failed read or when no picker app exists.
        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (camera.isOpened()) {
                    // Stop scanning before picking an image from the gallery
                    timeoutHandler.removeCallbacksAndMessages(null);
                    camera.removeFrameProcessor(frameProcessor);
                    disableFlashAnimation();
                    camera.close();
                }
                binding.image.setEnabled(false);
                onPickPhoto();
            }
        });

        camera = binding.camera;
        // With a lifecycle owner, CameraView opens and closes the camera as the activity resumes
        // and pauses, each opening firing onCameraOpened.
        camera.setLifecycleOwner(this);
        camera.setPreviewStreamSize(SizeSelectors.biggest());

        CameraListener cameraListener = new CameraListener() {
            @Override
            public void onCameraOpened(CameraOptions options) {
                // A new Handler is created each time the camera opens, and the 30 s timeout starts
                // from then. A wait still pending from an earlier opening is dropped first.
                if (timeoutHandler != null) timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler = new Handler(Looper.getMainLooper());
                startTimeout();
                // onResume has added the processor already; it is attached once.
                camera.removeFrameProcessor(frameProcessor);
                camera.addFrameProcessor(frameProcessor);
            }
        };
        camera.addCameraListener(cameraListener);

        // onScanned returns a live-scan result the same way getInfoFromMRZ does: timeout
        // cancelled, processor removed, data put under Mrz and the activity finished.
        textRecognitionHelper = new MrzTextRecognizer(this, new MrzScanListener() {
            @Override
            public void onScanned(MrzDocumentData documentData) {
                Log.e("Found MRZ", documentData.mrzText);
                timeoutHandler.removeCallbacksAndMessages(null);
                camera.removeFrameProcessor(frameProcessor);
                Intent intent = new Intent();
                intent.putExtra("Mrz", documentData);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Clearing all frame processors stops OCR while the activity is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        cameraScan(false);
    }

    /**
     * The processor is added here; onCameraOpened removes and adds it again, so it stays
     * registered once.
     */
    @Override
    public void onResume() {
        super.onResume();
        cameraScan(true);
    }

    /**
     * Pending timeout checks are dropped so checkCameraTimeout never runs against a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Remove any callbacks or messages associated with the timeoutHandler
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Rotates through Bitmap.createBitmap with a Matrix, skipped for 0 degrees; in both cases the
     * result is copied to a new mutable ARGB_8888 bitmap, so later steps work on a copy of the
     * passed bitmap.
     */
    private Bitmap rotateImage(Bitmap image, int rotationDegree) {
        Bitmap resultBitmap;

        if (rotationDegree != 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            Matrix matrix = new Matrix();
            matrix.preRotate(rotationDegree);
            resultBitmap = Bitmap.createBitmap(image, 0, 0, width, height, matrix, false);
        } else {
            resultBitmap = image;
        }

        // Copy the rotated bitmap to a mutable bitmap to allow modification, like processing
        resultBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);

        return resultBitmap;
    }
    /**
     * true adds frameProcessor; false calls clearFrameProcessors, which removes every registered
     * processor, this one included.
     */
    private void cameraScan(boolean scan) {
        if (scan) {
            camera.addFrameProcessor(this.frameProcessor);
        }
        else {
            // The frame processors are only read here; they stay registered
            camera.clearFrameProcessors();
        }
    }

    /**
     * Stops the flashing circle that processFrame starts in low light.
     */
    private void disableFlashAnimation() {
        binding.flashingCircle.stopFlashing();
    }

    private void enableFlashAnimation() {
        binding.flashingCircle.startFlashing();
    }

    /**
     * Used by processFrame to skip the darkness check while the flash is in any mode other than
     * OFF.
     */
    private Flash getFlash() {
        return camera.getFlash();
    }
}
