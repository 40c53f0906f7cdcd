/*
 * Handles taps on the Save card. The card is disabled for the whole attempt so repeated taps
 * cannot open several dialogs, and it is re-enabled either when the dialog is dismissed or
 * straight away when no dialog opens. It reaches the field, the settings and the save dialog
 * through CcpFragment's package-private accessors.
 */
package dz.agmc.ccp2rip.Fragments;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Components.CustomToast;
import dz.agmc.ccp2rip.Utils.AppSettings;

import java.util.List;
import java.util.Locale;

public class SaveClickListener implements View.OnClickListener {

    final CcpFragment fragment;

    public SaveClickListener(CcpFragment fragment) { this.fragment = fragment; }

    static void enableViewOnDismiss(View v, DialogInterface dialog) {
        v.setEnabled(true);
    }

    @Override public void onClick(View view) {
        // An empty field does nothing and leaves the button enabled.
        if (fragment.getBinding().etCCP.getText().length() > 0) {
            view.setEnabled(false);
            String CCP = fragment.getBinding().etCCP.getText().toString();
            // For example, "12345" is padded to "0000012345", the form used both for the duplicate
            // check and for storing.
            String paddedCCP = String.format(Locale.US, "%010d", Long.parseLong(CCP));
            if (fragment.getSetting().getKeyBool(AppSettings.SettingKey.NOT_SAVE)) {
                List<String> ccpList = fragment.fetchCcpList();
                if (ccpList != null) {
                    if (fragment.checkCcpNotExist(paddedCCP, ccpList)) {
                        // The button stays disabled until the dialog closes, whether the user
                        // saves or cancels.
                        fragment.showSaveDialog(paddedCCP, dialog -> enableViewOnDismiss(view, dialog));
                    } else {
                        CustomToast.makeText(fragment.getActivity(), R.string.account_exist_msg, Toast.LENGTH_SHORT).show();
                        view.setEnabled(true);
                    }
                } else {
                    // The stored list could not be read and no dialog opens, so the button is
                    // re-enabled too.
                    view.setEnabled(true);
                }
            } else {
                // With duplicate checking off, the dialog opens directly and the button is
                // re-enabled on dismiss in the same way.
                fragment.showSaveDialog(paddedCCP, dialog -> reenableViewOnDismiss(view, dialog));
            }
        }
    }

    static void reenableViewOnDismiss(View v, DialogInterface dialog) {
        v.setEnabled(true);
    }
}
