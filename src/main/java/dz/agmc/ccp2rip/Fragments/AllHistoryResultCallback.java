/*
 * Routes an activity result to a MandatHistoryFragment. Type 0 goes to handleImportResult and any
 * other type goes to handleExportResult, each with the result cast to ActivityResult.
 */
package dz.agmc.ccp2rip.Fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class AllHistoryResultCallback implements ActivityResultCallback {
    public final int type;
    public final MandatHistoryFragment fragment;

    public AllHistoryResultCallback(MandatHistoryFragment mandatHistoryFragment, int type) {
        this.type = type;
        this.fragment = mandatHistoryFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                // The cast means the launcher must use a contract whose output is an
                // ActivityResult; any other output throws ClassCastException.
                MandatHistoryFragment.handleImportResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                MandatHistoryFragment.handleExportResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }
}
