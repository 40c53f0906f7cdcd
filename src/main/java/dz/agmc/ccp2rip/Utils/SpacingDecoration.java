package dz.agmc.ccp2rip.Utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Applies fixed pixel insets to each item, with extra top space only for the first item.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int left; // in pixel
    private final int top; // in pixel
    private final int right; // in pixel
    private final int bottom; // in pixel

    public SpacingDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // top spacing only for the first item; left, right and bottom for every item
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // When no holder or position is available, pos is -1, so no top inset is set. The position
        // counts across concatenated adapters.
        int pos = holder != null ? holder.getAbsoluteAdapterPosition() : -1;
        if (pos == 0) {
            outRect.top = top;
        }
        outRect.left = left;
        outRect.right = right;
        outRect.bottom = bottom;
    }
}
