/*
 * Callback for successful cheque reads; TextRecognitionHelper calls it on the main thread.
 */
package dz.agmc.ccp2rip.ChequeScanner;

public interface ChequeScanListener {
    /**
     * Receives a cheque whose account number was read.
     */
    void onScanned(ChequeResult result);
}
