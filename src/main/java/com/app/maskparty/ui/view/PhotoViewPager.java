/*
 * Wraps a view pager so that any exception thrown while it handles or intercepts touches is caught
 * and the event is treated as unhandled.
 */
package com.app.maskparty.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class PhotoViewPager extends ViewPager{
    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent){
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (Exception unused){
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent){
        try {
            return super.onTouchEvent(motionEvent);
        } catch (Exception unused){
            return false;
        }
    }
}
