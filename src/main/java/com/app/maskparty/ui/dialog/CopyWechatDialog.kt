/*
 * Shows a text in a dialog whose button copies it to the clipboard, shows a toast and closes the
 * dialog. newInstance stores the text in the arguments under "text", and the lazy property reads
 * it back when the dialog is first built.
 */
package com.app.maskparty.ui.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.app.maskparty.R
import com.app.maskparty.databinding.TextCopyBinding
import com.app.maskparty.widget2.ToastUtils

class CopyWechatDialog : DialogFragment() {
    private lateinit var binding: TextCopyBinding;
    /**
     * Creating the dialog without newInstance, or with no "text" argument, makes the first read
     * throw.
     */
    private val text: String by lazy { requireArguments().getString("text")!! }
    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The layout is inflated with no parent because it becomes the dialog's whole content
        // view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_copy_wechat, null, false)
        dialog.setContentView(binding.root)
        binding.text.setText(text)
        binding.btnCopy.setOnClickListener {
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // "wechat" is only the clip's label; the text itself is what gets pasted.
            val clip = ClipData.newPlainText("wechat", text)
            clipboard.setPrimaryClip(clip)
            ToastUtils.showToast("已复制")
            dismiss()
        }
        return dialog

    }



    override fun onStart() {
        super.onStart()
        // The window exists by onStart, and clearing its background lets the layout's own shape
        // show.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }


    companion object {
        fun newInstance(text: String):CopyWechatDialog {
            val bundle = Bundle()
            bundle.putString("text", text)
            return CopyWechatDialog().apply {
                arguments = bundle
            }
        }
    }
}
