/*
 * Fills the settings screen from UserPrefs and the system notification state, then wires each
 * control to an action. Each privacy or notice switch sends a one-field UpdateUserEntity through
 * update. On success update stores the returned user; on failure it calls bindSwitches to reset
 * every switch from prefs. The gesture switch only reflects whether a gesture password is stored,
 * so onResume reads it again after the editor closes. Unregister and logout both lead to logout,
 * which ends the server and IM sessions, clears the local user and opens the login screen.
 */
package com.app.maskparty.ui

import android.Manifest
import android.provider.ContactsContract
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.BuildConfig
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.ApiService
import com.app.maskparty.api.LoadingTransformer
import com.app.maskparty.base.BaseActivity
import com.app.maskparty.databinding.SettingsBaseBinding
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.prefs.UserPrefs
import com.app.maskparty.ui.dialog.RechargeVipDialog
import com.app.maskparty.widget2.DialogUtils
import com.app.maskparty.widget2.ToastUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import org.json.JSONArray
import org.json.JSONObject

/**
 * Settings: account, black list, the protocol pages, the privacy and notice switches, the gesture
 * lock, contacts upload, unregister and logout.
 */
class SettingActivity : BaseActivity<SettingsBaseBinding>(R.layout.activity_setting, "设置") {
    /**
     * This is a getter, not a stored value, so every use reads UserPrefs.instance afresh.
     */
    private val prefs get() = UserPrefs.instance

    override fun initData() {
        bindingView.currentVersionText.text = "当前版本 ${BuildConfig.VERSION_NAME}"
        bindingView.myAccountButton.setOnClickListener { startActivity(android.content.Intent(this, MyAccountActivity::class.java)) }
        bindingView.blackButton.setOnClickListener { startActivity(android.content.Intent(this, BlackListActivity::class.java)) }
        bindingView.userProtocolButton.setOnClickListener {
            WebActivity.Companion.start(this, "https://api.service.example/agreement/user", "用户协议")
        }
        bindingView.privateProtocolButton.setOnClickListener {
            WebActivity.Companion.start(this, "https://api.service.example/agreement/privacy", "隐私政策")
        }
        // The invisible row and its tip text both come from prefs. The row is hidden unless prefs
        // allow it.
        bindingView.showVisibleLayout.visibility = if (prefs.isShowInvisibleBtn) View.VISIBLE else View.GONE
        bindingView.goneTipText.text = prefs.invisibleBtnTip
        bindSwitches()
        bindingView.unregisterButton.setOnClickListener {
            // Confirming unregister runs the same logout as the logout button. No separate
            // unregister request is sent from this screen.
            DialogUtils.INSTANCE.showMessageDialog(this, "注销账号", "注销后将退出登录，确定注销吗？", "取消", "注销", true, null) { _, _ -> logout() }
        }
        bindingView.logoutButton.setOnClickListener {
            DialogUtils.INSTANCE.showMessageDialog(this, null, "确定退出登录吗？", "取消", "退出", true, null) { _, _ -> logout() }
        }
    }

    private fun bindSwitches() {
        // Checked states come from prefs, and notifications from the system. Running this again
        // (as update's error path does) resets them all and replaces the listeners below.
        bindingView.visibleSwitch.isChecked = prefs.isHidden
        bindingView.protectSwitch.isChecked = prefs.isProtect
        bindingView.goneSwitch.isChecked = prefs.isInvisible
        bindingView.notifySwitch.isChecked = prefs.isSmsNotify
        bindingView.gestureSwitch.isChecked = prefs.gesturePwd.isNotEmpty()
        bindingView.messageSwitch.isChecked = NotificationManagerCompat.from(this).areNotificationsEnabled()
        // These are click listeners, so the switch has already toggled when they run, and
        // isChecked is the new value sent. Setting isChecked from code fires no click, so resets
        // cause no request.
        bindingView.visibleSwitch.setOnClickListener { update(UpdateUserEntity(is_hidden = bindingView.visibleSwitch.isChecked)) }
        bindingView.protectSwitch.setOnClickListener { update(UpdateUserEntity(is_protect = bindingView.protectSwitch.isChecked)) }
        bindingView.notifySwitch.setOnClickListener { update(UpdateUserEntity(is_sms_notify = bindingView.notifySwitch.isChecked)) }
        bindingView.goneSwitch.setOnClickListener {
            // Going invisible needs VIP when the config says so.
            if (bindingView.goneSwitch.isChecked && prefs.isInvisibleVipOnly && !UserEntity.getInstance().isVip()) {
                // Unchecking from code sends nothing to the server. The user stays visible until
                // they buy VIP and switch again.
                bindingView.goneSwitch.isChecked = false
                RechargeVipDialog.newInstance(4).show(supportFragmentManager, "recharge-dialog")
            } else {
                update(UpdateUserEntity(is_invisible = bindingView.goneSwitch.isChecked))
            }
        }
        bindingView.gestureSwitch.setOnClickListener {
            // Turning the switch on opens the editor. If no password is saved there, onResume
            // finds prefs empty and turns the switch back off. Turning it off clears the stored
            // password locally with no server call.
            if (bindingView.gestureSwitch.isChecked) GestureEditActivity.LAUNCHER.start(this) else prefs.gesturePwd = ""
        }
        // The app cannot change notification permission itself, so this opens the system settings.
        // The switch state is read again only when initData runs.
        bindingView.messageSwitch.setOnClickListener { startActivity(MaskApplication.getAppSettingsIntent()) }
        // Only turning the switch on does anything. Turning it off sends no request.
        bindingView.mailListSwitch.setOnClickListener { if (bindingView.mailListSwitch.isChecked) uploadContacts() }
    }

    override fun onResume() {
        super.onResume()
        // Reads the gesture state again after GestureEditActivity returns, since that screen is
        // where the password is saved or left unset.
        bindingView.gestureSwitch.isChecked = prefs.gesturePwd.isNotEmpty()
    }

    /** Saves one switch; the server's user is stored as the new self. A refusal puts the switch back. */
    private fun update(body: UpdateUserEntity) {
        // withLoading shows the progress text while the request runs on the IO schedulers.
        LoadingTransformer.INSTANCE.withLoading(LoadingTransformer.INSTANCE.applyIoSchedulers(ApiService.holder.service.updateUser(body)), this, "请求中...")
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({ UserEntity.setInstance(it.data) }, {
                ToastUtils.showToast(it.message ?: "设置失败")
                // The switches go back to the prefs values, which this failed request did not
                // change.
                bindSwitches()
            })
    }

    /** The contacts (name and number) go to the server as JSON. */
    private fun uploadContacts() {
        RxPermissions(this).request(Manifest.permission.READ_CONTACTS)
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe { granted ->
                if (!granted) {
                    // A denial puts the switch back off and uploads nothing.
                    bindingView.mailListSwitch.isChecked = false
                    return@subscribe
                }
                val contacts = JSONArray()
                // The Phone table has one row per number, so a contact with two numbers gives two
                // entries. If the query returns null, an empty array is still uploaded.
                contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
                    null, null, null)?.use {
                    // Columns 0 and 1 follow the projection order: name, then number.
                    while (it.moveToNext()) contacts.put(JSONObject().put("name", it.getString(0)).put("phone", it.getString(1)))
                }
                // The whole list is sent as a single JSON array string.
                LoadingTransformer.INSTANCE.applyIoSchedulers(ApiService.holder.service.addContact(contacts.toString()))
                    .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                    .subscribe { ToastUtils.showToast("通讯录已上传") }
            }
    }

    /** Ends the session on the server and the IM, clears the user and goes back to login. */
    private fun logout() {
        LoadingTransformer.INSTANCE.withLoading(LoadingTransformer.INSTANCE.applyIoSchedulers(ApiService.holder.service.logout()), this, "请求中...")
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({ finishLogout() }, { finishLogout() })
    }

    private fun finishLogout() {
        // The IM logout result is not awaited; both callbacks are empty, and the steps below run
        // at once.
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {}

            override fun onError(code: Int, desc: String?) {}
        })
        // All open activities are closed and the user is cleared before the login screen is
        // started, so only the login screen remains.
        MaskApplication.finishAllActivities()
        UserEntity.logout()
        startActivity(android.content.Intent(this, UVerifyLoginActivity::class.java))
    }
}
