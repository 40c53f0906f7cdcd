package dz.agmc.ccp2rip.Adapters;

import android.view.View;

/**
 * Same dispatch as FirstHolderClickListener, but for DateViewHolder buttons.
 */
public final class SecondHolderClickListener implements View.OnClickListener {
    public final int action;
    public final MandatAdapter.DateViewHolder holder;

    public SecondHolderClickListener(MandatAdapter.DateViewHolder holder, int i) {
        this.action = i;
        this.holder = holder;
    }

    public final void onClick(View view) {
        // Codes 0 to 6 map to the named handlers. Any other code falls through to deleteClick.
        switch (this.action) {
            case 0:
                MandatAdapter.DateViewHolder.rowClick(this.holder, view);
                return;
            case 1:
                MandatAdapter.DateViewHolder.favClick(this.holder, view);
                return;
            case 2:
                MandatAdapter.DateViewHolder.showClick(this.holder, view);
                return;
            case 3:
                MandatAdapter.DateViewHolder.printClick(this.holder, view);
                return;
            case 4:
                MandatAdapter.DateViewHolder.saveClick(this.holder, view);
                return;
            case 5:
                MandatAdapter.DateViewHolder.shareClick(this.holder, view);
                return;
            case 6:
                MandatAdapter.DateViewHolder.editClick(this.holder, view);
                return;
            default:
                MandatAdapter.DateViewHolder.deleteClick(this.holder, view);
                return;
        }
    }
}
