/*
 * Relays checked-state changes of a compound button to a target chosen at construction, with the
 * integer kind deciding how the target is cast and used.
 */
package dz.agmc.ccp2rip.Activities;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class CcpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public CcpCheckedChangeListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            // With kind 0 the target must be a CcpSettingsActivity, or the cast throws
            // ClassCastException on the first toggle.
            case 0:
                ((CcpSettingsActivity) target).handleDynamicColorChange(compoundButton, isChecked);
                return;

                default:
                    // Chip's own checked-change relay is private to the library: nothing public
                    // stands for it.
                    Chip chip = (Chip) target;
                    return;

        }
    }
}
