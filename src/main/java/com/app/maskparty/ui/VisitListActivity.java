package com.app.maskparty.ui;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.ui.fragments.VisitListFragment;

public final class VisitListActivity extends BaseActivity<ViewDataBinding> {
    public VisitListActivity() {
        // Passes layout id 0 with the title. The visitor list comes from VisitListFragment, shown
        // in initData.
        super(0, "最近来访");
    }

    @Override
    public void initData() {
        showFragment(new VisitListFragment());
    }
}
