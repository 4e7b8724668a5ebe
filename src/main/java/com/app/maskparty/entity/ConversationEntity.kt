package com.app.maskparty.entity

import com.tencent.imsdk.v2.V2TIMMessage

/**
 * 会话
 */
data class ConversationEntity(
    val conversationID: String = "",
    // 聊天对象id
    val userID: String = "",
    // 聊天对象头像
    val faceUrl: String = "",
    // 聊天对象名称
    val showName: String = "",
    // 未读消息数
    var unreadCount: Int = 0,
    // 草稿内容
    var draftText: String = "",
    // 草稿时间
    val draftTimestamp: Long = 0L,
    // 最新消息
    val lastMessage: V2TIMMessage?
)
