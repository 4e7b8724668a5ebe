/*
 * Abstract binding for a recharge screen. It holds the back button, the two payment radio buttons,
 * the recharge list, the register button, the scroll view and the toolbar layout as final fields,
 * which a subclass fills once in its constructor with views found in the inflated layout.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRechargeActivityBinding extends ViewDataBinding {

    public final ImageButton backButton;
    public final RadioButton alipayButton;
    public final RadioButton wepayButton;
    public final RecyclerView rechargeList;
    public final Button registerVipButton;
    public final NestedScrollView scrollView;

    public final RelativeLayout toolbarLayout;

    /**
     * Subclasses must pass views in exactly this order. The two payment RadioButtons are the same
     * type, and so are several other parameters, so a wrong order compiles but swaps views.
     */
    protected BaseRechargeActivityBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, RadioButton alipayButton, RadioButton wepayButton, RecyclerView rechargeList, Button registerVipButton, NestedScrollView scrollView, RelativeLayout toolbarLayout, ImageView topImage) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.alipayButton = alipayButton;
        this.wepayButton = wepayButton;
        this.rechargeList = rechargeList;
        this.registerVipButton = registerVipButton;
        this.scrollView = scrollView;
        this.toolbarLayout = toolbarLayout;
    }
}
