/*
 * Declares the views of a title bar above a ViewPager2; the bar holds a MagicIndicator and an add
 * button. No bound variables are declared. The constructor stores the views a subclass passes in;
 * btnPost becomes addButton and viewPager becomes pager.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class IndicatorPagerBaseBinding extends androidx.databinding.ViewDataBinding {

    protected IndicatorPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnPost, MagicIndicator magicIndicator, LinearLayout titleLayout, ViewPager2 viewPager
    ) {
        // The local field count is handed straight to ViewDataBinding; IndicatorPagerBinding
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
            this.addButton = btnPost;
            this.magicIndicator = magicIndicator;
            this.titleLayout = titleLayout;
            this.pager = viewPager;
    }


    // views
    @NonNull
    public final ImageButton addButton;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final ViewPager2 pager;
}
