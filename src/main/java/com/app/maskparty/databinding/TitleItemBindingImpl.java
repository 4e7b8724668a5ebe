/*
 * Builds a BaseImageTextBinding for a LinearLayout row holding a title, a subtitle and a check
 * image, each found by id. The private constructor passes them to the base class with the image
 * first, then the title and the subtitle. No variables are bound, so binding passes only clear the
 * flag that invalidateAll sets.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class TitleItemBindingImpl extends BaseImageTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.text_title_sub, 2);
        // Slot 3, though passed to the base constructor as its first view argument.
        sViewsWithIds.put(R.id.image_check, 3);
    }

    @NonNull
    private final LinearLayout root;

    private long mDirtyFlags = -1;

    public TitleItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind; clearing the flag ends the pending state.
            mDirtyFlags = 0;
            return;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private TitleItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // Order follows the base constructor's parameters, not the slot numbers: 3, then 1, then
        // 2.
        super(bindingComponent, view, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
