/*
 * Adds spacing around RecyclerView items. Optional edge gaps go before every item and after the
 * last one, so neighbours share a single gap. The horizontal edge fills the left and right offsets
 * and the vertical edge fills top and bottom. The fixed padding is then added to each side of the
 * result.
 */
package com.app.maskparty.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int horizontalEdge;
    /**
     * A zero edge turns off the gap on that axis.
     */
    private int verticalEdge;

    public SpacingItemDecoration(
            int paddingLeft,
            int paddingTop,
            int paddingRight,
            int paddingBottom) {
        this(paddingLeft, paddingTop, paddingRight, paddingBottom, 0, 0);
    }

    public SpacingItemDecoration(
            int paddingLeft,
            int paddingTop,
            int paddingRight,
            int paddingBottom,
            int horizontalEdge,
            int verticalEdge) {
        super();
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter attached the count stays 0.
        int itemCount = 0;
        if (adapter != null) {
            itemCount = adapter.getItemCount();
        }

        int position = parent.getChildAdapterPosition(view);

        if (horizontalEdge != 0) {
            // Example: horizontalEdge 8 with 3 items gives left 8 to positions 0 and 1 and left
            // and right 8 to position 2. The gap between items is 8, not 16.
            if (position == itemCount - 1) {
                // last item
                outRect.set(horizontalEdge, 0, horizontalEdge, 0);
            } else {
                outRect.set(horizontalEdge, 0, 0, 0);
            }
        }

        if (verticalEdge != 0) {
            if (position == itemCount - 1) {
                // last item
                outRect.set(outRect.left, verticalEdge, outRect.right, verticalEdge);
            } else {
                outRect.set(outRect.left, verticalEdge, outRect.right, 0);
            }
        }

        // Padding adds to each side. With padding 4 all round, horizontalEdge 8 and verticalEdge
        // 0, the last item gets (12, 4, 12, 4).
        outRect.set(
                paddingLeft + outRect.left,
                paddingTop + outRect.top,
                paddingRight + outRect.right,
                paddingBottom + outRect.bottom);
    }
}
