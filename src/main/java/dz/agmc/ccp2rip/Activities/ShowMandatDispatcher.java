/*
 * Adapts two framework callbacks to ShowMandatActivity: window insets go to applyWindowInsets and
 * an activity result goes to onPermissionResult.
 */
package dz.agmc.ccp2rip.Activities;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ShowMandatDispatcher implements OnApplyWindowInsetsListener, ActivityResultCallback {
    public final ShowMandatActivity activity;

    public ShowMandatDispatcher(ShowMandatActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        return this.activity.applyWindowInsets(view, insetsCompat);
    }

    @Override
    public void onActivityResult(Object obj) {
        // The callback is raw, so the result arrives as Object and is cast; any non-Boolean result
        // throws ClassCastException.
        this.activity.onPermissionResult((Boolean) obj);
    }
}
