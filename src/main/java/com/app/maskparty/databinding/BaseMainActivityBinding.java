/*
 * Abstract binding for the main screen that holds a bottom navigation bar and a ViewPager2 as
 * final fields. Subclasses fill these fields once in the constructor.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BaseMainActivityBinding extends ViewDataBinding {

    public final BottomNavigationView bottomNav;
    public final ViewPager2 pager;

    /**
     * The navigation bar comes before the pager in this parameter list.
     */
    protected BaseMainActivityBinding(Object bindingComponent, View root, int localFieldCount, BottomNavigationView bottomNav, ViewPager2 pager) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNav = bottomNav;
        this.pager = pager;
    }
}
