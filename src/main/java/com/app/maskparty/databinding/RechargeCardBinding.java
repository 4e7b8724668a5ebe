/*
 * Fills a recharge card from a RechargeEntity: description, subtitle, discount tip, original price
 * and price. The tip is hidden when it is empty. setEntity sets bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings takes and clears the bits, and on either bit reads all
 * fields and writes every view. Entity fields are read once per pass and are not observed, so the
 * card changes only after setEntity or invalidateAll.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.maskparty.R;

public class RechargeCardBinding extends RechargeCardBaseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the CardView is found by id, in slot 6. Slots 0 to 5 carry binding tags, which gives
     * seven slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card, 6);
    }
    // views
    @NonNull
    private final android.widget.TextView subtitleView;
    @NonNull
    private final android.widget.TextView discountTipView;

    private long pendingFlags = -1L;
    public RechargeCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RechargeCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.app.maskparty.ui.view.OriginPriceTextView) bindings[3]
            , (com.app.maskparty.ui.view.PriceTextView) bindings[2]
            );
        // Every tagged view has its tag cleared after mapBindings; the CardView had none to clear.
        this.rootLayout.setTag(null);
        this.descView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[1];
        this.subtitleView.setTag(null);
        this.discountTipView = (android.widget.TextView) bindings[5];
        this.discountTipView.setTag(null);
        this.originPriceView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask tested in executeBindings, so assigning it alone
                // triggers a full fill.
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
        // Only entity is accepted; any other id returns false.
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
        java.lang.String entityOrigin_price = null;
        java.lang.String entityPriceToString = null;
        java.lang.String entityDiscount_tip = null;
        boolean entityDiscount_tipLengthInt0Int = false;
        java.lang.String entityDesc = null;
        java.lang.String entitySub_title = null;
        int discountTipViewVISIBLEViewGONE = 0;
        com.app.maskparty.entity.RechargeEntity entity = this.entity;
        int entityPrice = 0;
        int entityDiscount_tipLength = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null entity every string stays null and the price stays 0. The texts are
                // therefore cleared, the price reads "0" and the tip is hidden.
                if (entity != null) {
                    // read entity.origin_price
                    entityOrigin_price = entity.getOrigin_price();
                    // read entity.discount_tip
                    entityDiscount_tip = entity.getDiscount_tip();
                    // read entity.desc
                    entityDesc = entity.getDesc();
                    // read entity.sub_title
                    entitySub_title = entity.getSub_title();
                    // read entity.price
                    entityPrice = entity.getPrice();
                }
            // The int price becomes its decimal text, so 68 becomes "68"; origin_price is already
            // a String and is written unchanged.
            entityPriceToString = java.lang.String.valueOf(entityPrice);


                // A null tip counts as length 0, the same as an empty one.
                if (entityDiscount_tip != null) {
                    // read entity.discount_tip.length()
                    entityDiscount_tipLength = entityDiscount_tip.length();
                }


                // read entity.discount_tip.length() > 0
                entityDiscount_tipLengthInt0Int = (entityDiscount_tipLength) > (0);
            // For example, the tip "Save 20%" has length 8, so the visible branch is taken, while
            // null or "" gives GONE. The 0x8 or 0x4 bit goes only into the local snapshot, not
            // pendingFlags, so it starts no new pass.
            if((dirtyFlags & 0x3L) != 0) {
                if(entityDiscount_tipLengthInt0Int) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read entity.discount_tip.length() > 0 ? View.VISIBLE : View.GONE
                discountTipViewVISIBLEViewGONE = ((entityDiscount_tipLengthInt0Int) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, entityDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, entitySub_title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountTipView, entityDiscount_tip);
            // GONE rather than INVISIBLE, so an empty tip takes no space in the card.
            this.discountTipView.setVisibility(discountTipViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originPriceView, entityOrigin_price);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, entityPriceToString);
        }
    }
}
