/*
 * Routes results for FavoritesFragment's two launchers. Type 0 passes the ActivityResult to
 * onLauncherResult, and any other type passes the permission Boolean to onPermissionResult.
 */
package dz.agmc.ccp2rip.Fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class FavoritesResultCallback implements ActivityResultCallback {
    public final int type;
    public final FavoritesFragment fragment;

    public FavoritesResultCallback(FavoritesFragment favoritesFragment, int type) {
        this.type = type;
        this.fragment = favoritesFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                FavoritesFragment.onLauncherResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                // The Boolean cast matches the RequestPermission contract that FavoritesFragment
                // registers with type 1.
                FavoritesFragment.onPermissionResult(this.fragment, (Boolean) obj);
                return;
        }
    }
}
