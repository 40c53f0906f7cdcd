/*
 * Routes a click on one of an amount row's views to the matching handler on a
 * MandatAdapter.AmountViewHolder, chosen by an integer code fixed at construction. Codes 0 to 6
 * map to the row, favourite, show, print, save, share and edit handlers; any other code, such as 7
 * or -1, goes to deleteClick. One class thus serves every clickable view of the row.
 */
package dz.agmc.ccp2rip.Adapters;

import android.view.View;

public final class FirstHolderClickListener implements View.OnClickListener {
    public final int action;
    public final MandatAdapter.AmountViewHolder holder;

    public FirstHolderClickListener(MandatAdapter.AmountViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.holder.rowClick(view);
                return;
            case 1:
                this.holder.favClick(view);
                return;
            case 2:
                this.holder.showClick(view);
                return;
            case 3:
                this.holder.printClick(view);
                return;
            case 4:
                this.holder.saveClick(view);
                return;
            case 5:
                this.holder.shareClick(view);
                return;
            case 6:
                this.holder.editClick(view);
                return;
            default:
                this.holder.deleteClick(view);
                return;
        }
    }
}
