package dz.agmc.ccp2rip.Fragments;

import android.content.DialogInterface;

import callbacks.DialogHost;

/**
 * Routes dialog buttons for a DialogHost. Type 0 goes to cancelEdit, and any other type goes
 * to confirmSave.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final DialogHost host;

    public ConfirmClickListener(DialogHost dialogHost, int type) {
        this.type = type;
        this.host = dialogHost;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                MandatFormFragment.cancelEdit(this.host, dialogInterface, i);
                return;
            default:
                MandatFormFragment.confirmSave(this.host, dialogInterface, i);
                return;
        }
    }
}
