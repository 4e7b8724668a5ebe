/*
 * Creates a MapActivityBinding for a map screen rooted in a CoordinatorLayout. mapBindings locates
 * six views by id and places them in a seven-slot array whose slot 0 is the root. The private
 * constructor casts those views and forwards them to the base class. No variables are bound, so
 * executeBindings only clears the flag that invalidateAll sets, and hasPendingBindings is true
 * only until the first pass.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps2d.MapView;
import com.app.maskparty.R;

public class MapActivityBindingImpl extends MapActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.map fills slot 1, which becomes mapView. btn_close in slot 3 becomes closeText, and
        // current in slot 5 becomes currentButton.
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.fl_action_btn, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.iv_select_map, 4);
        sViewsWithIds.put(R.id.current, 5);
        sViewsWithIds.put(R.id.location_list, 6);
    }

    @NonNull
    private final CoordinatorLayout root;

    /**
     * -1 until the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1;

    public MapActivityBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind; clearing the flag is the whole pass.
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

    private MapActivityBindingImpl(DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // Each cast must match the view type in the layout; otherwise building the binding throws
        // ClassCastException here.
        super(bindingComponent, view, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageButton) bindings[5]
                , (FrameLayout) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (MapView) bindings[1]
                );
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
