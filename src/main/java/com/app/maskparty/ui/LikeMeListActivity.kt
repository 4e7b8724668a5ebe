/*
 * Shows the users who liked me as a paged list, hosted in a fragment. Each page request passes the
 * cursor that the previous response returned.
 */
package com.app.maskparty.ui

import androidx.databinding.ViewDataBinding
import com.app.maskparty.R
import com.app.maskparty.api.ApiService
import com.app.maskparty.base.BaseActivity
import com.app.maskparty.base.BaseListFragment
import com.app.maskparty.entity.SimpleUserItemEntity
import com.app.maskparty.ui.adapter.LikeUserAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.rxjava3.core.Observable

/**
 * The users who liked me (getLikeMeList), paged.
 */
class LikeMeListActivity : BaseActivity<ViewDataBinding>(0, "喜欢我的") {
    class LikeMeListFragment : BaseListFragment<SimpleUserItemEntity, ViewDataBinding>() {
        override fun initViews() {
            super.initViews()
            setupLoadMore(true)
        }

        override fun createAdapter(): BaseQuickAdapter<SimpleUserItemEntity, *> = LikeUserAdapter()

        override fun createObservable(): Observable<List<SimpleUserItemEntity>> =
            ApiService.holder.service.getLikeMeList(20, keyword).map {
                // Storing meta.next_url in keyword makes the next call fetch the following page.
                keyword = it.meta.next_url
                it.data.users
            }
    }

    override fun initData() {
        showFragment(LikeMeListFragment())
    }
}
