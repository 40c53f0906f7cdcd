/*
 * Routes a click to one of the row actions of a MandatAdapter.ItemViewHolder, chosen by an action
 * code fixed at construction, so one listener class serves every button of a row.
 */
package dz.agmc.ccp2rip.Adapters;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final MandatAdapter.ItemViewHolder target;

    public ActionClickListener(MandatAdapter.ItemViewHolder target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 6 each pick one handler; any other value, such as 7 or -1, falls through to
        // deleteClick.
        switch (action){
            case 0:
                target.rowClick(view);
                break;
            case 1:
                target.favClick(view);
                break;
            case 2:
                target.showClick(view);
                break;
            case 3:
                target.printClick(view);
                break;
            case 4:
                target.saveClick(view);
                break;
            case 5:
                target.shareClick(view);
                break;
            case 6:
                target.editClick(view);
                break;
            default:
                target.deleteClick(view);
                break;
        }
    }
}
