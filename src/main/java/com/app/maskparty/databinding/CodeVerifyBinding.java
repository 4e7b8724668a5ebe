/*
 * Binds a layout whose LinearLayout root holds a phone TextView, a SolidEditText, a countdown
 * TextView, a resend TextView and a view with id btn_next, and exposes the first four as fields.
 * Nothing is bound by expression, so the dirty flag only records a pending rebind.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class CodeVerifyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to its slot in the bindings array; btn_next fills slot 5 but no field keeps
        // it.
        sViewsWithIds.put(R.id.tv_phone, 1);
        sViewsWithIds.put(R.id.edit_solid, 2);
        sViewsWithIds.put(R.id.tv_countdown, 3);
        sViewsWithIds.put(R.id.btn_resend, 4);
        sViewsWithIds.put(R.id.btn_next, 5);
    }
    @NonNull
    public final android.widget.TextView tvPhone;
    @NonNull
    public final com.app.maskparty.ui.view.SolidEditText editSolid;
    @NonNull
    public final android.widget.TextView tvCountdown;
    @NonNull
    public final android.widget.TextView btnResend;
    @NonNull
    private final android.widget.LinearLayout rootView;

    public CodeVerifyBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five mapped children at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CodeVerifyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvPhone = (android.widget.TextView) bindings[1];
        this.editSolid = (com.app.maskparty.ui.view.SolidEditText) bindings[2];
        this.tvCountdown = (android.widget.TextView) bindings[3];
        this.btnResend = (android.widget.TextView) bindings[4];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // Storing the binding on the root lets it be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for the whole layout; requestRebind schedules
                // executeBindings, which clears it.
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
        // No variables are declared, so every id returns true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
