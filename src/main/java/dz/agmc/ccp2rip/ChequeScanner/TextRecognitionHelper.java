/*
 * Turns a bitmap into text with AppUtils.recognizeImage, extracts the account with ChequeParser,
 * and forwards only successful reads.
 */
package dz.agmc.ccp2rip.ChequeScanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import dz.agmc.ccp2rip.MrzScanner.BeepPlayer;
import dz.agmc.ccp2rip.Utils.AppUtils;

/**
 * Reads one camera band on the scan's worker thread. Only a cheque whose account number was found
 * reaches the listener, on the main thread, with a beep.
 */
public class TextRecognitionHelper {
    private final Context context;
    private final ChequeScanListener listener;
    /**
     * Tied to the main looper, so the beep and the listener run on the UI thread whichever thread
     * calls doOCR.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final BeepPlayer beepPlayer;

    public TextRecognitionHelper(Context context, ChequeScanListener listener) {
        this.context = context;
        this.listener = listener;
        beepPlayer = new BeepPlayer(context);
    }

    public void doOCR(Bitmap bitmap) {
        ChequeResult result = ChequeParser.getChequeData(AppUtils.recognizeImage(context, bitmap));
        // "Failed!" is ChequeParser's no-account marker; such frames end here with no beep and no
        // callback.
        if (result.chequeText.equals("Failed!")) return;
        // result is a local per call, so each posted task delivers its own frame's read.
        mainThread.post(() -> {
            beepPlayer.playBeep();
            listener.onScanned(result);
        });
    }
}
