package dz.agmc.ccp2rip.Fragments;

import app.activityresult.a_2;
import app.activityresult.b_2;

/**
 * Mode 0 expects an a_2 result and calls onLauncherResult. Any other mode casts the value to
 * Boolean and calls onPermissionResult.
 */
public final class PermissionResultCallback implements b_2 {
   public final int mode;
   public final AllHistoryFragment owner;

   public PermissionResultCallback(AllHistoryFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void a(Object value) {
      switch (this.mode) {
         case 0:
            AllHistoryFragment.onLauncherResult(this.owner, (a_2)value);
            break;
         default:
            AllHistoryFragment.onPermissionResult(this.owner, (Boolean)value);
      }

   }
}
