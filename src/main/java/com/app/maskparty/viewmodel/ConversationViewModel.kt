package com.app.maskparty.viewmodel

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.maskparty.api.ApiResult
import com.app.maskparty.api.ApiService
import com.app.maskparty.api.LoadingTransformer
import com.app.maskparty.entity.CanTalk
import com.app.maskparty.entity.ConversationEntity
import com.app.maskparty.entity.UserEntity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import io.reactivex.rxjava3.core.Observable

/**
 * State of one chat: the peer, whether talking is allowed, the text being typed; and the texts the
 * chat and conversation lists show for messages.
 */
class ConversationViewModel : ViewModel() {
    var userId: String = ""

    /** Set once the server allowed this chat, so later sends skip the check. */
    var canTalk = false

    /** The typed message, two-way bound to the input field. */
    val inputMessage = MutableLiveData("")

    /**
     * The server's canTalk answer through TalkViewModel's gate (certification and unlock dialogs);
     * only allowed results pass, on the main thread, since the chat sends from its subscriber.
     */
    fun checkTalk(activity: FragmentActivity, model: UserEntity): Observable<ApiResult<CanTalk>> {
        return LoadingTransformer.INSTANCE.applyIoSchedulers(TalkViewModel().checkCanTalk(activity, model))
            .doOnNext { canTalk = true }
    }

    /** Reloads the signed-in user's profile. */
    fun refreshUserProfile(activity: FragmentActivity) {
        LoadingTransformer.INSTANCE.applyIoSchedulers(ApiService.holder.service.getMe())
            .subscribe({ UserEntity.setInstance(it.data.me) }, { })
    }

    fun sendMessage(message: V2TIMMessage, callback: V2TIMSendCallback<V2TIMMessage>) {
        V2TIMManager.getMessageManager().sendMessage(message, userId, null, 0, false, null, callback)
    }

    /** The list's preview of a conversation: its draft, else its last message. */
    fun getLastMessagePreview(conversation: ConversationEntity): String {
        if (conversation.draftText.isNotEmpty()) return "[草稿] " + conversation.draftText
        val message = conversation.lastMessage ?: return ""
        return when (message.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> message.textElem.text
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> "[图片]"
            V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> "[视频]"
            V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION -> "[位置]"
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> "[通知]"
            else -> "[暂不支持的消息类型]"
        }
    }

    /** A message shows its time when more than five minutes passed since the previous one. */
    fun getTimeVisibility(current: V2TIMMessage, previous: V2TIMMessage): Int {
        return if (current.timestamp - previous.timestamp > 300) View.VISIBLE else View.GONE
    }
}
