package dz.agmc.ccp2rip.Adapters;

import android.view.View;

/**
 * One listener class for every AmountViewHolder button, with the action code choosing the handler.
 */
public final class FirstHolderClickListener implements View.OnClickListener {
    public final int action;
    public final MandatAdapter.AmountViewHolder holder;

    public FirstHolderClickListener(MandatAdapter.AmountViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    public final void onClick(View view) {
        // Codes 0 to 6 map to the named handlers. Any other value, negatives included, runs
        // deleteClick.
        switch (this.action) {
            case 0:
                MandatAdapter.AmountViewHolder.rowClick(this.holder, view);
                return;
            case 1:
                MandatAdapter.AmountViewHolder.favClick(this.holder, view);
                return;
            case 2:
                MandatAdapter.AmountViewHolder.showClick(this.holder, view);
                return;
            case 3:
                MandatAdapter.AmountViewHolder.printClick(this.holder, view);
                return;
            case 4:
                MandatAdapter.AmountViewHolder.saveClick(this.holder, view);
                return;
            case 5:
                MandatAdapter.AmountViewHolder.shareClick(this.holder, view);
                return;
            case 6:
                MandatAdapter.AmountViewHolder.editClick(this.holder, view);
                return;
            default:
                MandatAdapter.AmountViewHolder.deleteClick(this.holder, view);
                return;
        }
    }
}
