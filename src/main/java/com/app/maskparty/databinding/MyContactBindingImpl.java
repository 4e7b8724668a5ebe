/*
 * Binds a LinearLayout holding the tv_my_phone_number and tv_my_wx text views to TwoTextBinding,
 * passing them in that order. No variables are bound. executeBindings only clears the dirty flags,
 * which invalidateAll sets and hasPendingBindings reads.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.maskparty.R;

public class MyContactBindingImpl extends TwoTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 and 2 follow the root in slot 0. The constructor casts them in the same order,
        // so swapping either id here would swap the two fields.
        sViewsWithIds.put(R.id.tv_my_phone_number, 1);
        sViewsWithIds.put(R.id.tv_my_wx, 2);
    }
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    public MyContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two id'd text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MyContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Executes pending bindings.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id is accepted and ignored.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at the start keep the binding pending until the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
