/*
 * Callback run once an ad network's start-up completes, passed through AdmobInitListener.
 */
package callbacks;

/**
 * Told when an ad network has finished starting.
 */
public interface AdConfig {
    void onInit();
}
