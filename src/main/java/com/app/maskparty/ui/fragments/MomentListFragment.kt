/*
 * Shows a paged list of moments in one of four modes picked by the "type" argument, and lets the
 * user like, delete or chat about a moment, or open its author. createObservable chooses the
 * request for the mode and saves each response's next_url into keyword for the following page.
 * createAdapter hands MomentAdapter the activity, the mode and a TalkViewModel. A local broadcast
 * with the refresh action scrolls the list to the top; its receiver is registered in initViews and
 * unregistered in onDestroy. The adapter binds each row through MomentBinding and changes rows in
 * place only after the server reports success.
 */
package com.app.maskparty.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.R
import com.app.maskparty.api.ApiResult
import com.app.maskparty.api.ApiService
import com.app.maskparty.api.LoadingTransformer
import com.app.maskparty.base.BaseListFragment
import com.app.maskparty.databinding.MomentBinding
import com.app.maskparty.entity.MomentEntity
import com.app.maskparty.entity.MomentListEntity
import com.app.maskparty.entity.RequestSearchMoment
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.ui.ConversationActivity
import com.app.maskparty.ui.UserHomeActivity
import com.app.maskparty.ui.adapter.UserAlbumAdapter
import com.app.maskparty.viewmodel.LocationViewModel
import com.app.maskparty.viewmodel.TalkViewModel
import com.app.maskparty.widget2.DialogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.reactivex.rxjava3.core.Observable

/**
 * Rows are MomentEntity items; both the page source and the row adapter depend on the type
 * argument.
 */
class MomentListFragment : BaseListFragment<MomentEntity, ViewDataBinding>() {
    override fun initViews() {
        super.initViews()
        // 注册广播对象
        val intentFilter = IntentFilter("com.app.maskparty.MOMENT_LIST_REFRESH")
        // The local broadcast manager only delivers broadcasts sent inside this app process with
        // this exact action; onDestroy removes the same receiver.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(refreshReceiver, intentFilter)
        setupLoadMore(true) //需要加载更多

    }

    /**
     * Built when the fragment is constructed, so the instance registered in initViews is the one
     * unregistered in onDestroy.
     */
    private val refreshReceiver = MomentRefreshReceiver()

    /**
     * Scoped to this fragment and created on first use, which is when createAdapter passes it to
     * MomentAdapter.
     */
    private val userViewModel: TalkViewModel by lazy {
        ViewModelProvider(this).get(TalkViewModel::class.java)
    }
    private inner class MomentRefreshReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            println("MomentListFragment.onReceive")
            // The action is checked again here, and the scroll happens only when the fragment
            // reports itself visible to the user.
            if (intent?.action == "com.app.maskparty.MOMENT_LIST_REFRESH") {
                // 收到刷新广播时滚动到顶部
                if (this@MomentListFragment.userVisibleHint) {
                    // An empty list is not scrolled; nothing is reloaded here, only the scroll
                    // position changes.
                    if (!adapter.data.isEmpty()) {
                        recyclerView.smoothScrollToPosition(0)
                    }
                }

            }
        }
    }

    override fun createAdapter(): BaseQuickAdapter<MomentEntity, *> {
        return MomentAdapter(requireActivity(), type, userViewModel)

    }


    /**
     * Each mode calls a different endpoint, and every branch is mapped to the moments list, so the
     * base class gets a plain List.
     */
    override fun createObservable(): Observable<List<MomentEntity>>? {
        return when (type) {
            // Mode 0 sends zeros for all three request fields, so no location is used.
            0 -> ApiService.holder.service.searchMoments(
                RequestSearchMoment(0, 0.0, 0.0),
                keyword
            )

            // Mode 1 sends the last known coordinates; if either LiveData has no value yet, 0.0 is
            // sent in its place.
            1 -> ApiService.holder.service.searchMoments(
                RequestSearchMoment(
                    longitude = LocationViewModel.longitudeLive.value ?: 0.0,
                    latitude = LocationViewModel.latitudeLive.value ?: 0.0
                ), keyword
            )

            2 -> ApiService.holder.service.getMyMoments(keyword)
            // Mode 3 depends on the userId given to newInstance; if it is missing, an empty string
            // is sent.
            3 -> ApiService.holder.service.getUserMoments(userId ?: "", keyword)
            else -> Observable.empty()
        }.map {
            // The response cursor replaces keyword, so the next page request passes it as its
            // argument; a null moments field gives an empty page.
            keyword = it.meta.next_url
            (it.data as MomentListEntity).moments ?: emptyList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)

    }

    companion object MomentListFactory {
        /**
         * The mode and the optional user id travel in the arguments; the lazy type and userId
         * below read them, so they are only valid once arguments are set, as done here.
         */
        fun newInstance(type: Int, userId: String? = null): MomentListFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putString("userId", userId)
            val fragment = MomentListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * getInt returns 0 when the key is missing, which selects mode 0.
     */
    val type by lazy { requireArguments().getInt("type") }
    val userId by lazy { requireArguments().getString("userId") }

    class MomentAdapter(
        val activity: FragmentActivity,
        private val type: Int,
        private val viewModel: TalkViewModel
    ) :
        BaseQuickAdapter<MomentEntity, BaseViewHolder>(R.layout.item_moment),
        LoadMoreModule {


        /**
         * Holders of other view types are returned as created; for this one type, the first child
         * of the end view's frame is cast to TextView and its text replaced.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder = super.onCreateViewHolder(parent, viewType)
            // 加载更多的底部视图类型
            if (viewType == 268436002) {
                (loadMoreModule.loadMoreView.getLoadEndView(holder).findViewById<FrameLayout>(R.id.load_more_load_end_view)!!.getChildAt(
                    0
                ) as TextView).text = "没有更多动态了"
            }
            return holder
        }

        override fun convert(holder: BaseViewHolder, item: MomentEntity) {
            // Rows are inflated from item_moment, so binding the view gives a MomentBinding; the
            // non-null assertion depends on that.
            val binding = DataBindingUtil.bind<MomentBinding>(holder.itemView)!!
            binding.setMoment(item)
            binding.executePendingBindings()

            // Columns grow with photo count: 0 or 1 photo gives 1 column, 2 to 4 give 2, and 5 or
            // more give 3, so 4 photos form a 2x2 grid.
            val spanCount =
                if (item.album.size <= 1) 1 else if (item.album.size <= 4) 2 else 3
            val gridLayoutManager = GridLayoutManager(context, spanCount)

            // Every bind creates a new photo adapter and layout manager, using a copy of the album
            // list.
            binding.imageList.adapter = UserAlbumAdapter(item.album.toMutableList(), 2)
            binding.imageList.layoutManager = gridLayoutManager

            // The selected state follows is_favorite; updateLikeUi later flips both together.
            binding.likeNumberText.isSelected = item.is_favorite
            binding.likeNumberText.text = item.received_like_number.toString()


            // On your own moments, distance and chat are hidden; on others, chat is shown and
            // distance appears only when dstF has text.
            if (item.user.userId() == UserEntity.getInstance().userId()) {
                binding.distanceText.visibility = View.GONE
                binding.chatButton.visibility = View.GONE
            } else {
                binding.distanceText.visibility =
                    if (item.dstF.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.chatButton.visibility = View.VISIBLE
            }

            // The delete button is offered only in mode 2.
            if (type == 2) { //我的动态才显示

                binding.deleteButton.visibility = View.VISIBLE
                binding.deleteButton.setOnClickListener {
                    confirmDelete(item, it)
                }
            }


            // Listeners are set on every bind, so after recycling they capture the current item
            // and binding.
            binding.likeNumberText.setOnClickListener {
                toggleLike(item, binding, it)
            }

            binding.chatButton.setOnClickListener {
                onChatClick(item, it)
            }

            binding.avatar.setOnClickListener {
                openUserHome(item, it)
            }

        }

        private fun openUserHome(item: MomentEntity, it: View) {

            UserHomeActivity.start(activity, item.user)
        }

        /**
         * A loading dialog stays up while the can-talk check runs; the subscription ends at the
         * activity's ON_DESTROY.
         */
        private fun startChat(item: MomentEntity) {
            LoadingTransformer.INSTANCE.withLoading(
                LoadingTransformer.INSTANCE.applyIoSchedulers(
                    viewModel.checkCanTalk(
                        activity,
                        item.user
                    )
                ), context, "请求中..."
            )
                .autoDispose(activity, Lifecycle.Event.ON_DESTROY)
                .subscribe({
                    openConversation(item, it)
                })
        }

        /**
         * Only the item's user id and name are used; the check result is not read.
         */
        private fun openConversation(item: MomentEntity, it: ApiResult<*>) {
            ConversationActivity.start2(context, item.user.userId(), item.user.username,)
        }

        /**
         * The confirm button calls deleteMoment, which ignores the dialog and the button index it
         * receives.
         */
        private fun confirmDelete(item: MomentEntity, it: View) {
            DialogUtils.INSTANCE.showMessageDialog(
                context,
                "提示",
                "确定删除动态吗",
                "取消",
                "确定", true, null
            ) { dialog, which ->
                deleteMoment(item, dialog, which)
            }
        }

        private fun deleteMoment(
            item: MomentEntity,
            dialog: DialogInterface,
            which: Int
        ) {
            // The moment id is sent as text, and onDeleteResult uses the server's answer to decide
            // whether the row goes.
            LoadingTransformer.INSTANCE.withLoading(
                LoadingTransformer.INSTANCE.applyIoSchedulers(
                    ApiService.holder.service.deleteMoment(item.id.toString())),
                    context, "请求中..."
            )
                .subscribe({ apiResult ->
                    onDeleteResult(item, apiResult)
                })
        }

        private fun onDeleteResult(item: MomentEntity, apiResult: ApiResult<*>) {

            // Removing the item notifies the adapter of its position; if no items remain
            // afterwards, the whole adapter is refreshed.
            if (apiResult.isOk()) {
                remove(item)
                if (itemCount == 0) {
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * No loading dialog is shown here; the request is tied to the activity's ON_DESTROY.
         */
        private fun toggleLike(item: MomentEntity, binding: MomentBinding, it: View) {
            LoadingTransformer.INSTANCE.applyIoSchedulers(
                ApiService.holder.service
                    .likeMoment(item.id.toString())
            )
                .autoDispose(activity, Lifecycle.Event.ON_DESTROY)
                .subscribe({ apiResult ->
                    updateLikeUi(item, binding, apiResult)
                })
        }

        /**
         * The count moves according to the state before the flip: liked with 5 shows 4 and becomes
         * unliked, and unliked with 5 shows 6 and becomes liked. The shown number never drops
         * below 0.
         */
        private fun updateLikeUi(item: MomentEntity, binding: MomentBinding, apiResult: ApiResult<*>) {
            if (apiResult.isOk()) {
                if (item.is_favorite) {
                    item.received_like_number--
                    binding.likeNumberText.text =
                        item.received_like_number.coerceAtLeast(0).toString()
                } else {
                    item.received_like_number++
                    binding.likeNumberText.text =
                        item.received_like_number.coerceAtLeast(0).toString()
                }
                item.is_favorite = !item.is_favorite
                // The view's selected state is flipped directly rather than read back from the
                // item, which stays in step with how convert bound it.
                binding.likeNumberText.isSelected = !binding.likeNumberText.isSelected
            }
        }

        private fun onChatClick(item: MomentEntity, it: View) {

            startChat(item)
        }
    }

}
