/*
 * Routes a click on a MandatAdapter2 mandate row to one of MandatViewHolder's static action
 * methods, with the stored holder as first argument and the clicked view as second. Since the
 * action code is final, a row wires one instance per button, each built with its own code.
 */
package dz.agmc.ccp2rip.Adapters;

import android.view.View;

public final class ItemActionClickListener implements View.OnClickListener {

    public final int action;
    public final MandatAdapter2.MandatViewHolder target;

    public ItemActionClickListener(MandatAdapter2.MandatViewHolder target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 calls onShowClicked and code 2 onShowRequested; 1 and 3 to 6 call the matching
        // dispatcher, and any unlisted code falls to dispatchDelete.
        switch (action){
            case 0:
                MandatAdapter2.MandatViewHolder.onShowClicked(target, view);
                break;
            case 1:
                MandatAdapter2.MandatViewHolder.dispatchRemove(target, view);
                break;
            case 2:
                MandatAdapter2.MandatViewHolder.onShowRequested(target, view);
                break;
            case 3:
                MandatAdapter2.MandatViewHolder.dispatchPrint(target, view);
                break;
            case 4:
                MandatAdapter2.MandatViewHolder.dispatchSave(target, view);
                break;
            case 5:
                MandatAdapter2.MandatViewHolder.dispatchShare(target, view);
                break;
            case 6:
                MandatAdapter2.MandatViewHolder.dispatchEdit(target, view);
                break;
            default:
                MandatAdapter2.MandatViewHolder.dispatchDelete(target, view);
                break;
        }
    }
}
