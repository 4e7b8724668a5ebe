/*
 * Binds the gesture lock screen, whose root is a ConstraintLayout. mapBindings collects the header
 * image, the lock indicator, the tip text and the gesture container into a five-slot array, and
 * the private constructor casts each slot and passes them up to BaseGestureLockBinding. With no
 * layout variables, the binding's only work is tracking one dirty bit: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.widget.gesture.LockIndicator;

public class GestureLockActivityBinding extends BaseGestureLockBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_user_header, 1);
        sViewsWithIds.put(R.id.lock_indicator, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.gesture_container, 4);
    }
    // views
    private final ConstraintLayout rootConstraint;

    public GestureLockActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GestureLockActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // gesture_container sits in slot 4 but is passed first, to match the parent's parameter
        // order of container, header, indicator, tip.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[1]
            , (LockIndicator) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootConstraint = (ConstraintLayout) bindings[0];
        // Drops the marker tag on the root now that the views have been mapped. setRootTag then
        // attaches this binding to the root view.
        this.rootConstraint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as the writers so that a check from another thread sees a consistent
        // flag.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered and no change triggers a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // No variables are bound, so the pass only resets the flag to 0, and hasPendingBindings
        // then reports false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
