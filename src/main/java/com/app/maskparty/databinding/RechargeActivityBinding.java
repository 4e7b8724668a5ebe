/*
 * Binds the recharge screen, whose root is a FrameLayout. mapBindings collects the scroll view,
 * the top image, the recharge list, the two payment radio buttons, the register button, the
 * toolbar and the back button into a nine-slot array. The private constructor casts each slot and
 * passes the views to BaseRechargeActivityBinding in that class's parameter order. The layout has
 * no variables, so after construction the binding's only state is one dirty bit, which
 * invalidateAll sets and executeBindings clears.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.R;

public class RechargeActivityBinding extends BaseRechargeActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.top_image, 2);
        sViewsWithIds.put(R.id.recharge_list, 3);
        sViewsWithIds.put(R.id.rb_alipay, 4);
        sViewsWithIds.put(R.id.rb_wepay, 5);
        sViewsWithIds.put(R.id.register_vip, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.btn_back, 8);
    }
    // views
    private final FrameLayout rootFrame;

    public RechargeActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RechargeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The back button (slot 8) leads, followed by the payment buttons 4 and 5, the list 3, the
        // register button 6, the scroll view 1, the toolbar 7 and the top image 2. rb_alipay and
        // rb_wepay are both RadioButtons, so swapping 4 and 5 would compile but trade the two
        // options.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[8]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RecyclerView) bindings[3]
            , (Button) bindings[6]
            , (NestedScrollView) bindings[1]
            , (RelativeLayout) bindings[7]
            , (ImageView) bindings[2]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's marker tag once mapping is done, and setRootTag then links this
        // binding to the root view.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the only flag bit and asks the library to schedule executeBindings. The constructor
        // relies on this for the first pass.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronized with the flag's writers so callers on other threads see a consistent value.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable exists to trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // No variables are bound, so the pass only resets the flag to 0.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
