/*
 * Abstract binding for the VIP recharge screen. It holds the back button, the privilege list, the
 * two payment radio buttons, the recharge list, the register button, the scroll view and the
 * toolbar layout as final fields. A subclass fills these once in its constructor.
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

public abstract class BaseRechargeVipActivityBinding extends ViewDataBinding {

    public final ImageButton backButton;
    public final RecyclerView privilegeList;
    public final RadioButton alipayButton;
    public final RadioButton wepayButton;
    public final RecyclerView rechargeList;
    public final Button registerVipButton;
    public final NestedScrollView scrollView;

    public final RelativeLayout toolbarLayout;

    /**
     * The privilegeList and rechargeList parameters are both RecyclerViews, and the payment
     * buttons are both RadioButtons, so a wrong argument order compiles and silently swaps them.
     * Keep to this sequence.
     */
    protected BaseRechargeVipActivityBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, RecyclerView privilegeList, RadioButton alipayButton, RadioButton wepayButton, RecyclerView rechargeList, Button registerVipButton, NestedScrollView scrollView, RelativeLayout toolbarLayout, ImageView topImage) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.privilegeList = privilegeList;
        this.alipayButton = alipayButton;
        this.wepayButton = wepayButton;
        this.rechargeList = rechargeList;
        this.registerVipButton = registerVipButton;
        this.scrollView = scrollView;
        this.toolbarLayout = toolbarLayout;
    }
}
