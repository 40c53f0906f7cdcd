/*
 * Runs a live camera preview that cuts each frame down to a cheque-shaped band and hands it to
 * background text recognition, and it can also read a cheque from a gallery picture. Preview
 * frames pass through frameProcessor: NV21 data becomes a JPEG and then a bitmap, which is
 * rotated, cut to the viewfinder band and shrunk to 500 px. A darkness check pulses the flash
 * hint, and then an OcrTask runs; the processing flag lets only one frame be in work at a time. A
 * 30-second timeout, restarted on each camera opening, closes the camera and offers retry or
 * cancel. A gallery picture is copied to an intermediate file, optionally cropped by an external
 * crop activity, and parsed by getCCPFromCheque; both paths finish with the ChequeResult under the
 * "Cheque" extra and RESULT_OK.
 */
package dz.agmc.ccp2rip.ChequeScanner;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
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
import android.view.Window;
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

import app.ui.binding.ChequeCameraBinding;


import com.otaliastudios.cameraview.CameraView;

import dz.agmc.ccp2rip.Components.CustomToast;
import dz.agmc.ccp2rip.Helpers.LocaleHelper;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppSettings;
import dz.agmc.ccp2rip.Utils.AppUtils;



import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.SizeSelectors;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChequeCameraActivity extends AppCompatActivity {

    /**
     * Gate shared by the frame thread and the main thread: set when a frame is accepted, cleared
     * by OcrTask.onPostExecute or when decoding fails, so frames arriving meanwhile are dropped.
     */
    private AtomicBoolean processing = new AtomicBoolean(false);
    private Bitmap scannable = null;
    /**
     * File names resolved through AppUtils.getFileUri: the gallery picture is copied into the
     * first and the crop activity writes into the second.
     */
    private final String intermediateName = "1.jpg";
    public String resultName = "2.jpg";

    /**
     * Forms the FileProvider authority "dz.agmc.ccp2rip.fileprovider", which has to match the
     * provider the app declares or getUriForFile throws.
     */
    private final String applicationId = "dz.agmc.ccp2rip";

    private TextRecognitionHelper textRecognitionHelper;
    /**
     * Uri of the intermediate copy; it is null after a failed copy, and onGalleryResult checks
     * this before loading.
     */
    Uri intermediateProvider;
    Uri resultProvider;
    private ActivityResultLauncher<Intent> galleryActivityResultLauncher;
    private ActivityResultLauncher<Intent> cropActivityResultLauncher;
    /**
     * Compared with ten times the mean luma (range 0..2550) that handleAmbientBrightness computes,
     * so 300 means an average luma of 30 out of 255.
     */
    private static final int AMBIENT_BRIGHTNESS_DARK = 300;
    /**
     * Slot the next brightness reading goes into; it is wrapped by modulo before each write.
     */
    private int mAmbientBrightnessDarkIndex = 0;
    /**
     * Ring buffer of the four latest scaled readings; its starting values of 255 already count as
     * dark, so until it fills only the new readings can make it report bright.
     */
    private static final long[] AMBIENT_BRIGHTNESS_DARK_LIST = new long[]{255, 255, 255, 255};

    private OcrTask processOCR;
    private CameraView camera;
    private ChequeCameraBinding binding;
    private Handler timeoutHandler;
    private AppSettings setting;

    private static final int TIMEOUT_DURATION = 30000; // 30 seconds

    /**
     * Launchers have to be registered before the activity reaches STARTED; registering them in the
     * constructor meets that.
     */
    public ChequeCameraActivity() {
        galleryActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onGalleryResult);
        cropActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCropResult);
    }

    /**
     * Cuts a band spanning the width less frameMargin on each side, with a height of width / 3.86,
     * centred vertically. Example: for a 1080x1920 frame and a 40 px margin the width is 1000, the
     * height 259 and startY 960 - 129 = 831. The band must lie inside the source, or createBitmap
     * throws.
     */
    private Bitmap getViewFinderArea(Bitmap srcBitmap) {
        int frameMargin = getResources().getDimensionPixelSize(R.dimen.frame_margin);
        int startX;
        int startY = (int) (srcBitmap.getHeight() / 2); // Start point vertically centered
        int targetWidth = srcBitmap.getWidth() - (frameMargin*2);
        int targetHeight = (int) (targetWidth / 3.86f) ;

        startX = frameMargin;
        startY = startY - targetHeight/2;


        // Create bitmap
        return Bitmap.createBitmap(srcBitmap, startX, startY, targetWidth, targetHeight);
    }

    /**
     * Called by CameraView for each preview frame off the main thread, so UI work is posted with
     * runOnUiThread.
     */
    private FrameProcessor frameProcessor =  new FrameProcessor() {
        @Override
        public void process(Frame frame) {
            // Drops empty frames and every frame that arrives while an earlier one is still being
            // processed.
            if(frame.getData() == null || processing.get()) return;

            // The flag is set before the slow conversion starts, so it also covers the decode and
            // OCR time.
            processing.set(true);
            // Converting camera frame to bitmap for OCR
            YuvImage yuv = new YuvImage(frame.getData(), ImageFormat.NV21, frame.getSize().getWidth(), frame.getSize().getHeight(), null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole frame is compressed at quality 100, because BitmapFactory cannot decode
            // raw NV21 bytes directly.
            yuv.compressToJpeg(new Rect(0, 0, frame.getSize().getWidth(), frame.getSize().getHeight()), 100, out);
            jpegByteArray = out.toByteArray();


            Bitmap bitmap = BitmapFactory.decodeByteArray(jpegByteArray, 0, jpegByteArray.length);
            if (bitmap == null) {
                // No OCR task will clear the flag, so it is cleared here for the next frame.
                processing.set(false);
                return;
            }
            // Rotated to the view's orientation, so the band matches what the user sees through
            // the on-screen frame.
            bitmap = rotateImage(bitmap, frame.getRotationToView());
            bitmap = getViewFinderArea(bitmap);
            // The longer side becomes 500 px, which also keeps the per-pixel luma loop below
            // cheap.
            bitmap = getResizedBitmap(bitmap, 500);

            // The darkness check is skipped while the torch is on; the flash button stops the
            // pulsing when it turns the torch on.
            if(getFlash() == Flash.OFF) {
            try {
                byte[] yChannelBytes = convertBitmapToYChannel(bitmap, bitmap.getWidth(), bitmap.getHeight());
                // True only when each of the four buffered readings is dark, so one bright frame
                // in the last four stops the pulse.
                if (handleAmbientBrightness(yChannelBytes, bitmap.getWidth(), bitmap.getHeight())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            enableFlashAnimation();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            disableFlashAnimation();
                        }
                    });
                }
            } catch (Exception e) {
            }
            }



            // A new task is made for each frame because an AsyncTask can be executed only once.
            processOCR = new OcrTask();
            // Set the bitmap for processing
            processOCR.setBitmap(bitmap);
            // Execute the AsyncTask on a background thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    processOCR.execute();
                }
            });
        }
    };

    /**
     * Attaches or detaches live scanning; clearFrameProcessors removes every processor, not only
     * this one.
     */
    private void cameraScan(boolean enabled) {
        if (enabled) {
            camera.addFrameProcessor(frameProcessor);
        } else {
            camera.clearFrameProcessors();
        }
    }

    private void disableFlashAnimation() {
        binding.flashingCircle.stopFlashing();
    }

    private void enableFlashAnimation() {
        binding.flashingCircle.startFlashing();
    }

    /**
     * Recognizes the bitmap's text and parses it. Any chequeText other than null or "Failed!"
     * counts as success: the timeout is cancelled, live scanning is detached and the activity
     * returns the result. Otherwise a toast is shown and the gallery button is enabled again so
     * the user can pick another picture.
     */
    private void getCCPFromCheque(Bitmap bitmap) {
        // No bitmap reads as no text.
        String text = bitmap == null ? "" : AppUtils.recognizeImage(this, bitmap);
        ChequeResult result = ChequeParser.getChequeData(text);
        if (result.chequeText != null && !result.chequeText.equals("Failed!")) {
            stopTimeout();
            camera.removeFrameProcessor(frameProcessor);
            Intent intent = new Intent();
            intent.putExtra("Cheque", result);
            setResult(RESULT_OK, intent);
            finish(); // Finish the activity after processing the Bitmap
        } else {
            CustomToast.makeText(ChequeCameraActivity.this, R.string.dialog_message_not_found_rip, Toast.LENGTH_SHORT).show();
            binding.image.setEnabled(true);
        }
    }

    private void onGalleryResult(ActivityResult result) {
        if(result.getResultCode() == RESULT_OK && result.getData() != null) {
            // The picked Uri is decoded and re-saved into the app's own file, so the crop activity
            // and later loading work on a copy the app can share.
            saveBitmapFileToIntermediate(result.getData().getData());
            // Reads back from the copy rather than from the picked Uri.
            Bitmap bitmap = intermediateProvider == null ? null : loadFromUri(intermediateProvider);
            // A picture that could not be copied is not cropped but refused below.
            if(setting.getKeyBool(AppSettings.SettingKey.CROP) && bitmap != null) {
                // The crop result arrives later in onCropResult, which reads resultProvider.
                onCropImage();
            }
            else {
                getCCPFromCheque(bitmap);
            }
        }else if(result.getResultCode() == RESULT_CANCELED) {
           binding.image.setEnabled(true);
        }
    }

    /**
     * Reads the file the crop activity wrote to resultProvider; loadFromUri gives null on
     * IOException, which getCCPFromCheque treats as no text.
     */
    private void onCropResult(ActivityResult result) {
        if(result.getResultCode() == RESULT_OK) {
            Bitmap bitmap = loadFromUri(resultProvider);
            getCCPFromCheque(bitmap);
        }
        else if(result.getResultCode() == RESULT_CANCELED) {
            binding.image.setEnabled(true);
        }
    }

    /**
     * Computes luma with the 0.299/0.587/0.114 weights, one byte per pixel in row order. Example:
     * pure red (255,0,0) gives 76. Values above 127 become negative bytes, so readers mask them
     * with 0xFF.
     */
    public byte[] convertBitmapToYChannel(Bitmap bitmap, int width, int height) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] ychannel = new byte[width * height];
        for (int i = 0; i < argb.length; i++) {
            int r = (argb[i] >> 16) & 0xFF;
            int g = (argb[i] >> 8) & 0xFF;
            int b = argb[i] & 0xFF;
            ychannel[i] = (byte) (0.299 * r + 0.587 * g + 0.114 * b);
        }
        return ychannel;
    }

    /**
     * Scales the longer side to maxSize and keeps the ratio, enlarging small images as well.
     * Example: 1000x259 has a ratio of about 3.86 and becomes 500x129; a square goes to the else
     * branch and becomes 500x500.
     */
    public Bitmap getResizedBitmap(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float bitmapRatio = (float)width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Stores the average luminance of the y luminance byte array in a ring buffer
     * and reports whether all buffered values stay at or below `AMBIENT_BRIGHTNESS_DARK`.
     *
     * @param yData Y luminance data of the bitmap
     */
    public boolean handleAmbientBrightness(byte[] yData, int width, int height) {
        long yDataTotal = 0;
        int yDataLength = width * height;
        for (int i = 0; i < yDataLength; i++) {
            yDataTotal += yData[i] & 0xFF;
        }
        // Dividing by a tenth of the pixel count gives ten times the mean. Example: 500x129 =
        // 64500 pixels, all at luma 40, sum to 2,580,000, and / 6450 that is 400, above 300, so
        // not dark; at luma 25 the result is 250, which is dark.
        yDataTotal /= (yDataLength / 10);
        // Wrapping before the write keeps the index in 0..3 however many frames have been counted.
        mAmbientBrightnessDarkIndex = mAmbientBrightnessDarkIndex % AMBIENT_BRIGHTNESS_DARK_LIST.length;
        AMBIENT_BRIGHTNESS_DARK_LIST[mAmbientBrightnessDarkIndex] = yDataTotal;
        // Change the Dark Brightness variable
        mAmbientBrightnessDarkIndex++;
        // Any single buffered reading above the threshold makes the scene count as bright.
        for (long brightness : AMBIENT_BRIGHTNESS_DARK_LIST) {
            if (brightness > AMBIENT_BRIGHTNESS_DARK) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decodes the picked image and re-encodes it as JPEG quality 100 into the intermediate file.
     * From Android N a FileProvider content Uri is used, since file Uris cannot be handed to other
     * apps there; older versions use a plain file Uri. If the decode gives null, compress throws
     * and the catch clears intermediateProvider.
     */
    private void saveBitmapFileToIntermediate(Uri uri) {
        try {
            Bitmap bitmap = loadFromUri(uri);
            File file = AppUtils.getFileUri(this, intermediateName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intermediateProvider =
                        FileProvider.getUriForFile(
                                this,
                                applicationId + ".fileprovider",
                                file);
            }
            else {
                intermediateProvider = Uri.fromFile(file);
            }
            // try-with-resources closes the stream even when compress throws.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A picture that could not be copied leaves no intermediate to read.
            intermediateProvider = null;
        }
    }

    /**
     * Starts an external crop activity on the intermediate copy. From N it resolves the crop
     * handlers, grants the first one read and write access to both the input and the output Uri,
     * and targets it explicitly; older versions pass file Uris. The output always goes to
     * resultName.
     */
    private void onCropImage() {
        File tempFile;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            grantUriPermission("com.android.camera",
                    intermediateProvider, Intent.FLAG_GRANT_WRITE_URI_PERMISSION  | Intent.FLAG_GRANT_READ_URI_PERMISSION );
            Intent intent = new Intent("com.android.camera.action.CROP");

            intent.setDataAndType(intermediateProvider, "image/*");
            // The granted permissions below apply to the package of the first resolved activity,
            // so the intent is later pinned to that activity.
            List<ResolveInfo> activities = getPackageManager().queryIntentActivities(intent, 0);
            int size = 0;
            if (activities != null && !activities.isEmpty()) {
                grantUriPermission(activities.get(0).activityInfo.packageName, intermediateProvider, Intent.FLAG_GRANT_WRITE_URI_PERMISSION  | Intent.FLAG_GRANT_READ_URI_PERMISSION );
                size = activities.size();
            }
            // With no crop handler nothing is launched, and the button is enabled again so the
            // user can retry.
            if (size == 0) {
                Toast.makeText(this, "Error, wasn't taken image!", Toast.LENGTH_SHORT).show();
                binding.image.setEnabled(true);
                return;
            } else {

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Crop extras follow the common crop-intent convention; "return-data" false
                // together with EXTRA_OUTPUT asks the crop app to write the image into the file
                // instead of returning a bitmap.
                intent.putExtra("crop", "true");
                intent.putExtra("scale", true);

                // Output file for the cropped image
                tempFile = AppUtils.getFileUri(this, resultName);
                resultProvider = FileProvider.getUriForFile(
                        this,
                        applicationId + ".fileprovider",
                        tempFile
                );

                intent.putExtra("return-data", false);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, resultProvider);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

                // A copy of the intent is aimed at the first resolved activity, the same package
                // that received the Uri grants.
                Intent i = new Intent(intent);
                ResolveInfo res = activities.get(0);

                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                // The output Uri needs write access as well, or the crop app cannot save its
                // result.
                grantUriPermission(res.activityInfo.packageName, resultProvider, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION );

                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));

                cropActivityResultLauncher.launch(i);
            }
        } else {
            // Before N a file Uri can be passed to another app, so no FileProvider is needed.
            tempFile = AppUtils.getFileUri(this, resultName);
            resultProvider = Uri.fromFile(tempFile);

            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(intermediateProvider, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, resultProvider);


            cropActivityResultLauncher.launch(intent);
        }
    }

    /**
     * Rotates with a matrix through createBitmap, which swaps the dimensions for 90 or 270 degrees
     * (1920x1080 becomes 1080x1920). A mutable ARGB_8888 copy is returned even with no rotation,
     * so later steps get a uniform format.
     */
    private Bitmap rotateImage(Bitmap bitmap, int rotationDegrees) {
        if (rotationDegrees != 0) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Matrix mtx = new Matrix();
            mtx.preRotate(rotationDegrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, false);
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Runs textRecognitionHelper.doOCR on the frame off the main thread; the task's own result is
     * always null.
     */
    public class OcrTask extends AsyncTask<Object, Void, Object> {

        Bitmap bitmap = null;

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }


        @Override
        public Object doInBackground(Object[] params) {
            if (bitmap != null) {
                textRecognitionHelper.doOCR(bitmap);
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the main thread after the background work ends and reopens the gate for the
            // next frame.
            processing.set(false);
        }
    }

    /**
     * Shared handler for both timeout dialog buttons: type 0 reopens the camera, and any other
     * value dismisses the dialog and finishes the activity.
     */
    class DialogClickListener implements DialogInterface.OnClickListener {
        // 0 = Retry, 1 = Cancel
        private int type;

        DialogClickListener(int type) {
            super();
            this.type = type;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            if (type == 0) {
                retryCamera(dialogInterface, i);
            } else {
                dismissTimeoutDialog(dialogInterface, i);
            }
        }
    }

    /**
     * Reopens the camera and posts a new timeout; when onCameraOpened follows, it drops this wait
     * and posts a fresh one, so a single timeout stays pending.
     */
    private void retryCamera(DialogInterface dialogInterface, int i) {
        if (camera != null) {
            camera.open();
            startTimeout();
        }
    }

    private void dismissTimeoutDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        finish();
    }

    /**
     * Acts only while the camera is still open. Closing it stops frames from arriving, and the
     * dialog is not cancelable, so the user must choose retry or cancel.
     */
    private void onTimeout() {
        if (camera.isOpened()) {
            camera.close();
            disableFlashAnimation();
            showTimeoutDialog();
        }
    }

    private void showTimeoutDialog() {
        MaterialAlertDialogBuilder builder;
        // RTL locales get the custom dialog theme; 0 selects the default Material alert theme.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            builder = new MaterialAlertDialogBuilder(this, R.style.CustomAlertDialogTheme);
        } else {
            builder = new MaterialAlertDialogBuilder(this, 0);
        }
        builder.setTitle(R.string.mrz_timeout);
        builder.setMessage(R.string.mrz_timeout_msg);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.retry_btn, new DialogClickListener(0));
        DialogClickListener cancelListener = new DialogClickListener(1);
        builder.setNegativeButton(R.string.cancel_btn, cancelListener);


        final AlertDialog dialog = builder.create();

        // The decor's layout direction follows the default locale, so button order matches the
        // text direction.
        Window window = dialog.getWindow();
        window.getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
        dialog.show();
        // dialog.findViewById finds the message view only once the dialog is shown, so the font
        // change comes after show().
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            Typeface typeface = ResourcesCompat.getFont(this, R.font.hacentunisia);
            TextView textView = (TextView) dialog.findViewById(android.R.id.message);
            textView.setTypeface(typeface);
        }
    }

    /**
     * Uses ImageDecoder from API 28 and MediaStore.getBitmap before that; on IOException it logs
     * and returns null.
     */
    public Bitmap loadFromUri(Uri photoUri) {
        Bitmap image = null;
        try {
            // check version of Android on device
            if (Build.VERSION.SDK_INT > 27) {
                // on newer versions of Android, use the new decodeBitmap method
                ImageDecoder.Source source = ImageDecoder.createSource(this.getContentResolver(), photoUri);
                image = ImageDecoder.decodeBitmap(source);
            } else {
                // support older versions of Android by using getBitmap
                image = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Posts onTimeout to run after 30 s; timeoutHandler is created only in onCameraOpened, so this
     * must not run before the camera first opens.
     */
    private void startTimeout() {
        timeoutHandler.postDelayed(this::onTimeout, TIMEOUT_DURATION);
    }

    /**
     * Removes every pending callback on the handler, including any posted timeout.
     */
    private void stopTimeout() {
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));

    }

    /**
     * JPEG bytes of the latest processed frame, overwritten for each accepted frame.
     */
    private byte[] jpegByteArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChequeCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if(Build.VERSION.SDK_INT < 35) {
            EdgeToEdge.enable(this);
        }

        setting = AppSettings.getInstance(this);

        // Toggles between torch and off and swaps the icon; turning the torch on stops the pulse,
        // and the darkness check stays off until the flash is OFF again.
        binding.flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (camera.getFlash() == Flash.OFF) {
                    camera.setFlash(Flash.TORCH);
                    binding.torch.setImageResource(R.drawable.ic_flash_on);
                    disableFlashAnimation();
                } else {
                    camera.setFlash(Flash.OFF);
                    binding.torch.setImageResource(R.drawable.ic_flash_off);
                }
            }
        });

        // Stops live scanning and the timeout before opening the gallery. The button stays
        // disabled until a gallery, crop or parse path enables it again, which blocks a second
        // launch.
        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(camera.isOpened()) {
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
        camera.setLifecycleOwner(this);
        // Picks the largest preview size; frames are cut and shrunk afterwards in frameProcessor.
        camera.setPreviewStreamSize(SizeSelectors.biggest());

        camera.addCameraListener(new CameraListener(){
            @Override
            public void onCameraOpened(CameraOptions options) {
                // The handler only exists after the camera has opened, so stopTimeout checks it
                // for null. A wait still pending from an earlier opening is dropped first.
                if (timeoutHandler != null) timeoutHandler.removeCallbacksAndMessages(null);
                // The handler runs on the main looper, so onTimeout can close the camera and show
                // the dialog.
                timeoutHandler = new Handler(Looper.getMainLooper());
                startTimeout();
                // onResume has added the processor already; it is attached once.
                camera.removeFrameProcessor(frameProcessor);
                camera.addFrameProcessor(frameProcessor);
            }
        });

        // Called when live recognition finds a cheque; it cancels the timeout, detaches scanning
        // and returns the result, just like the gallery path.
        textRecognitionHelper = new TextRecognitionHelper(this, new ChequeScanListener() {
            @Override
            public void onScanned(ChequeResult result) {
                Log.e("Found Cheque", result.chequeText);
                timeoutHandler.removeCallbacksAndMessages(null);
                camera.removeFrameProcessor(frameProcessor);
                Intent intent = new Intent();
                intent.putExtra("Cheque", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending timeout so onTimeout does not run after the activity is destroyed.
        stopTimeout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning is attached while the activity is visible and cleared in onPause; camera
        // opening and closing follow the lifecycle owner set in onCreate.
        cameraScan(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraScan(false);
    }

    /**
     * Create an intent to choice image from gallery
     */
    public void onPickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser is launched, but the availability check resolves the plain intent.
        Intent chooserIntent = Intent.createChooser(intent, "Select Image");

        if (intent.resolveActivity(getPackageManager()) != null) {
            galleryActivityResultLauncher.launch(chooserIntent);
        } else {
            Toast.makeText(this, "No compatible app found", Toast.LENGTH_SHORT).show();
            // Nothing was picked: the button and the camera work again.
            binding.image.setEnabled(true);
            // The camera is reopened because the button handler closed it before this call.
            camera.open();
        }
    }

    private Flash getFlash() {
        return camera.getFlash();
    }

    /**
     * Keeps the lower 60% of the bitmap at full width. Example: a height of 1000 gives an offset
     * of 400 and 600 remaining rows.
     */
    private Bitmap getScannableArea(Bitmap bitmap) {
        // Skip the top 40% of the bitmap
        int offset = bitmap.getHeight() * 4 / 10;
        // Get the scannable area of the camera
        return Bitmap.createBitmap(bitmap, 0, offset, bitmap.getWidth(), bitmap.getHeight() - offset);
    }
}
