/*
 * Holds a view with a mutable left, top, right and bottom rectangle, plus a saved copy of top and
 * bottom. The constructor and setBounds set all four edges and reset the saved pair. setTop and
 * setBottom change only the current values, so the saved getters keep what was last set as a
 * whole.
 */
package com.app.maskparty.rect;

import android.view.View;

public class ViewBounds {

    private int left;
    private int top;
    private int right;
    private int bottom;
    private View view;
    private int savedTop;
    private int savedBottom;

    public ViewBounds(View view, int left, int top, int right, int bottom) {
        this.view = view;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        savedTop=top;
        savedBottom=bottom;
    }

    public int getBottom() {
        return bottom;
    }

    public int getSavedBottom() {
        return savedBottom;
    }

    public int getSavedTop() {
        return savedTop;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public View getView() {
        return view;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        savedTop=top;
        savedBottom=bottom;
    }

    public void setTop(int top) {
        this.top = top;
    }

}
