/*
 * Routes activity results to a MandatFormFragment by type: 0 to handleSenderImportResult, 1 to
 * handleBeneficiaryImportResult, and any other value to handleMrzResult, each with the result cast
 * to ActivityResult.
 */
package dz.agmc.ccp2rip.Fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class RouterResultCallback implements ActivityResultCallback {
    public final int type;
    public final MandatFormFragment fragment;

    public RouterResultCallback(MandatFormFragment mandatFormFragment, int type) {
        this.type = type;
        this.fragment = mandatFormFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                MandatFormFragment.handleSenderImportResult(this.fragment, (ActivityResult) obj);
                return;
            case 1:
                MandatFormFragment.handleBeneficiaryImportResult(this.fragment, (ActivityResult) obj);
                return;
            // The default branch catches every type other than 0 and 1, so any unexpected type
            // also reaches handleMrzResult.
            default:
                MandatFormFragment.handleMrzResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }
}
