/*
 * A paged user list loaded from getBlackList, shown with MyLikeAdapter, with load-more turned on.
 * The inherited keyword field is the paging cursor. Each response stores its meta.next_url there,
 * and the next request sends it back along with a page size of 20.
 */
package com.app.maskparty.ui.fragments

import androidx.databinding.ViewDataBinding
import com.app.maskparty.api.ApiService
import com.app.maskparty.base.BaseListFragment
import com.app.maskparty.entity.SimpleUserItemEntity
import com.app.maskparty.ui.adapter.MyLikeAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.rxjava3.core.Observable

/**
 * The users I blocked (getBlackList), paged; each row can be unblocked.
 */
class RecommendUserListFragment : BaseListFragment<SimpleUserItemEntity, ViewDataBinding>() {
    override fun initViews() {
        super.initViews()
        setupLoadMore(true)
    }

    override fun createAdapter(): BaseQuickAdapter<SimpleUserItemEntity, *> = MyLikeAdapter()

    override fun createObservable(): Observable<List<SimpleUserItemEntity>> =
        ApiService.holder.service.getBlackList(20, keyword).map {
            keyword = it.meta.next_url
            it.data.users
        }
}
