/*
 * A RecyclerView decoration, made through Builder, that reserves one pixel below each item. It
 * paints into that gap with a single Paint set to the colour passed in.
 */
package com.app.maskparty.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel divider of the given colour under every row but the last.
 */
public final class SectionItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    private SectionItemDecoration(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the 1px gap, including the last one; onDraw only leaves the last one
        // unpainted.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The loop stops before the last attached child. That is the last visible row, which is
        // not necessarily the adapter's last item.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + 1, paint);
        }
    }

    public static final class Builder {
        private final int color;

        public Builder(int color) {
            this.color = color;
        }

        public SectionItemDecoration build() {
            return new SectionItemDecoration(color);
        }
    }
}
