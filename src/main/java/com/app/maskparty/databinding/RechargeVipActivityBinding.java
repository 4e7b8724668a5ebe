/*
 * Binds the VIP recharge screen, whose root is a FrameLayout. mapBindings gathers the scroll view,
 * the top image, the recharge list, the two payment buttons, the register button, the privilege
 * list, the toolbar and the back button into a ten-slot array. The private constructor casts these
 * into BaseRechargeVipActivityBinding's parameter order. No variables are declared, so the binding
 * only tracks one dirty bit across invalidateAll, hasPendingBindings and executeBindings.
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

public class RechargeVipActivityBinding extends BaseRechargeVipActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.top_image, 2);
        sViewsWithIds.put(R.id.recharge_list, 3);
        sViewsWithIds.put(R.id.rb_alipay, 4);
        sViewsWithIds.put(R.id.rb_wepay, 5);
        sViewsWithIds.put(R.id.register_vip, 6);
        sViewsWithIds.put(R.id.privilege_list, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.btn_back, 9);
    }
    // views
    private final FrameLayout rootFrame;

    public RechargeVipActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RechargeVipActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is back button 9, privilege list 7, payment buttons 4 and 5, recharge list 3,
        // register button 6, scroll view 1, toolbar 8 and top image 2. Slots 7 and 3 are both
        // RecyclerViews, so mixing them up would compile and swap the lists.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[9]
            , (RecyclerView) bindings[7]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RecyclerView) bindings[3]
            , (Button) bindings[6]
            , (NestedScrollView) bindings[1]
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[2]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        // Drops the root's marker tag after mapping, and setRootTag then associates this binding
        // with the root.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets bit 0 and requests a rebind pass. The constructor calls this once.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock used by every write to the flag.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables registered (count 0), changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flag, because nothing in the layout is bound to variables.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
