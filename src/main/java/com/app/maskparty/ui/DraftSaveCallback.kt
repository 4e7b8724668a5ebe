/*
 * Callback for saving conversation drafts that logs success and ignores errors.
 */
package com.app.maskparty.ui

import com.tencent.imsdk.v2.V2TIMCallback
import timber.log.Timber

class DraftSaveCallback : V2TIMCallback {
    override fun onSuccess() {
        Timber.d("保存草稿成功")
    }

    override fun onError(i: Int, s: String?) {
    }
}
