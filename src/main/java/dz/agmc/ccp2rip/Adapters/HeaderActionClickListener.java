/*
 * Routes a click on a MandatAdapter2 date header to one of DateViewHolder's static action methods,
 * handing over the stored holder and the clicked view. A listener is bound to one action for its
 * whole life, because the code is a final field given to the constructor.
 */
package dz.agmc.ccp2rip.Adapters;

import android.view.View;

public final class HeaderActionClickListener implements View.OnClickListener {

    public final int action;
    public final MandatAdapter2.DateViewHolder target;

    public HeaderActionClickListener(MandatAdapter2.DateViewHolder target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 6 select distinct methods, and any value outside that range, negative ones
        // included, triggers dispatchDelete.
        switch (action){
            case 0:
                MandatAdapter2.DateViewHolder.onShowClicked(target, view);
                break;
            case 1:
                MandatAdapter2.DateViewHolder.dispatchRemove(target, view);
                break;
            case 2:
                MandatAdapter2.DateViewHolder.onShowRequested(target, view);
                break;
            case 3:
                MandatAdapter2.DateViewHolder.dispatchPrint(target, view);
                break;
            case 4:
                MandatAdapter2.DateViewHolder.dispatchSave(target, view);
                break;
            case 5:
                MandatAdapter2.DateViewHolder.dispatchShare(target, view);
                break;
            case 6:
                MandatAdapter2.DateViewHolder.dispatchEdit(target, view);
                break;
            default:
                MandatAdapter2.DateViewHolder.dispatchDelete(target, view);
                break;
        }
    }
}
