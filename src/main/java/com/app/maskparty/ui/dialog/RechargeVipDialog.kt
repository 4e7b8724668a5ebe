/*
 * Builds its whole content in onCreateDialog: a three-image banner pager with an indicator, a
 * three-column product grid and the pay buttons. Loading the products and paying are handed to
 * RechargeVipActivity.loadProducts and pay, which share one VipAdapter. A local broadcast receiver
 * is registered while the dialog is built and unregistered in onDestroy. It dismisses the dialog
 * when a payment broadcast arrives.
 */
package com.app.maskparty.ui.dialog

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.app.maskparty.R
import com.app.maskparty.databinding.ItemRechargeBannerBinding
import com.app.maskparty.databinding.RechargeBaseBinding
import com.app.maskparty.ui.RechargeVipActivity

/**
 * The VIP offer shown where a feature needs VIP (source: 1 posting, 2 and 5 user lists, 3 my page):
 * banners, the VIP products and the pay methods. It closes when the payment ends either way.
 */
class RechargeVipDialog : DialogFragment() {
    companion object {
        fun newInstance(source: Int): RechargeVipDialog {
            val dialog = RechargeVipDialog()
            // Putting the source in the arguments lets it survive the fragment being recreated.
            dialog.arguments = Bundle().apply { putInt("source", source) }
            return dialog
        }
    }

    /**
     * loadProducts fills this adapter, and pay reads the chosen product from the same instance.
     */
    private val adapter = RechargeVipActivity.VipAdapter()
    private val payReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Allowing state loss lets a broadcast that arrives after the state is saved still
            // close the dialog, without throwing.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val binding: RechargeBaseBinding =
            DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dialog_vip_recommend, null, false)
        dialog.setContentView(binding.root)
        // The close button is found by id on the inflated root; !! throws if the layout lacks it.
        binding.root.findViewById<ImageButton>(R.id.btn_close)!!.setOnClickListener { dismiss() }
        val banners = listOf(R.drawable.ic_pic, R.drawable.ic_dot, R.drawable.ic_location)
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = banners.size

            // instantiateItem returns the page root itself as the key, so identity is the right
            // match.
            override fun isViewFromObject(view: View, item: Any) = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page: ItemRechargeBannerBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(container.context), R.layout.item_recharge_banner, container, false)
                page.image.setImageResource(banners[position])
                // The PagerAdapter must attach the page itself before returning it.
                container.addView(page.root)
                return page.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                // The key received here is the same root view that instantiateItem added.
                container.removeView(item as View)
            }
        }
        // The indicator is bound after the pager has its adapter, so it can read the page count.
        binding.pageIndicator.setViewPager(binding.viewPager)
        binding.rechargeList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rechargeList.adapter = adapter
        RechargeVipActivity.loadProducts(this, requireContext(), adapter, binding.alipayRadio, binding.wepayRadio)
        binding.nextButton.setOnClickListener {
            RechargeVipActivity.pay(requireActivity(), this, adapter, binding.alipayRadio, binding.wepayRadio)
        }
        // The filter holds two actions, and either one triggers the dismiss.
        val filter = IntentFilter("com.app.maskparty.wepay")
        filter.addAction("com.app.maskparty.CLOSE_PAY")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(payReceiver, filter)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreateDialog, so the receiver does not outlive the
        // fragment.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payReceiver)
    }
}
