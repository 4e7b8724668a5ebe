package com.app.maskparty.ui

import com.tencent.imsdk.v2.V2TIMCallback
import o.a.a_2

/**
 * Draft save failures are ignored; only success is logged.
 */
class DraftSaveCallback : V2TIMCallback {
    override fun onSuccess() {
        a_2.a.a("保存草稿成功")
    }

    override fun onError(i: Int, s: String?) {
    }
}
