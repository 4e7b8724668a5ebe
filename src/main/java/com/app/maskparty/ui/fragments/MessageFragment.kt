/*
 * Lists IM conversations one page at a time through BaseListFragment. createObservable asks the IM
 * for 20 conversations from a cursor kept in the base class's keyword field. Each pull-to-refresh
 * also reloads the header from two server calls. Refreshes come from onResume and from IM connect
 * and new-message events. All of them go through autoRefresh, which does nothing until an IM user
 * is logged in.
 */
package com.app.maskparty.ui.fragments

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.R
import com.app.maskparty.api.ApiService
import com.app.maskparty.api.RxExtensions.doInBackground
import com.app.maskparty.base.BaseListFragment
import com.app.maskparty.base.startFragmentActivity
import com.app.maskparty.databinding.ChatListItemBaseBinding
import com.app.maskparty.databinding.FragmentMessageBinding
import com.app.maskparty.entity.ConversationEntity
import com.app.maskparty.ui.SayHiListActivity
import com.app.maskparty.ui.VisitListActivity
import com.app.maskparty.ui.adapter.ConversationAdapter
import com.app.maskparty.ui.view.ConversationListLoadMoreView
import com.app.maskparty.viewmodel.ConversationViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import io.reactivex.rxjava3.core.Observable

/**
 * The messages tab: the conversations, latest first, under a header with the last visitor and the
 * say-hi history. It reloads when the IM connects, a message arrives or the tab shows again.
 */
class MessageFragment : BaseListFragment<ConversationEntity, FragmentMessageBinding>(R.layout.fragment_message) {
    /**
     * The ViewModel is created lazily and scoped to this fragment. The adapter receives it.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(ConversationViewModel::class.java) }
    private lateinit var header: ChatListItemBaseBinding

    override fun createAdapter(): BaseQuickAdapter<ConversationEntity, *> {
        val adapter = ConversationAdapter(viewModel)
        adapter.loadMoreModule.loadMoreView = ConversationListLoadMoreView()
        return adapter
    }

    override fun initViews() {
        // The header is inflated with no parent and handed to the adapter as its header view.
        header = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.conversation_header, null, false)
        header.lastContainer.setOnClickListener { startFragmentActivity(VisitListActivity::class.java) }
        header.sayHiContainer.setOnClickListener { startFragmentActivity(SayHiListActivity::class.java) }
        adapter.addHeaderView(header.root)
        // This keeps the header visible even when there are no conversations.
        adapter.headerWithEmptyEnable = true
        super.initViews()
        setupLoadMore(true)
        // isAdded guards each event, because these IM callbacks can arrive while the fragment is
        // not attached.
        TUIKit.addIMEventListener(object : IMEventListener() {
            override fun onConnected() {
                if (isAdded) autoRefresh()
            }

            override fun onNewMessage(msg: V2TIMMessage?) {
                if (isAdded) autoRefresh()
            }
        })
    }

    /** The list comes from the IM, so it loads once the IM is signed in (onConnected) and on every return. */
    override fun autoRefresh() {
        // With no IM login user, the refresh is skipped. The onConnected event triggers it later.
        if (!V2TIMManager.getInstance().loginUser.isNullOrEmpty()) super.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        autoRefresh()
    }

    /** The header's rows show who looked at the user last and the last say-hi the user sent. */
    private fun loadHeader() {
        // Only the first say-hi entry is used. An empty list or a failed call leaves the header
        // rows as they were.
        ApiService.holder.service.getSayHiList(1, null).doInBackground()
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({
                val hi = it.data.users.firstOrNull() ?: return@subscribe
                header.sayHiNameView.text = hi.to_user?.username
                header.sayHiMessageView.text = hi.content
                header.sayHiTimeView.text = hi.created_on
            }, { })
        ApiService.holder.service.getNotify().doInBackground()
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({
                val visit = it.data.lastVisit
                // The visitor row hides when there is no last visit and shows again when one
                // appears.
                header.lastContainer.visibility = if (visit == null) View.GONE else View.VISIBLE
                if (visit != null) {
                    header.userNameView.text = visit.username
                    header.messageView.text = visit.userTip
                    header.timeView.text = visit.last_seen_on_f
                    header.unreadView.text = visit.unReadCnt.toString()
                }
            }, { })
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: cn.bingoogolapple.refreshlayout.BGARefreshLayout?) {
        // The header reloads before the base class starts its list refresh.
        loadHeader()
        super.onBGARefreshLayoutBeginRefreshing(refreshLayout)
    }

    override fun createObservable(): Observable<List<ConversationEntity>> {
        // keyword holds the IM paging cursor. Null or a non-number gives 0, the first page. For
        // example, after an unfinished page with nextSeq 20, the next load starts at 20.
        val nextSeq = keyword?.toLongOrNull() ?: 0L
        return Observable.create { emitter ->
            V2TIMManager.getConversationManager().getConversationList(nextSeq, 20,
                object : V2TIMValueCallback<V2TIMConversationResult> {
                    override fun onSuccess(result: V2TIMConversationResult) {
                        // The cursor is updated before emitting, so the next load reads it. A
                        // finished list resets it to null, and the next call starts from 0 again.
                        keyword = if (result.isFinished) null else result.nextSeq.toString()
                        emitter.onNext(result.conversationList.map {
                            ConversationEntity(it.conversationID, it.userID, it.faceUrl, it.showName, it.unreadCount,
                                it.draftText, it.draftTimestamp, it.lastMessage)
                        })
                        emitter.onComplete()
                    }

                    override fun onError(code: Int, desc: String?) {
                        // The IM error code and description become the exception message passed to
                        // the base class's error path.
                        emitter.onError(IllegalStateException("$code $desc"))
                    }
                })
        }
    }
}
