package dz.agmc.ccp2rip.MrzScanner;

import android.content.DialogInterface;

/**
 * Action 0 calls retryCamera, and any other value calls cancelScan. Both receive the
 * dialog and the button index.
 */
public final class MrzDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MrzCameraActivity activity;
    public MrzDialogClickListener(MrzCameraActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                activity.retryCamera(dialogInterface, i);
                break;
            default:
                activity.cancelScan(dialogInterface, i);
                break;
        }
    }
}
