/*
 * Opens a titled screen that passes layout id 0 to the base class and shows a
 * RecommendUserListFragment through showFragment in initData.
 */
package com.app.maskparty.ui;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.ui.fragments.RecommendUserListFragment;

public final class BlackListActivity extends BaseActivity<ViewDataBinding> {
    public BlackListActivity() {
        super(0, "黑名单");
    }

    @Override
    public void initData() {
        showFragment(new RecommendUserListFragment());
    }
}
