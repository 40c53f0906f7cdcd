/*
 * Tests the preview screen ShowMandatActivity, which receives an order through the MANDAT extra
 * and shows, shares, saves and prints it as a rendered slip. show() stores the save format before
 * the activity starts. The tests show that format 1 yields PDF files and format 2 yields images.
 * Native graphics mode draws real pixels, so bitmap sizes and bitmap comparisons are meaningful.
 * PdfDocumentShadow and the PrintService shadow below replace the platform's PDF and print
 * classes.
 */
package dz.agmc.ccp2rip.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dz.agmc.ccp2rip.Fresh;
import dz.agmc.ccp2rip.Helpers.CcpSlipRendererTest;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppSettings;
import dz.agmc.ccp2rip.Utils.PdfDocumentShadow;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {PdfDocumentShadow.class, ShowMandatActivityTest.PrintService.class})
public class ShowMandatActivityTest {

    /** The device's print service: it takes the job. */
    @Implements(PrintManager.class)
    public static class PrintService {
        /**
         * Static and never reset here, so it holds the name of the last job printed in this run.
         */
        static String job;

        /**
         * Replaces PrintManager.print: it records the job name and returns null instead of a job,
         * so nothing is sent to a printer.
         */
        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            job = name;
            return null;
        }
    }


    @Before
    public void setUp() {
        Fresh.start();
    }

    private static ShowMandatActivity show(int format) {
        // The format is stored before the activity is built, so the screen can read it while
        // starting.
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setKeyInt(AppSettings.SettingKey.MANDAT_FORMAT, format);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowMandatActivity.class)
                .putExtra("MANDAT", CcpSlipRendererTest.order("1500.00"));
        return Robolectric.buildActivity(ShowMandatActivity.class, intent).setup().get();
    }

    @Test
    public void previewShowsTheRenderedSlip() {
        ShowMandatActivity activity = show(1);
        Bitmap slip = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        // The slip is drawn at a fixed size, and 1949 is the width the rendered bitmap must have.
        assertEquals(1949, slip.getWidth());
        // The template switch draws the slip without the form behind it.
        activity.findViewById(R.id.button_sfp01).performClick();
        // The click turns the setting off, which shows that it starts switched on.
        assertTrue(!AppSettings.getInstance(activity).getKeyBool(AppSettings.SettingKey.MANDAT_SFP01));
    }

    @Test
    public void settingsSheetChangesLanguageAndFontSizeOfTheSlip() {
        // Language 2 is set before the screen opens, so the first preview is drawn in it.
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setKeyInt(AppSettings.SettingKey.MANDAT_LANG, 2);
        ShowMandatActivity activity = show(1);
        ImageView preview = activity.findViewById(R.id.imageView);
        Bitmap french = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        activity.findViewById(R.id.settings).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();

        ((android.widget.CompoundButton) sheet.findViewById(R.id.button_language)).setChecked(true);
        assertEquals(1, AppSettings.getInstance(activity).getKeyInt(AppSettings.SettingKey.MANDAT_LANG));
        // The image view is read again because changing the language replaces its bitmap rather
        // than redrawing the old one.
        Bitmap arabic = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertTrue(!french.sameAs(arabic));

        ((android.widget.SeekBar) sheet.findViewById(R.id.seekBar)).setProgress(10);
        // Progress 10 stores a font size of 30.
        assertEquals(30f, AppSettings.getInstance(activity).getKeyFloat(AppSettings.SettingKey.MANDAT_FONT_SIZE), 0f);
    }

    @Test
    public void shareAsPdfOrImageSendsTheFile() {
        ShowMandatActivity pdf = show(1);
        pdf.findViewById(R.id.ibShare).performClick();
        Intent chooser = shadowOf(pdf).getNextStartedActivity();
        // The share chooser wraps the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        // The file is offered through the app's FileProvider authority rather than as a file path.
        assertEquals("dz.agmc.ccp2rip.fileprovider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        ShowMandatActivity image = show(2);
        image.findViewById(R.id.ibShare).performClick();
        send = shadowOf(image).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // An image share sends PNG, while saving an image writes JPEG, as the next test checks.
        assertEquals("image/png", send.getType());
    }

    @Test
    public void saveAsPdfOrImageWritesTheFile() {
        ShowMandatActivity activity = show(1);
        activity.findViewById(R.id.ibSave).performClick();
        // The format changes without restarting the screen, so the second save shows the setting
        // is read on each click.
        AppSettings.getInstance(activity).setKeyInt(AppSettings.SettingKey.MANDAT_FORMAT, 2);
        activity.findViewById(R.id.ibSave).performClick();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The shadow resolver records inserts in order: index 0 is the first save and index 1 the
        // second.
        assertEquals("application/pdf", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("image/jpeg", resolver.getInsertStatements().get(1).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }

    @Test
    public void imagePickedInTheSettingsIsWhatThePreviewSaves() {
        MandatActivity settings = Robolectric.buildActivity(MandatActivity.class).setup().get();
        ((BottomNavigationView) settings.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_mandat_settings);
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.button_format_save).performClick();
        AlertDialog formats = (AlertDialog) ShadowDialog.getLatestDialog();
        String[] labels = settings.getResources().getStringArray(R.array.format_save);
        // The item is found by its label, so the test keeps working if the entries of format_save
        // are reordered.
        shadowOf(formats.getListView()).performItemClick(Arrays.asList(labels).indexOf(settings.getString(R.string.file_image)));
        formats.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent intent = new Intent(settings, ShowMandatActivity.class).putExtra("MANDAT", CcpSlipRendererTest.order("1500.00"));
        ShowMandatActivity preview = Robolectric.buildActivity(ShowMandatActivity.class, intent).setup().get();
        preview.findViewById(R.id.ibSave).performClick();
        // The format chosen on the settings tab of MandatActivity is the one the preview uses when
        // saving.
        assertEquals("image/jpeg", shadowOf(preview.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }

    @Test
    public void printStartsAPrintJob() {
        ShowMandatActivity activity = show(1);
        activity.findViewById(R.id.ibPrint).performClick();
        // The idle runs any work queued by the print click before the recorded job name is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrintService.job.startsWith("Mandat_"));
    }
}
