/*
 * Static helpers that place a divider drawable next to one child view, using the child's edges
 * pushed out by its margins, then draw it on the given canvas. Each call sets the bounds before
 * drawing, so one drawable can serve every child in a pass. Bottom dividers sit under the bottom
 * margin and are one intrinsic height tall. Side dividers sit outside the left or right margin and
 * are one intrinsic width wide. The side dividers and the WithSides bottom variant also stretch
 * one divider size past both ends.
 */
package com.app.maskparty.decor;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class DividerDrawer {

    /** 绘制上下分割线 */
    public static void drawBottomDividerWithSides(
            Canvas c, Drawable divider, View child, ViewGroup.MarginLayoutParams params) {
        // For example, with left 100, leftMargin 8 and intrinsic width 2, the divider starts at
        // 90; with right 300 and rightMargin 8 it ends at 310.
        final int dividerLeft =
                child.getLeft() - params.leftMargin - divider.getIntrinsicWidth();
        final int dividerRight =
                child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
        final int dividerTop = child.getBottom() + params.bottomMargin;
        final int dividerBottom = dividerTop + divider.getIntrinsicHeight();
        // 设置divider的绘制范围
        divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
        // 进行绘制
        divider.draw(c);
    }

    /** 绘制上下分割线 */
    public static void drawBottomDivider(Canvas c, Drawable divider, View child, ViewGroup.MarginLayoutParams params) {
        final int dividerLeft = child.getLeft() - params.leftMargin;
        final int dividerRight = child.getRight() + params.rightMargin;
        final int dividerTop = child.getBottom() + params.bottomMargin;
        final int dividerBottom = dividerTop + divider.getIntrinsicHeight();
        // 设置divider的绘制范围
        divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
        // 进行绘制
        divider.draw(c);
    }

    /** 绘制左侧分割线 */
    public static void drawLeftDivider(Canvas c, Drawable divider, View child, ViewGroup.MarginLayoutParams params) {
        // For example, with top 50, topMargin 4 and intrinsic height 2, the divider starts at 44,
        // above the margin by one divider height.
        final int dividerTop = child.getTop() - params.topMargin - divider.getIntrinsicHeight();
        final int dividerBottom = child.getBottom() + params.bottomMargin + divider.getIntrinsicHeight();
        final int dividerLeft = child.getLeft() - params.leftMargin - divider.getIntrinsicWidth();
        final int dividerRight = dividerLeft + divider.getIntrinsicWidth();
        divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
        divider.draw(c);
    }

    /** 绘制右侧分割线 */
    public static void drawRightDivider(Canvas c, Drawable divider, View child, ViewGroup.MarginLayoutParams params) {
        final int dividerTop = child.getTop() - params.topMargin - divider.getIntrinsicHeight();
        final int dividerBottom = child.getBottom() + params.bottomMargin + divider.getIntrinsicHeight();
        // Starts at the outer edge of the right margin and extends one intrinsic width further
        // right.
        final int dividerLeft = child.getRight() + params.rightMargin;
        final int dividerRight = dividerLeft + divider.getIntrinsicWidth();
        divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
        divider.draw(c);
    }
}
