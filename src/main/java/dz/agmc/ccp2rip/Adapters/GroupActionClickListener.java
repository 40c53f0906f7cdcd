/*
 * Routes a click on a MandatAdapter2 amount row to one of AmountViewHolder's static action
 * methods, passing the held holder as first argument along with the clicked view. The action code
 * is final and set in the constructor, so each button needs its own instance.
 */
package dz.agmc.ccp2rip.Adapters;

import android.view.View;

public final class GroupActionClickListener implements View.OnClickListener {

    public final int action;
    public final MandatAdapter2.AmountViewHolder target;

    public GroupActionClickListener(MandatAdapter2.AmountViewHolder target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 and 2 reach two different show methods, codes 1 and 3 to 6 each map to one
        // dispatcher, and every other value ends in dispatchDelete.
        switch (action){
            case 0:
                MandatAdapter2.AmountViewHolder.onShowClicked(target, view);
                break;
            case 1:
                MandatAdapter2.AmountViewHolder.dispatchRemove(target, view);
                break;
            case 2:
                MandatAdapter2.AmountViewHolder.onShowRequested(target, view);
                break;
            case 3:
                MandatAdapter2.AmountViewHolder.dispatchPrint(target, view);
                break;
            case 4:
                MandatAdapter2.AmountViewHolder.dispatchSave(target, view);
                break;
            case 5:
                MandatAdapter2.AmountViewHolder.dispatchShare(target, view);
                break;
            case 6:
                MandatAdapter2.AmountViewHolder.dispatchEdit(target, view);
                break;
            default:
                MandatAdapter2.AmountViewHolder.dispatchDelete(target, view);
                break;
        }
    }
}
