/*
 * Binds a layout whose root is a ConstraintLayout and exposes its views through CityBaseBinding,
 * with no variables or binding expressions to evaluate. The public constructor has mapBindings
 * fill a five-slot array from the ID table, the private constructor casts the slots into the base
 * fields, and one dirty bit only tracks whether a rebind is still reported as pending.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class CityBinding extends CityBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings fills; slot 0 is the root, so
     * the four IDs take slots 1 to 4 and the array needs five entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.current, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.hot_city, 3);
        sViewsWithIds.put(R.id.flex_layout, 4);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with every bit set so a rebind counts as pending during construction; the constructor
     * then narrows it to the single bit 0x1 through invalidateAll.
     */
    private  long mDirtyFlags = -1L;

    public CityBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, not table order: flex_layout
        // in slot 4 comes before hot_city in slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, a pass only clears the flags, which makes
            // hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
