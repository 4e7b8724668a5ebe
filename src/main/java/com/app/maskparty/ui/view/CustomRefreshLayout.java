/*
 * Wraps the pull-to-refresh layout so that, whenever it decides to take a touch gesture, its
 * ancestors are told not to take that gesture from it.
 */
package com.app.maskparty.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public final class CustomRefreshLayout extends BGARefreshLayout{
    public CustomRefreshLayout(Context context) {
        super(context);
    }

    public CustomRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent){
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
        // Passing the result each time also clears an earlier disallow request once this layout
        // stops intercepting, so outer scrolling parents get touches back.
        getParent().requestDisallowInterceptTouchEvent(onInterceptTouchEvent);
        return onInterceptTouchEvent;
    }
}
