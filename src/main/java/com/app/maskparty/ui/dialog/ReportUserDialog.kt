/*
 * A list dialog whose items depend on the showBlock argument: report alone, or report then block.
 * Choosing report opens FeedBackActivity in report mode for the user. Choosing block sends
 * blockUser and shows a toast on success.
 */
package com.app.maskparty.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.app.maskparty.api.ApiService
import com.app.maskparty.api.LoadingTransformer
import com.app.maskparty.ui.FeedBackActivity
import com.app.maskparty.widget2.ToastUtils

/**
 * Actions on another user: report (the feedback screen in report mode) and, when offered, block.
 */
class ReportUserDialog : DialogFragment() {
    companion object {
        fun newInstance(userId: String, showBlock: Boolean): ReportUserDialog {
            val dialog = ReportUserDialog()
            dialog.arguments = Bundle().apply {
                putString("userId", userId)
                putBoolean("showBlock", showBlock)
            }
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing id becomes an empty string.
        val userId = requireArguments().getString("userId") ?: ""
        val items = if (requireArguments().getBoolean("showBlock")) arrayOf("举报", "拉黑") else arrayOf("举报")
        val context = requireContext()
        return AlertDialog.Builder(context)
            .setItems(items) { _, which ->
                if (which == 0) {
                    context.startActivity(Intent(context, FeedBackActivity::class.java)
                        .putExtra("from", "report").putExtra("reportUserId", userId))
                } else {
                    LoadingTransformer.INSTANCE.applyIoSchedulers(ApiService.holder.service.blockUser(userId))
                        .subscribe { ToastUtils.showToast("已拉黑") }
                }
            }
            .create()
    }
}
