/*
 * Drives MrzCameraActivity through the gallery path and the camera-open timer. installGallery
 * makes the image-pick intent resolvable, picture writes printed text lines to a PNG file, and
 * pick taps the button and answers the chooser with that file's Uri. Then the main looper is idled
 * so the recognition result is delivered. A picture holding an MRZ must finish the activity with
 * an MrzDocumentData result. Anything else must show the not-found toast and re-enable the button.
 * Reopening the camera must replace the earlier timeout rather than add a second one.
 */
package dz.agmc.ccp2rip.MrzScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.otaliastudios.cameraview.CameraListener;

import dz.agmc.ccp2rip.Fresh;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.RecognizeImageTest;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MrzCameraActivityTest {

    @Before
    public void setUp() {
        // Called before each test, so every test starts from the same state.
        Fresh.start();
    }

    /** A gallery app that answers image picks, as the phone has. */
    public static void installGallery() {
        Application app = RuntimeEnvironment.getApplication();
        // Only an image ACTION_GET_CONTENT intent is registered, so the package manager reports a
        // handler for that intent only.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "gallery";
        info.activityInfo.name = "Gallery";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(pick, info);
    }

    /** A picture file holding the given printed lines, as the gallery hands it back. */
    public static Uri picture(String name, String... lines) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Draws the lines with RecognizeImageTest.printed and saves them as a lossless PNG, so
            // recognition sees the same pixels that were drawn.
            RecognizeImageTest.printed(30, lines).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps the gallery button and answers the pick with the picture. */
    public static void pick(Activity activity, int button, Uri picture) {
        activity.findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The tap must start a chooser for a result; the assertion fails if it starts anything
        // else.
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sends the picture back as the result's data with RESULT_OK, as the gallery would.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        // Runs the result handling that was posted to the main thread before the caller checks
        // toasts or the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the app's latest toast (a custom view). */
    public static String toast() {
        // The toast uses a custom view, so its text is read from the view's text field rather than
        // from the toast message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_text)).getText().toString();
    }

    @Test
    public void idCardPickedFromTheGalleryIsReturned() throws Exception {
        installGallery();
        MrzCameraActivity activity = Robolectric.buildActivity(MrzCameraActivity.class).setup().get();
        // Three lines of 30 characters each.
        String[] mrz = {"IDDZA1234567897<<<<<<<<<<<<<<<", "9003152M3006140DZA<<<<<<<<<<<6", "BENALI<<AHMED<<<<<<<<<<<<<<<<<"};
        pick(activity, R.id.image, picture("card.png", mrz));

        // Success closes the screen and hands the result back under the "Mrz" extra.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MrzDocumentData data = (MrzDocumentData) shadowOf(activity).getResultIntent().getSerializableExtra("Mrz");
        assertEquals(2, data.documentType);
        assertTrue(data.mrzText.startsWith("IDDZA1234567897"));
    }

    @Test
    public void pictureWithoutMrzIsRefusedAndTheButtonWorksAgain() throws Exception {
        installGallery();
        MrzCameraActivity activity = Robolectric.buildActivity(MrzCameraActivity.class).setup().get();
        pick(activity, R.id.image, picture("note.png", "HELLO 123"));

        // A refused picture shows the not-found toast, re-enables the button and keeps the screen
        // open, so the user can try again.
        assertEquals(activity.getString(R.string.dialog_message_not_found_id), toast());
        assertTrue(activity.findViewById(R.id.image).isEnabled());
        assertTrue(!activity.isFinishing());

        // A file that is no picture is refused the same way.
        File notes = new File(activity.getFilesDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("HELLO".getBytes());
        }
        // Clears earlier toasts so the next toast() call reads the toast from this pick, not the
        // one from the first.
        ShadowToast.reset();
        pick(activity, R.id.image, Uri.fromFile(notes));
        assertEquals(activity.getString(R.string.dialog_message_not_found_id), toast());
        assertTrue(activity.findViewById(R.id.image).isEnabled());
    }

    @Test
    public void reopeningTheCameraRestartsTheWait() {
        MrzCameraActivity activity = Robolectric.buildActivity(MrzCameraActivity.class).setup().get();
        // Reads the camera view's private listener list so the test can call onCameraOpened
        // directly without a real camera.
        List<CameraListener> listeners = ReflectionHelpers.getField(activity.findViewById(R.id.camera), "mListeners");
        for (CameraListener listener : listeners) listener.onCameraOpened(null);
        // Twenty seconds is less than the 30-second wait, so the first wait has not run out when
        // the camera opens again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        for (CameraListener listener : listeners) listener.onCameraOpened(null);
        // The only wait left ends 30 seconds after the second opening.
        assertEquals(Duration.ofMillis(SystemClock.uptimeMillis() + 30000),
                shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
