/*
 * Adds spacing around items in a RecyclerView grid. Each item's column comes from its adapter
 * position, and the column decides how the gap is split between its left and right insets so that
 * all columns end up equally wide. Outer edges are padded only when includeEdge is set. In
 * right-to-left layouts the left and right insets are swapped.
 */
package dz.agmc.ccp2rip.Utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    private boolean isLayoutRTL(RecyclerView parent) {
        return parent.getLayoutDirection() == RecyclerView.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = holder != null ? holder.getAbsoluteAdapterPosition() : -1;
        int column = position % spanCount;

        if (includeEdge) {
            // With spacing 30 over 3 columns, columns 0, 1 and 2 get left/right 30/10, 20/20 and
            // 10/30, so every gap between items is 30 and each outer edge is 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, the same 30 over 3 columns gives 0/20, 10/10 and 20/0, so only the
            // inner gaps are 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }

        if (isLayoutRTL(parent)) {
            int temp = outRect.left;
            outRect.left = outRect.right;
            outRect.right = temp;
        }
    }
}
