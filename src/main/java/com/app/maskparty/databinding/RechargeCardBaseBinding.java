/*
 * Declares the views of a recharge card: a CardView inside a FrameLayout root, a description text,
 * and original-price and current-price views. It also holds the RechargeEntity those views show.
 * Subclasses implement setEntity to store the entity and schedule a rebind. The constructor
 * renames card to cardView and titleView to descView.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.app.maskparty.entity.RechargeEntity;
import com.app.maskparty.ui.view.OriginPriceTextView;
import com.app.maskparty.ui.view.PriceTextView;

public abstract class RechargeCardBaseBinding extends androidx.databinding.ViewDataBinding {

    protected RechargeCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView card, FrameLayout rootLayout, TextView titleView, OriginPriceTextView originPriceView, PriceTextView priceView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.cardView = card;
            this.rootLayout = rootLayout;
            this.descView = titleView;
            this.originPriceView = originPriceView;
            this.priceView = priceView;
    }


    // variables
    protected RechargeEntity entity;

    // setters
    public abstract void setEntity(@Nullable RechargeEntity Entity);

    // views
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView descView;
    @NonNull
    public final OriginPriceTextView originPriceView;
    @NonNull
    public final PriceTextView priceView;
}
