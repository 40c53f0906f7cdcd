/*
 * Forwards window-inset callbacks to a CcpActivity. The kind value fixed at construction picks
 * which of the activity's two inset handlers receives each view and insets pair, and whatever that
 * handler returns is handed straight back to the framework as the insets result.
 */
package dz.agmc.ccp2rip.Activities;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class CcpActivityInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final CcpActivity activity;

    public CcpActivityInsetsListener(CcpActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        switch (kind) {
            // Only kind 0 goes to applyRootInsets. Every other value goes to applyNavInsets,
            // not just 1.
            case 0:
                return activity.applyRootInsets(view, insetsCompat);

                default:
                     return activity.applyNavInsets(view, insetsCompat);

        }
    }
}
