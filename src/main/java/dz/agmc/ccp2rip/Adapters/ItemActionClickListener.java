package dz.agmc.ccp2rip.Adapters;

import android.view.View;

/**
 * Same code mapping aimed at a MandatViewHolder; codes 0 and 2 reach different show callbacks.
 */
public final class ItemActionClickListener implements View.OnClickListener {

    public final int action;
    public final MandatAdapter2.MandatViewHolder target;

    public ItemActionClickListener(MandatAdapter2.MandatViewHolder target, int action) {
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
            // Catch-all branch, so any code not 0 to 6 deletes.
            default:
                target.dispatchDelete(view);
                break;
        }
    }
}
