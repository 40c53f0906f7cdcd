/*
 * The two outcomes of reading the remote ad settings: loaded or failed.
 */
package callbacks;

/**
 * Told whether the remote ad settings could be read.
 */
public interface AdLoadCallback {
    void onAdLoaded();

    void onAdLoadFailed();
}
