package com.app.maskparty.ui

import androidx.databinding.ViewDataBinding
import com.app.maskparty.base.BaseActivity
import com.app.maskparty.ui.fragments.SayHiListFragment

/**
 * Hosts the say-hi history (SayHiListFragment), opened from the messages tab.
 */
class SayHiListActivity : BaseActivity<ViewDataBinding>(0, "打招呼") {
    override fun initData() {
        showFragment(SayHiListFragment())
    }
}
