/*
 * Callback that receives the document data produced by a scan.
 */
package dz.agmc.ccp2rip.MrzScanner;

public interface MrzScanListener
{
    void onScanned(MrzDocumentData documentData);
}
