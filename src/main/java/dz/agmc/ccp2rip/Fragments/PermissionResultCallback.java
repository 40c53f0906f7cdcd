package dz.agmc.ccp2rip.Fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Mode 0 expects an ActivityResult and calls onLauncherResult. Any other mode casts the value to
 * Boolean and calls onPermissionResult.
 */
public final class PermissionResultCallback implements ActivityResultCallback {
   public final int mode;
   public final AllHistoryFragment owner;

   public PermissionResultCallback(AllHistoryFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onActivityResult(Object value) {
      switch (this.mode) {
         case 0:
            AllHistoryFragment.onLauncherResult(this.owner, (ActivityResult)value);
            break;
         default:
            AllHistoryFragment.onPermissionResult(this.owner, (Boolean)value);
      }

   }
}
