/*
 * Keeps the chosen gender in a field and marks the matching button. The next action refuses to
 * continue until a gender is chosen. Once the server accepts the gender, the returned user is
 * stored and the profile screen replaces this one.
 */
package com.app.maskparty.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.R
import com.app.maskparty.api.ApiService
import com.app.maskparty.api.LoadingTransformer
import com.app.maskparty.base.BaseActivity
import com.app.maskparty.databinding.SexSelectBindingImpl
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.widget2.ToastUtils

/**
 * A new account picks its gender (it can't be changed later); then the profile is completed.
 */
class SexSelectActivity : BaseActivity<SexSelectBindingImpl>(R.layout.activity_sex_select, "选择性别") {
    /**
     * 0 means nothing is chosen yet. The two UserEntity constants are the only values that choose
     * sets.
     */
    private var gender = 0

    override fun initData() {
        bindingView.maleButton.setOnClickListener { choose(UserEntity.GENDER_MALE) }
        bindingView.femaleButton.setOnClickListener { choose(UserEntity.GENDER_FEMALE) }
    }

    private fun choose(gender: Int) {
        this.gender = gender
        // Both buttons are set on every choice, so exactly one shows as selected.
        bindingView.maleButton.isSelected = gender == UserEntity.GENDER_MALE
        bindingView.femaleButton.isSelected = gender == UserEntity.GENDER_FEMALE
    }

    /**
     * This takes a View and has no listener set in initData, which is the form used by a layout
     * onClick binding.
     */
    fun onNext(view: View) {
        if (gender == 0) {
            ToastUtils.showToast("请选择性别")
            return
        }
        LoadingTransformer.INSTANCE.withLoading(
            LoadingTransformer.INSTANCE.applyIoSchedulers(ApiService.holder.service.updateUser(UpdateUserEntity(gender = gender))),
            this, "请求中..."
        ).autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe {
            UserEntity.setInstance(it.data)
            startActivity(android.content.Intent(this, PerfectUserInfoActivity::class.java))
            // Finishing this screen means back from the profile screen does not return here.
            finish()
        }
    }
}
