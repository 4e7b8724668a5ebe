/*
 * Binds an image grid item whose root is a FrameLayout. mapBindings gathers the square image, the
 * play and hot icons and the remove button into a five-slot array. The private constructor casts
 * those slots into BaseImageItemBinding's parameter order. No layout variables exist, so the
 * binding only sets, reports and clears one dirty bit.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.ui.view.SquareImageView;

public class ImageItemBinding extends BaseImageItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.iv_play, 2);
        sViewsWithIds.put(R.id.iv_hot, 3);
        sViewsWithIds.put(R.id.btn_remove, 4);
    }
    // views
    private final FrameLayout rootFrame;

    public ImageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // iv_hot is slot 3 and iv_play is slot 2. Both are ImageViews, so exchanging these indexes
        // would swap the icons with no cast error.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[4]
            , (SquareImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's layout marker tag after mapping, and setRootTag then ties this binding
        // to the root view.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the only flag, bit 0, and requests a rebind. The constructor calls this so a first
        // pass is scheduled.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock that guards every write to the flag.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked (local field count 0), so this always declines a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // With no variables, clearing the flag is the whole pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
