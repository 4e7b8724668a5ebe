/*
 * Hosts an EstimateListFragment under a fixed title, passing layout 0 so the fragment supplies the
 * content.
 */
package com.app.maskparty.ui;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.ui.fragments.EstimateListFragment;

public final class MyEstimateActivity extends BaseActivity<ViewDataBinding> {
    @Override
    public void initData() {
        showFragment(new EstimateListFragment());
    }

    public MyEstimateActivity() {
        super(0, "我的评价");
    }
}
