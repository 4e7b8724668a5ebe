/*
 * Draws the index strings top to bottom in equal-height cells and maps touches to those cells.
 * setIndex replaces the list and requests a new measure and draw. The touched field carries the
 * highlighted cell from onTouchEvent to onDraw. The listener fires only when the touched cell
 * changes.
 */
package com.app.maskparty.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The letter index beside the city list: touching or sliding over a letter reports it and its
 * position in the index.
 */
public final class SideIndexBar extends View {
    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexes = new ArrayList<>();
    private OnIndexTouchedChangedListener listener;
    /**
     * -1 means no cell is touched; any other value is an index into indexes.
     */
    private int touched = -1;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text is 12sp, scaled by the user's font-size setting through scaledDensity.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndex(Collection<String> items) {
        indexes.clear();
        indexes.addAll(items);
        requestLayout();
        invalidate();
    }

    public List<String> getIndex() {
        return indexes;
    }

    public void setOnIndexTouchedChangedListener(OnIndexTouchedChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The view asks for 24dp of width and 20dp of height per entry; for example, 26 entries at
        // density 2 give 1040px. resolveSize lets the parent's constraints override these sizes.
        setMeasuredDimension(resolveSize((int) (24 * density), widthMeasureSpec),
                resolveSize((int) (indexes.size() * 20 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no entries there is nothing to hit, and returning false lets the touch go to the
        // views behind.
        if (indexes.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Y is scaled to the entry count and clamped, so a finger dragged above or below
                // the bar still picks the first or last entry. For example, height 520 with 26
                // entries and y 130 gives cell 6.
                int position = Math.max(0, Math.min(indexes.size() - 1, (int) (event.getY() / getHeight() * indexes.size())));
                if (position != touched) {
                    touched = position;
                    if (listener != null) listener.onIndexChanged(indexes.get(position), position);
                    invalidate();
                }
                return true;
            default:
                // Up, cancel and any other action end the touch and clear the highlight.
                touched = -1;
                invalidate();
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexes.isEmpty()) return;
        float cell = getHeight() / (float) indexes.size();
        for (int i = 0; i < indexes.size(); i++) {
            paint.setColor(i == touched ? 0xFFE91E63 : 0xFF9E9E9E);
            // The baseline is the cell's middle pushed down by a third of the text size, which
            // roughly centres the glyphs vertically.
            canvas.drawText(indexes.get(i), getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }
}
