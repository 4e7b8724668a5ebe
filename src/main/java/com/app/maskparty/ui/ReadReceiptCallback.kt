package com.app.maskparty.ui

import com.tencent.imsdk.v2.V2TIMCallback

/**
 * Callback for marking messages read that ignores both outcomes.
 */
class ReadReceiptCallback : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {
        
    }

    override fun onSuccess() {

    }

}
