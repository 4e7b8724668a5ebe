/*
 * Binding for a say-hi list item with no variables. It finds the root plus an image, a vip image
 * and two text views by id. Its bind pass changes no view, so callers fill these views themselves
 * through the public fields.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class ItemSayHiListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indices 1–4 are found by id and 0 is the root, giving the 5 passed to mapBindings.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.iv_vip, 2);
        sViewsWithIds.put(R.id.user_name, 3);
        sViewsWithIds.put(R.id.info, 4);
    }
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.ImageView ivVip;
    @NonNull
    public final android.widget.TextView userName;
    @NonNull
    public final android.widget.TextView info;
    @NonNull
    private final android.widget.LinearLayout rootView;

    public ItemSayHiListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemSayHiListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.image = (android.widget.ImageView) bindings[1];
        this.ivVip = (android.widget.ImageView) bindings[2];
        this.userName = (android.widget.TextView) bindings[3];
        this.info = (android.widget.TextView) bindings[4];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only resets the dirty flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 only marks a pass as pending. executeBindings has nothing to write.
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
        // Every id reports true although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags so hasPendingBindings turns false. No view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones at construction, replaced by 0x1 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
