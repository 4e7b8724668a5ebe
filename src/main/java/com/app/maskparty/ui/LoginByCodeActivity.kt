package com.app.maskparty.ui

import android.view.View
import com.app.maskparty.R
import com.app.maskparty.base.BaseActivity
import com.app.maskparty.databinding.PhoneInputBinding
import com.app.maskparty.widget2.ToastUtils

/**
 * Phone-code login, step one: the mobile number; the code screen asks for and checks the code.
 */
class LoginByCodeActivity : BaseActivity<PhoneInputBinding>(R.layout.activity_login_by_code, "手机号登录") {
    override fun initData() {
    }

    fun onNext(view: View) {
        val number = bindingView.phoneInput.text.toString().trim()
        if (!number.matches(Regex("1\\d{10}"))) {
            ToastUtils.showToast("请输入正确的手机号")
            return
        }
        CodeVerifyActivity.launcher.start(this, number)
    }
}
