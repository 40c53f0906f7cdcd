/*
 * Tests ChequeCameraActivity, which reads a cheque's account number from a picture and returns it
 * as a ChequeResult in the Cheque extra. It also covers the crop request, the camera timeout
 * dialog, the torch button and the ChequeParser behind them. The gallery helpers shared with
 * MrzCameraActivityTest pick a generated picture carrying given text, so the parser sees a known
 * string.
 */
package dz.agmc.ccp2rip.ChequeScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;

import dz.agmc.ccp2rip.Fresh;
import dz.agmc.ccp2rip.MrzScanner.MrzCameraActivityTest;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppSettings;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChequeCameraActivityTest {

    @Before
    public void setUp() {
        Fresh.start();
        // Sets up the gallery that the pick helper answers from; it runs after Fresh.start().
        MrzCameraActivityTest.installGallery();
    }

    @Test
    public void chequePickedFromTheGalleryGivesItsAccountNumber() throws Exception {
        ChequeCameraActivity activity = Robolectric.buildActivity(ChequeCameraActivity.class).setup().get();
        // The picture carries the text PAYEZ 0012345678 90, and the ten-digit group is expected as
        // the account number.
        MrzCameraActivityTest.pick(activity, R.id.image, MrzCameraActivityTest.picture("cheque.png", "PAYEZ 0012345678 90"));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ChequeResult result = (ChequeResult) shadowOf(activity).getResultIntent().getSerializableExtra("Cheque");
        assertEquals("0012345678", result.chequeText);
    }

    @Test
    public void withTheCropSettingTheCropIsAskedFor() throws Exception {
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setKeyBool(AppSettings.SettingKey.CROP, true);
        // The phone's crop app.
        ComponentName cropper = new ComponentName("cropper", "cropper.Crop");
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addDataType("image/*");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(cropper);
        packageManager.addIntentFilterForActivity(cropper, filter);

        ChequeCameraActivity activity = Robolectric.buildActivity(ChequeCameraActivity.class).setup().get();
        MrzCameraActivityTest.pick(activity, R.id.image, MrzCameraActivityTest.picture("cheque.png", "PAYEZ 0012345678 90"));

        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Other requests, such as the gallery pick, come first. The loop skips to the crop request
        // and fails with a null intent if none was sent.
        while (!"com.android.camera.action.CROP".equals(request.getAction())) {
            request = shadowOf(activity).getNextStartedActivityForResult().intent;
        }
        assertEquals("cropper", request.getComponent().getPackageName());
        // The crop result is to be written to 2.jpg in the cache folder and shared through the
        // app's FileProvider.
        assertEquals(FileProvider.getUriForFile(activity, "dz.agmc.ccp2rip.fileprovider", new java.io.File(activity.getCacheDir(), "2.jpg")),
                request.getParcelableExtra("output"));
    }

    @Test
    public void timeoutDialogRetriesOrCloses() {
        ChequeCameraActivity activity = Robolectric.buildActivity(ChequeCameraActivity.class).setup().get();
        CameraView camera = activity.findViewById(R.id.camera);
        // The device reports the camera open: this starts the 30-second wait.
        List<CameraListener> listeners = ReflectionHelpers.getField(camera, "mListeners");
        for (CameraListener listener : listeners) listener.onCameraOpened(null);

        // showTimeoutDialog is private and is called by name, so the test does not wait out the
        // thirty seconds.
        ReflectionHelpers.callInstanceMethod(activity, "showTimeoutDialog");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.mrz_timeout_msg),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button only closes the dialog and keeps the screen open to try again.
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        ReflectionHelpers.callInstanceMethod(activity, "showTimeoutDialog");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void flashButtonSwitchesTheTorch() {
        ChequeCameraActivity activity = Robolectric.buildActivity(ChequeCameraActivity.class).setup().get();
        CameraView camera = activity.findViewById(R.id.camera);
        android.widget.ImageView torch = activity.findViewById(R.id.torch);
        // Each click toggles the flash between TORCH and OFF and swaps the torch icon to match.
        activity.findViewById(R.id.flash).performClick();
        assertEquals(Flash.TORCH, camera.getFlash());
        assertEquals(R.drawable.ic_flash_on, shadowOf(torch.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.flash).performClick();
        assertEquals(Flash.OFF, camera.getFlash());
        assertEquals(R.drawable.ic_flash_off, shadowOf(torch.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chequeTextWithoutAccountNumberFails() {
        // Text without the account-number group gives the literal Failed! as chequeText, rather
        // than null or an empty string.
        assertEquals("Failed!", ChequeParser.getChequeData("PAYEZ CONTRE CE CHEQUE 1234").chequeText);
        // Here the ten digits are picked out from among groups of other lengths.
        assertEquals("0012345678", ChequeParser.getChequeData("RIP 007 99999 0012345678 90").chequeText);
    }
}
