/*
 * Shows the conversation list. Each row binds a ConversationEntity and the shared
 * ConversationViewModel through data binding, then writes the last-message preview with emoji
 * handling and shows an unread badge. Tapping a row opens the chat with that user. Long-pressing
 * asks for confirmation, then deletes the conversation through the IM conversation manager, and
 * the row leaves the list only after that call succeeds. Rows whose userID contains "admin" show
 * the verify icon and cannot be deleted.
 */
package com.app.maskparty.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import com.app.maskparty.R
import com.app.maskparty.databinding.ItemConversationBinding
import com.app.maskparty.entity.ConversationEntity
import com.app.maskparty.viewmodel.ConversationViewModel
import com.app.maskparty.widget2.DialogUtils
import com.app.maskparty.ui.ConversationActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.component.face.FaceManager

/**
 * The one view model is shared by every row, and it supplies the preview text for each row's
 * message line.
 */
class ConversationAdapter(private var viewModel: ConversationViewModel): BaseQuickAdapter<ConversationEntity, BaseViewHolder>(R.layout.item_conversation), LoadMoreModule {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateViewHolder(parent, viewType)
        when (viewType) {
            LOAD_MORE_VIEW -> {
                // Only the load-more footer holder is patched, once when it is created, so its end
                // label is not set again on each bind. The end layout's first child is taken to be
                // its TextView.
                val loadEndView: View = loadMoreModule.loadMoreView.getLoadEndView(baseViewHolder)
                val loadMoreEndLayout = loadEndView.findViewById<FrameLayout>(R.id.load_more_load_end_view)!!
                val loadEndText = loadMoreEndLayout.getChildAt(0) as TextView
                loadEndText.text = "没有更多消息了"
            }

            else -> {}
        }
        return baseViewHolder
    }

    override fun convert(holder: BaseViewHolder, item: ConversationEntity) {
        // Binds to the recycled item view. executePendingBindings applies the bound values at
        // once, before the views are changed by hand below.
        val binding = DataBindingUtil.bind<ItemConversationBinding>(holder.itemView)!!
        binding.viewModel = viewModel
        binding.conversation = item
        binding.executePendingBindings()
        FaceManager.handlerEmojiText(binding.message, viewModel.getLastMessagePreview(item), false)

        // 未读计数
        val unreadCountView = binding.unRead
        updateUnreadBadge(unreadCountView, item.unreadCount)

        holder.itemView.setOnClickListener {
            ConversationActivity.start2(context, item.userID, item.showName)
        }

        // Both branches set visibility, because a recycled row may still hold the previous item's
        // icon state.
        if(item.userID.contains("admin")) {
            binding.verifyIcon.isVisible = true
        }else{
            binding.verifyIcon.isVisible = false
        }
        holder.itemView.setOnLongClickListener {
            // Admin conversations consume the long press without offering deletion.
            if (item.userID.contains("admin")){
                return@setOnLongClickListener true
            }
            DialogUtils.INSTANCE.showMessageDialog(context, "提示", "是否删除会话?", "否", "是", true, null) { _, _ ->
                deleteConversation2(item)
            }
            return@setOnLongClickListener true
        }
    }

    /**
     * Example: 0 hides the badge, 42 shows "42", and 150 shows "99+".
     */
    private fun updateUnreadBadge(view: TextView, count: Int) {
        when {
            count == 0 -> view.isVisible = false
            count < 100 -> {
                view.isVisible = true
                view.text = count.toString()
            }

            else -> {
                view.isVisible = true
                view.text = "99+"
            }
        }
    }

    private fun deleteConversation2(item: ConversationEntity) {
        // The row is removed only in onSuccess. On error nothing is changed, so the list keeps
        // showing the conversation.
        V2TIMManager.getConversationManager().deleteConversation(item.conversationID,
            object : V2TIMCallback {
                override fun onSuccess() {
                    remove(item)
                }

                override fun onError(p0: Int, p1: String?) {
                }

            })
    }
}
