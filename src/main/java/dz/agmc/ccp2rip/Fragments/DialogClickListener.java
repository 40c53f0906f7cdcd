package dz.agmc.ccp2rip.Fragments;

import android.content.DialogInterface;

/**
 * A single listener class for two dialogs. Type 0 routes to dismissDialog2, and any other type
 * routes to dismissDialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                MandatFormFragment.dismissDialog2(dialogInterface, i);
                return;
            default:
                MandatFormFragment.dismissDialog(dialogInterface, i);
                return;
        }
    }
}
