/*
 * Hosts a SimpleUserListFragment under a fixed title, passing layout 0 so the fragment supplies
 * the content.
 */
package com.app.maskparty.ui;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.ui.fragments.SimpleUserListFragment;

public final class MyLikeActivity extends BaseActivity<ViewDataBinding> {
    @Override
    public void initData() {
        showFragment(new SimpleUserListFragment());
    }

    public MyLikeActivity() {
        super(0, "我喜欢的");
    }
}
