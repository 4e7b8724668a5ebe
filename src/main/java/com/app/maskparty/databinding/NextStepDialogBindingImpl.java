/*
 * Binds a dialog layout that has no data expressions. The constructor resolves seven slots and
 * passes them up, and the dirty-flag fields only serve ViewDataBinding's pending-binding checks.
 * invalidateAll sets bit 0x1 and requests a rebind, and executeBindings just clears the flags, so
 * hasPendingBindings turns false after the first pass.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class NextStepDialogBindingImpl extends NextStepDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 1–6. The view with id onNext fills slot 6 and becomes btnNext.
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.text1, 2);
        sViewsWithIds.put(R.id.text2, 3);
        sViewsWithIds.put(R.id.text3, 4);
        sViewsWithIds.put(R.id.text4, 5);
        sViewsWithIds.put(R.id.onNext, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;

    private long mDirtyFlags = -1;

    public NextStepDialogBindingImpl(@Nullable DataBindingComponent _bindingComponent,
                                     @NonNull View _root) {
        // 7 is one past the highest slot index, 6.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, sIncludes, sViewsWithIds));
    }
    private NextStepDialogBindingImpl(DataBindingComponent _bindingComponent, View _root,
                                      Object[] _bindings) {
        super(_bindingComponent, _root, 0
                , (android.widget.ImageButton) _bindings[1]
                , (android.widget.Button) _bindings[6]
                , (android.widget.TextView) _bindings[2]
                , (android.widget.TextView) _bindings[3]
                , (android.widget.TextView) _bindings[4]
                , (android.widget.TextView) _bindings[5]
        );
        // Slot 0 is the layout root, found by its tag. Clearing that tag and then calling
        // setRootTag ties the root view to this binding.
        this.root = (android.widget.LinearLayout) _bindings[0];
        this.root.setTag(null);
        setRootTag(_root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views, so clearing the flags is what ends
        // hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
