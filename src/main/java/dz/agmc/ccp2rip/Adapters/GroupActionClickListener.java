package dz.agmc.ccp2rip.Adapters;

import android.view.View;

/**
 * Routes one action code to an AmountViewHolder callback; codes outside 0 to 6 land on
 * dispatchDelete.
 */
public final class GroupActionClickListener implements View.OnClickListener {

    public final int action;
    public final MandatAdapter2.AmountViewHolder target;

    public GroupActionClickListener(MandatAdapter2.AmountViewHolder target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                target.onShowClicked(view);
                break;
            case 1:
                target.dispatchRemove(view);
                break;
            case 2:
                target.onShowRequested(view);
                break;
            case 3:
                target.dispatchPrint(view);
                break;
            case 4:
                target.dispatchSave(view);
                break;
            case 5:
                target.dispatchShare(view);
                break;
            case 6:
                target.dispatchEdit(view);
                break;
            // Catch-all branch, so any unlisted code, negatives included, triggers dispatchDelete.
            default:
                target.dispatchDelete(view);
                break;
        }
    }
}
