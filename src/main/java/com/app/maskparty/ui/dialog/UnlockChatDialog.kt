/*
 * Reads the user, the unlock type and the permission from its arguments, and picks the chat or
 * WeChat counters according to the type. The diamond button unlocks with "1". The free button
 * unlocks with "0" while chances remain, and otherwise opens RechargeVipActivity. A successful
 * unlock passes the wx value to the Callback and closes the dialog.
 */
package com.app.maskparty.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.app.maskparty.R
import com.app.maskparty.api.ApiService
import com.app.maskparty.api.LoadingTransformer
import com.app.maskparty.databinding.VipDialogBinding
import com.app.maskparty.entity.Permission
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.ui.RechargeVipActivity
import com.app.maskparty.widget2.ToastUtils
import com.google.gson.internal.LinkedTreeMap

/**
 * Unlocks a chat or a WeChat id: with diamonds, or with one of the VIP's daily chances; without
 * VIP the VIP button leads to the VIP purchase.
 */
class UnlockChatDialog : DialogFragment() {
    interface Callback {
        /** The unlock went through; wx is the WeChat id when it was the one unlocked. */
        fun onResult(wx: String)
    }

    /**
     * The companion is named FACTORY, so Java callers reach these members through
     * UnlockChatDialog.FACTORY.
     */
    companion object FACTORY {
        const val UNLOCK_WECHAT = 0
        const val UNLOCK_CHAT = 1
        /**
         * This price is only shown on the screen. unlock does not send it to the server.
         */
        const val DIAMOND_COST = 10

        /**
         * vipOnly defaults to false. The permission supplies the free-chance counters, and
         * onCreateDialog reads it with !!.
         */
        fun newInstance(user: UserEntity, type: Int, vipOnly: Boolean = false, permission: Permission): UnlockChatDialog {
            val dialog = UnlockChatDialog()
            dialog.arguments = Bundle().apply {
                putParcelable("user", user)
                putInt("type", type)
                putBoolean("vipOnly", vipOnly)
                putParcelable("permission", permission)
            }
            return dialog
        }
    }

    /**
     * The callback is held only by this instance, not in the arguments. The ?. call below skips it
     * when none is set.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val binding: VipDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dialog_unlock_chat, null, false)
        dialog.setContentView(binding.root)
        val user = requireArguments().getParcelable<UserEntity>("user")!!
        val type = requireArguments().getInt("type")
        val permission = requireArguments().getParcelable<Permission>("permission")!!
        // Any type other than UNLOCK_CHAT uses the WeChat counters. For example, type 0 with
        // wx_remain 2 and wx_total 3 shows 2/3.
        val remain = if (type == UNLOCK_CHAT) permission.talk_remain else permission.wx_remain
        val total = if (type == UNLOCK_CHAT) permission.talk_total else permission.wx_total
        binding.setUser(user)
        binding.setCount(DIAMOND_COST)
        binding.setLimit(remain)
        binding.executePendingBindings()
        binding.cancelButton.text = "${DIAMOND_COST}钻石解锁"
        // A total of 0 swaps the counter for the VIP prompt.
        binding.permissionText.text = if (total > 0) "今日剩余免费解锁次数：$remain/$total" else "开通VIP每天可免费解锁"
        binding.vipTipText.text = if (type == UNLOCK_CHAT) "解锁后即可与TA聊天" else "解锁后即可查看TA的微信"
        // vipOnly hides the diamond option, which leaves only the free or VIP path.
        if (requireArguments().getBoolean("vipOnly")) binding.cancelButton.visibility = android.view.View.GONE
        binding.closeButton.setOnClickListener { dismiss() }
        binding.cancelButton.setOnClickListener { unlock(user, type, "1") }
        binding.unlockButton.setOnClickListener {
            // With remain at 0, the same button leads to the VIP purchase instead and closes this
            // dialog.
            if (remain > 0) unlock(user, type, "0") else {
                startActivity(android.content.Intent(requireContext(), RechargeVipActivity::class.java))
                dismiss()
            }
        }
        return dialog
    }

    private fun unlock(user: UserEntity, type: Int, useDiamond: String) {
        // useDiamond is "1" for the diamond button and "0" for a free chance. The type chooses
        // which endpoint receives it.
        val request = if (type == UNLOCK_CHAT) ApiService.holder.service.buyTalkChance(user.userId(), useDiamond)
        else ApiService.holder.service.getWechat(user.userId(), useDiamond)
        LoadingTransformer.INSTANCE.withLoading(LoadingTransformer.INSTANCE.applyIoSchedulers(request), requireContext(), "请求中...")
            .subscribe {
                // The data is untyped, and Gson gives it here as a map. A missing "wx" key or
                // another shape yields "", which is the value a chat unlock passes on.
                val wx = (it.data as? LinkedTreeMap<*, *>)?.get("wx")?.toString() ?: ""
                ToastUtils.showToast("解锁成功")
                callback?.onResult(wx)
                dismissAllowingStateLoss()
            }
    }
}
