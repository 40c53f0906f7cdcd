/*
 * Runs OCR on a bitmap, pulls MRZ data out with MrzParser2, and forwards a read only after two
 * checks pass: a non-zero document type, then a successful MrzParser.parse.
 */
package dz.agmc.ccp2rip.MrzScanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.innovatrics.mrz.MrzParser;

import dz.agmc.ccp2rip.Utils.AppUtils;

/**
 * Reads one camera band on the scan's worker thread. Only a real MRZ (one MrzParser accepts)
 * reaches the listener, on the main thread, with a beep.
 */
public class MrzTextRecognizer {
    private final Context context;
    private final MrzScanListener listener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final BeepPlayer beepPlayer;

    public MrzTextRecognizer(Context context, MrzScanListener listener) {
        this.context = context;
        this.listener = listener;
        beepPlayer = new BeepPlayer(context);
    }

    public void doOCR(Bitmap bitmap) {
        MrzDocumentData documentData = MrzParser2.getDocumentData(AppUtils.recognizeImage(context, bitmap));
        // A document type of 0 is dropped before the full parse is tried.
        if (documentData.documentType == 0) return;
        try {
            // Only whether this throws matters; the parsed record is not used, and the listener
            // gets MrzParser2's data.
            MrzParser.parse(documentData.mrzText);
        } catch (RuntimeException e) {
            return;
        }
        mainThread.post(() -> {
            beepPlayer.playBeep();
            listener.onScanned(documentData);
        });
    }
}
