/*
 * Abstract binding for a gesture lock screen that holds the gesture container, the user header
 * image, the tip text and the lock indicator as final fields assigned once in the constructor.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.widget.gesture.LockIndicator;

public abstract class BaseGestureLockBinding extends ViewDataBinding {

    public final FrameLayout gestureContainer;

    public final ImageView userHeader;
    public final TextView tipText;
    public final LockIndicator lockIndicator;

    /**
     * The parameter order (container, header, indicator, tip) is not the field order, so
     * subclasses must pass views in this order or two views end up in the wrong fields.
     */
    protected BaseGestureLockBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout gestureContainer, ImageView userHeader, LockIndicator lockIndicator, TextView tipText) {
        super(bindingComponent, root, localFieldCount);
        this.gestureContainer = gestureContainer;
        this.userHeader = userHeader;
        this.tipText = tipText;
        this.lockIndicator = lockIndicator;
    }
}
