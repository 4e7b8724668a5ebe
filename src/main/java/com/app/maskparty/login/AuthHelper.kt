package com.app.maskparty.login

import android.app.Activity
import com.umeng.umverify.UMVerifyHelper

/**
 * Drives the one-tap login page of UMVerify for an activity: configure before asking for a token,
 * release when done.
 */
abstract class AuthHelper(protected val activity: Activity, protected val helper: UMVerifyHelper?) {
    abstract fun configure()

    fun release() {
        helper?.setAuthListener(null)
        helper?.removeAuthRegisterViewConfig()
    }
}
