package com.app.maskparty.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * A chat row: custom messages are tip lines (102), every other message a bubble (100).
 */
data class V2TIMMessageWrapper(var value: V2TIMMessage) : MultiItemEntity {
    override val itemType: Int
        get() = if (value.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) 102 else 100
}
