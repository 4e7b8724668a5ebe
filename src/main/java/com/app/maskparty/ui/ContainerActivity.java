/*
 * Hosts a single HomeFragment without a layout of its own: the constructor passes layout 0, and
 * initData shows the fragment.
 */
package com.app.maskparty.ui;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.ui.fragments.HomeFragment;

public final class ContainerActivity extends BaseActivity<ViewDataBinding> {
    public ContainerActivity() {
        super(0, "测试");
    }

    @Override
    public void initData() {
        showFragment(new HomeFragment());
    }
}
