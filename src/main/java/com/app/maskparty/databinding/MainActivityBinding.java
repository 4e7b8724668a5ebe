/*
 * Binds the main screen, whose root is a LinearLayout. mapBindings finds the ViewPager2 and the
 * bottom navigation view by id and places them in a three-slot array, and the private constructor
 * passes them to BaseMainActivityBinding with the navigation view first. The layout has no
 * variables, so the binding only tracks one dirty bit, which the constructor sets and the next
 * executeBindings clears.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.maskparty.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivityBinding extends BaseMainActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.nav_view, 2);
    }
    // views
    private final LinearLayout rootLayout;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // nav_view is slot 2 and viewPager is slot 1. They are swapped here to fit the parent's
        // parameter order.
        super(bindingComponent, root, 0
            , (BottomNavigationView) bindings[2]
            , (ViewPager2) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's marker tag is cleared once mapping has read it, then setRootTag records this
        // binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the one flag the binding uses and asks for a rebind pass.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Guarded by the same lock as the flag's writers.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count of 0 means no observable fields, so no change causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, since there are no variables to push into views.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
