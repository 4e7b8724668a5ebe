/*
 * Lays out nine dot views under a full-size GestureDrawLine overlay and serves as that overlay's
 * geometry source. The overlay calls pointAt to hit-test the finger, centerOf to place line ends,
 * and markPassed to recolour the dots it has crossed. Touch detection and drawing therefore both
 * depend on the dot positions set in onLayout. clearDrawlineState is simply forwarded to the
 * overlay.
 */
package com.app.maskparty.widget.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * The nine points of the gesture lock in a 3 x 3 grid, with the GestureDrawLine on top. In verify
 * mode a drawing is checked against passWord, otherwise it is handed to the callback as a new code.
 */
public final class GestureContentView extends FrameLayout {
    /**
     * Dots are indexed 0 to 8 in row-major order, so index 4 is the centre. GestureDrawLine
     * reports index + 1 as the digit.
     */
    private final View[] points = new View[9];
    private final GestureDrawLine drawLine;

    public GestureContentView(Context context, boolean isVerify, String passWord, GestureDrawLine.GestureCallBack callBack) {
        super(context);
        for (int i = 0; i < points.length; i++) {
            points[i] = new View(context);
            points[i].setBackground(dot(false));
            addView(points[i]);
        }
        drawLine = new GestureDrawLine(context, this, isVerify, passWord, callBack);
        // The overlay is added last, so it sits above the dots and receives touches first.
        addView(drawLine, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static GradientDrawable dot(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(selected ? 0xFFE91E63 : 0x33FFFFFF);
        drawable.setStroke(4, selected ? 0xFFE91E63 : 0xFFBBBBBB);
        return drawable;
    }

    /** Puts the lock into parent, filling it. */
    public void setParentView(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void clearDrawlineState(long delayTime) {
        drawLine.clearDrawlineState(delayTime);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The grid is a square on the shorter side, anchored top-left. For example, 900 x 1200
        // gives cells of 300 and a dot radius of 75, so dot 4 spans 375 to 525 on both axes.
        int size = Math.min(right - left, bottom - top);
        int cell = size / 3;
        int radius = cell / 4;
        for (int i = 0; i < points.length; i++) {
            int cx = (i % 3) * cell + cell / 2;
            int cy = (i / 3) * cell + cell / 2;
            points[i].layout(cx - radius, cy - radius, cx + radius, cy + radius);
        }
        drawLine.layout(0, 0, right - left, bottom - top);
    }

    int pointAt(float x, float y) {
        for (int i = 0; i < points.length; i++) {
            View point = points[i];
            // A hit counts only inside a dot's bounding square, so the finger must cross the dot
            // itself, not just its cell.
            if (x >= point.getLeft() && x <= point.getRight() && y >= point.getTop() && y <= point.getBottom()) return i;
        }
        return -1;
    }

    PointF centerOf(int index) {
        View point = points[index];
        return new PointF((point.getLeft() + point.getRight()) / 2f, (point.getTop() + point.getBottom()) / 2f);
    }

    void markPassed(List<Integer> passed) {
        // Every dot's drawable is rebuilt on each call, so an empty list resets all nine dots.
        for (int i = 0; i < points.length; i++) points[i].setBackground(dot(passed.contains(i)));
    }
}
