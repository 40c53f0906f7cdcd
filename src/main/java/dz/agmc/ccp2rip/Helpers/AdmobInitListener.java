/*
 * Adapts the Mobile Ads start-up listener to AdManager, passing the stored AdConfig along with the
 * start-up status.
 */
package dz.agmc.ccp2rip.Helpers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import callbacks.AdConfig;

/**
 * Hands the end of the AdMob start-up back to AdManager.
 */
public class AdmobInitListener implements OnInitializationCompleteListener {
    private final AdConfig onInit;

    public AdmobInitListener(AdConfig onInit) {
        this.onInit = onInit;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // AdManager receives both, so it decides whether and when onInit runs.
        AdManager.onAdmobInitialized(onInit, status);
    }
}
