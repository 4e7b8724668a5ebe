/*
 * Renders chat messages in a multi-type list, with ordinary messages as bubbles and notify-type
 * custom messages as tip lines. Each full bind first hides every bubble view, then shows only what
 * the message needs based on its revoke status, send status, sender side and element type. This
 * keeps recycled rows from carrying anything over from their last message. Partial binds with a
 * "status" or "receipt" payload update only the send indicators or the read label. markRevoked
 * flags a message and refreshes its row, which the full bind then draws as a revoke notice. Video
 * rows fetch their snapshot and video URLs asynchronously, and VideoSnapshotCallback wires up the
 * play button.
 */
package com.app.maskparty.ui.adapter

import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.app.maskparty.R
import com.app.maskparty.databinding.ChatMessageBinding
import com.app.maskparty.databinding.MessageBaseBinding
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.entity.V2TIMMessageWrapper
import com.app.maskparty.ui.AlbumPreviewActivity
import com.app.maskparty.ui.MapActivity
import com.app.maskparty.ui.UserHomeActivity
import com.app.maskparty.ui.VideoPlayerWithMessageActivity
import com.app.maskparty.viewmodel.ConversationViewModel
import com.app.maskparty.widget2.DateUtils
import com.app.maskparty.widget2.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.UpFetchModule
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.component.face.FaceManager
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil

/**
 * Item type 100 is a chat bubble bound to ChatMessageBinding and 102 a tip line bound to
 * MessageBaseBinding; the wrapper's itemType must be one of these.
 */
class MessageAdapter(private var viewModel: ConversationViewModel,private val showReadReceipt: Boolean): BaseMultiItemQuickAdapter<V2TIMMessageWrapper, BaseViewHolder>(), UpFetchModule {
    /**
     * The item types must match the checks in convert. Type 102 takes the tip branch, and any
     * other type is bound as ChatMessageBinding.
     */
    init {
        addItemType(100, R.layout.item_message)
        addItemType(102, R.layout.item_message_tip)
    }

    /**
     * Resets the bubble to a blank state. Every bubble bind calls this first, so each later branch
     * only turns on the views it uses.
     */
    private fun hideContentViews(binding: ChatMessageBinding) {
        with(binding) {
            time.visibility = View.GONE
            revokeMessage.visibility = View.GONE
            avatar.visibility = View.GONE
            messageContainer.visibility = View.GONE
            msgState.visibility = View.GONE
            sendingProgress.visibility = View.GONE
            sendError.visibility = View.GONE
            textMessage.visibility = View.GONE
            imageMessage.visibility = View.GONE
            locationContainer.visibility = View.GONE
            playVideo.visibility = View.GONE
            videoDuration.visibility = View.GONE
        }
    }
    //更新撤回的消息
    fun markRevoked(msgId: String) {
        // Scans every item, so each entry with a matching msgID is updated. Each match is redrawn
        // with notifyItemChanged, which runs the full convert and reaches its revoke branch. An
        // unknown msgId changes nothing.
        data.forEach {
            if (it.value.msgID == msgId) {
                // 6: 已撤回
                it.value.message.messageStatus = 6
                notifyItemChanged(data.indexOf(it))
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: V2TIMMessageWrapper) {
        // The time header is always shown on the first row. On other rows the view model decides,
        // based on this message and the one above it.
        var timeVisibility: Int
        if(holder.absoluteAdapterPosition>0){
            timeVisibility = viewModel.getTimeVisibility(item.value, this.getItem(holder.absoluteAdapterPosition - 1).value)
        }else{
            timeVisibility=View.VISIBLE
        }
        //提示消息
        if (item.itemType == 102) {
            val binding = DataBindingUtil.bind<MessageBaseBinding>(holder.itemView)!!
            binding.message = item.value
            // 刷新消息内容
            binding.executePendingBindings()
            // Only custom elements described as "notify" carry displayable text, and their data
            // bytes are decoded as UTF-8. Any other tip shows a not-supported notice.
            if (item.value.customElem.description == "notify" ){
                val data = item.value.customElem.data
                binding.customMessageView.text = data.toString(Charsets.UTF_8)
            }else{
                binding.customMessageView.text = "暂不支持该消息"
            }
        } else {
            val binding = DataBindingUtil.bind<ChatMessageBinding>(holder.itemView)!!
                hideContentViews(binding)
            // 6: 已撤回
            if (item.value.message.messageStatus == 6) {
                //消息撤回
                binding.executePendingBindings()
                // A revoked message shows only the notice. Returning here skips the avatar, time
                // and content setup below. The notice text depends on whether the current user
                // sent the message.
                with(binding) {
                    revokeMessage.visibility = View.VISIBLE
                    messageContainer.visibility = View.GONE
                    avatar.visibility = View.GONE
                    revokeMessage.text = if (item.value.isSelf) {
                        "您撤回了一条消息"
                    } else {
                        "一条消息被撤回了"
                    }
                }
                return
            }else if (item.value.message.messageStatus == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL){
                //发送状态，失败
                binding.sendError.visibility = View.VISIBLE
                // A failed send keeps the bubble and avatar visible next to the error marker.
                binding.messageContainer.visibility = View.VISIBLE
                binding.avatar.visibility = View.VISIBLE
            }else{
                //发送状态。发送中 和 成功
                binding.revokeMessage.visibility = View.GONE
                binding.messageContainer.visibility = View.VISIBLE
                binding.avatar.visibility = View.VISIBLE
                // Only the sending state shows the progress spinner. Any other status leaves it
                // hidden by the reset.
                if (item.value.status == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                    binding.sendingProgress.visibility = View.VISIBLE
                }
            }
            //自己发送的消息
            if (item.value.isSelf) {
                // The layout direction mirrors the row: LTR for the user's own messages and RTL
                // for the peer's, so one layout serves both sides. The read label becomes visible
                // only when showReadReceipt is set, but its text is written either way.
                binding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
                binding.avatar.setOnClickListener(null)
                if (showReadReceipt){
                    binding.msgState.visibility=View.VISIBLE
                }
                if (item.value.isPeerRead) {
                    binding.msgState.text = "已读"
                } else {
                    binding.msgState.text = "未读"
                }
            } else {
                binding.msgState.visibility=View.GONE
                binding.root.layoutDirection = View.LAYOUT_DIRECTION_RTL
                // Avatar taps open the sender's profile, except for admin accounts. In the other
                // cases the listener is cleared, so a recycled row never keeps an old target.
                if(!item.value.userID.contains("admin")) {
                    binding.avatar.setOnClickListener {
                        UserHomeActivity.startWithUserId(context, item.value.userID)
                    }
                } else {
                    binding.avatar.setOnClickListener(null)
                }
            }
            binding.textMessage.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            binding.time.text = DateUtils.formatMessageTime(item.value.timestamp)
            binding.time.visibility = timeVisibility

            Glide.with(context).load(item.value.faceUrl).circleCrop()
                .error(R.drawable.ic_def_round_image).into(binding.avatar)
            binding.playVideo.visibility = View.GONE
            binding.videoDuration.visibility = View.GONE
            // Exactly one content branch runs for each element type. Types that are not handled
            // fall through to a plain notice.
            if (item.value.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                binding.textMessage.visibility = View.VISIBLE
                binding.imageMessage.visibility = View.GONE
                FaceManager.handlerEmojiText(binding.textMessage, item.value.textElem.text, false)
            } else if (item.value.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                binding.imageMessage.visibility = View.VISIBLE
                binding.textMessage.visibility = View.GONE
                val imageList = item.value.imageElem.imageList
                // The preview loads the third entry of the image list, and only when at least
                // three entries exist.
                if (imageList.isNotEmpty() && imageList.size > 2) {
                    Glide.with(context)
                        .load(imageList[2].url)
                        .error(R.drawable.ic_def_pic_4_3)
                        .centerCrop()
                        .into(binding.imageMessage)
                }
                // Tapping opens the album preview with the second image, but only when the list
                // holds at least two. A NullPointerException from the start call is printed rather
                // than thrown.
                binding.imageMessage.setOnClickListener {
                    val imageList = item.value.imageElem.imageList
                    if (imageList.isNotEmpty() && item.value.imageElem.imageList.size >1) {
                        try {
                            AlbumPreviewActivity.Companion.start(
                                context,
                                listOf(
                                    AlbumEntity(url = item.value.imageElem.imageList[1].url)
                                ),
                                0, 2
                            )
                        } catch (e: NullPointerException) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (item.value.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                binding.imageMessage.visibility = View.VISIBLE
                binding.textMessage.visibility = View.GONE
                binding.playVideo.visibility = View.VISIBLE
                binding.videoDuration.visibility = View.VISIBLE
                // A recycled image row's preview tap does not belong to the video.
                binding.imageMessage.setOnClickListener(null)
                binding.videoDuration.text =
                    DateTimeUtil.formatSecondsTo00(item.value.videoElem.duration)

                // The snapshot URL arrives asynchronously. Once the row is confirmed to still show
                // this item, the snapshot is loaded and the video URL is requested, and that
                // second callback sets up the play button.
                item.value.videoElem.getSnapshotUrl(object : V2TIMValueCallback<String> {
                    override fun onSuccess(videoUrl: String?) {
                        // A row recycled for another message meanwhile is left to that message.
                        if (getItemOrNull(holder.bindingAdapterPosition) !== item) return
                        Glide.with(context).load(videoUrl)
                            .error(R.drawable.ic_def_pic_4_3)
                            .centerCrop()
                            .into(binding.imageMessage)
                        // The snapshot URL is passed on so the player can show it next to the
                        // video.
                        item.value.videoElem.getVideoUrl(VideoSnapshotCallback(binding, videoUrl, this@MessageAdapter))
                    }

                    override fun onError(code: Int, desc: String?) {
                        // Here desc + "" turns a null description into the text "null" instead of
                        // failing.
                        ToastUtils.showToast(desc+"")
                    }
                })
            } else if (item.value.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {
                binding.textMessage.visibility = View.GONE
                binding.locationContainer.visibility = View.VISIBLE
                binding.location.visibility = View.VISIBLE
                binding.locationSub.visibility = View.VISIBLE
                binding.itemMap.visibility = View.VISIBLE
                var address = item.value.locationElem.desc
                // The description may hold a title and a subtitle joined by '&'. For example,
                // "Park&Main St" shows "Park" over "Main St". Without an '&', both lines show the
                // whole description.
                val list = address.split("&")
                if (list.size > 1) {
                    binding.location.text = list[0]
                    binding.locationSub.text = list[1]
                } else {
                    binding.location.text = item.value.locationElem.desc
                    binding.locationSub.text = item.value.locationElem.desc
                }
                // Builds a static map image centered on the message's longitude,latitude at zoom
                // 17. A failed load falls back to the default map drawable.
                val map =
                    "https://restapi.amap.com/v3/staticmap?location=" + item.value.locationElem.longitude + "," + item.value.locationElem.latitude + "&zoom=17&size=800*600&key=" + "YOUR_AMAP_KEY"
                Glide.with(context)
                    .load(map)
                    .error(R.mipmap.map_defult)
                    .into(binding.itemMap)
                // The map screen receives the texts currently shown, so it gets the split title
                // and subtitle rather than the raw description.
                binding.locationContainer.setOnClickListener {
                    MapActivity.Companion.start(
                        context,
                        binding.location.text.toString(),
                        binding.locationSub.text.toString(),
                        item.value.locationElem.longitude,
                        item.value.locationElem.latitude
                    )
                }
            } else {
                // Unsupported element types reuse the text view for a fixed notice.
                binding.textMessage.visibility = View.VISIBLE
                binding.textMessage.text = "[暂不支持的消息类型]"
            }

            // Long-pressing copies whatever the text view shows to the clipboard, including the
            // unsupported-type notice.
            binding.textMessage.setOnLongClickListener {
                val cmb: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.text = binding.textMessage.text
                ToastUtils.showToast("已复制")
                return@setOnLongClickListener true
            }
        }
    }
    /**
     * Handles partial rebinds. Tip rows ignore payloads, and bubbles reuse the binding made by the
     * full convert. "status" sets the spinner and error marker from the current send status, and
     * "receipt" marks the row read. A status outside the three handled values leaves both
     * indicators as they were.
     */
    override fun convert(holder: BaseViewHolder, item: V2TIMMessageWrapper, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            if (item.itemType == 102) {
                return
            }
            val binding = DataBindingUtil.getBinding<ChatMessageBinding>(holder.itemView)!!
            binding.executePendingBindings()
            if (payloads.contains("status")) {
                when (item.value.status) {
                    V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC -> {
                        binding.sendingProgress.visibility = View.GONE
                        binding.sendError.visibility = View.GONE
                    }
                    V2TIMMessage.V2TIM_MSG_STATUS_SENDING -> {
                        binding.sendingProgress.visibility = View.VISIBLE
                        binding.sendError.visibility = View.GONE
                    }
                    V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> {
                        binding.sendingProgress.visibility = View.GONE
                        binding.sendError.visibility = View.VISIBLE
                    }
                }
            } else if (payloads.contains("receipt")) { // 帮批量已读回执刷新对应位置状态
                // The read label is found by view id through the holder instead of through the
                // binding.
                holder.getView<TextView>(R.id.tvMsgState).text = "已读"
            }
        }
    }

    /**
     * Receives the video URL once the snapshot is known. It only installs the play-button
     * listener, which starts the player when both URLs are non-empty. Errors are ignored, so no
     * new listener is set.
     */
    class VideoSnapshotCallback(private val binding: ChatMessageBinding, private val imageUrl: String?, private val adapter: MessageAdapter) :
        V2TIMValueCallback<String?> {
        override fun onSuccess(videoUrl: String?) {
            binding.playVideo.setOnClickListener {
                if (!videoUrl.isNullOrEmpty() && !imageUrl.isNullOrEmpty()) {
                    VideoPlayerWithMessageActivity.launcher.start(adapter.context, videoUrl, imageUrl)
                }
            }
        }
        override fun onError(code: Int, desc: String?) {}
    }
}
