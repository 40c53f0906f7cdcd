/*
 * Routes a dialog's dismiss event by mode. Modes 0 and 1 cast the target to a View and pass it,
 * with the dialog, to two different static handlers on SaveClickListener. Any other mode casts the
 * target to a dismiss listener and forwards the event to it.
 */
package dz.agmc.ccp2rip.Fragments;

import android.content.DialogInterface;
import android.view.View;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
   public final int mode;
   public final Object target;

   public DismissDispatcher(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      switch (this.mode) {
         case 0:
            SaveClickListener.reenableViewOnDismiss((View)this.target, dialog);
            break;
         case 1:
            SaveClickListener.enableViewOnDismiss((View)this.target, dialog);
            break;
         default:
            ((DialogInterface.OnDismissListener)this.target).onDismiss(dialog);
      }

   }
}
