/*
 * Shows one RechargeEntity as a number and a price. setEntity stores the entity, sets bit 0x1 and
 * requests a rebind; executeBindings then writes both values as decimal text. Bit 0x2 is the full
 * rebind set by invalidateAll. The entity field and the base type come from RechargeItemBinding.
 * No observable is registered, so later changes inside the same entity show only after setEntity
 * or invalidateAll.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PriceItemBinding extends RechargeItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view is found through binding tags: the root FrameLayout in slot 0,
     * numberView in slot 1 and priceView in slot 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout container;
    @NonNull
    private final android.widget.TextView numberView;
    @NonNull
    private final com.app.maskparty.ui.view.PriceTextView priceView;

    private long pendingFlags = -1L;
    public PriceItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PriceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.numberView = (android.widget.TextView) bindings[1];
        this.numberView.setTag(null);
        this.priceView = (com.app.maskparty.ui.view.PriceTextView) bindings[2];
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone is enough, because executeBindings tests only the mask 0x3,
                // which covers it.
                pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEntity(@Nullable com.app.maskparty.entity.RechargeEntity Entity) {
        this.entity = Entity;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only entity is accepted; other ids return false.
        if (com.app.maskparty.BR.entity == variableId) {
            setEntity((com.app.maskparty.entity.RechargeEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        java.lang.String entityNumberToString = null;
        java.lang.String entityPriceToString = null;
        com.app.maskparty.entity.RechargeEntity entity = this.entity;
        int entityNumber = 0;
        int entityPrice = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null entity leaves both ints at 0, so both views show "0".
                if (entity != null) {
                    // read entity.number
                    entityNumber = entity.getNumber();
                    // read entity.price
                    entityPrice = entity.getPrice();
                }
            // For example, number 30 and price 6 become "30" and "6"; String.valueOf of an int
            // never returns null.
            entityNumberToString = java.lang.String.valueOf(entityNumber);
            entityPriceToString = java.lang.String.valueOf(entityPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter skips the update when the new text equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberView, entityNumberToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, entityPriceToString);
        }
    }
}
