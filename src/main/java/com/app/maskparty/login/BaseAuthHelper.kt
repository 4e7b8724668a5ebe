package com.app.maskparty.login

import android.app.Activity
import com.umeng.umverify.UMVerifyHelper

/**
 * The one-tap login page as the app shows it: the SDK's own page with the views registered on the helper.
 */
class BaseAuthHelper private constructor(activity: Activity, helper: UMVerifyHelper?) : AuthHelper(activity, helper) {
    companion object {
        @JvmStatic
        fun create(activity: Activity, helper: UMVerifyHelper?): AuthHelper = BaseAuthHelper(activity, helper)
    }

    /** The SDK's default page is used as it is. */
    override fun configure() {
    }
}
