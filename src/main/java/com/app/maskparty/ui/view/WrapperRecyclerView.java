/*
 * A recycler view that handles no touch events itself, so touches it would process on its own pass
 * up to its parent.
 */
package com.app.maskparty.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class WrapperRecyclerView extends RecyclerView {
    public WrapperRecyclerView(Context context) {
        super(context);
    }

    public WrapperRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public WrapperRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent){
        // Returning false consumes nothing. Drag and fling scrolling through this view's own touch
        // handling stop, while scrolling from code still runs and items can still get touches
        // through dispatch.
        return false;
    }
}
