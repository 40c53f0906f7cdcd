/*
 * Same dispatch as FirstHolderClickListener but for a MandatAdapter.DateViewHolder: the code
 * passed to the constructor selects rowClick for 0, then favourite, show, print, save, share and
 * edit for 1 to 6, and any other value calls deleteClick. Both fields are final, so a listener's
 * target holder and action never change once it is attached.
 */
package dz.agmc.ccp2rip.Adapters;

import android.view.View;

public final class SecondHolderClickListener implements View.OnClickListener {
    public final int action;
    public final MandatAdapter.DateViewHolder holder;

    public SecondHolderClickListener(MandatAdapter.DateViewHolder holder, int i) {
        this.action = i;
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
