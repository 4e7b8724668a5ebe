/*
 * Binds a rating row whose root is a LinearLayout. mapBindings looks up the name text and the
 * RatingBar by id and puts them in a three-slot array. The private constructor passes them to
 * BaseRatingItemBinding. No variables are declared, so the binding keeps only a single dirty bit
 * that invalidateAll sets and executeBindings clears.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class RatingItemBinding extends BaseRatingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.ratingBar, 2);
    }
    // views
    private final LinearLayout rootLayout;

    public RatingItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RatingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the name text and slot 2 the RatingBar, matching the parent's parameters in
        // order.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RatingBar) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the root's marker tag after mapping and stores this binding on the root through
        // setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets bit 0 and requests a rebind. The constructor calls this to queue the first pass.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the lock shared with invalidateAll and executeBindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all this pass does, since no views depend on variables.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
