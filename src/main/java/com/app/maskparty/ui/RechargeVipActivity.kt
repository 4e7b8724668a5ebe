/*
 * Lists the VIP products in a 3-column grid with the privileges below them. The user picks a
 * product and a pay method, and pay places the order through PayViewModel. The screen does not
 * finish when the order call returns. It finishes with RESULT_OK only when the local broadcast
 * "com.app.maskparty.wepay" arrives, for which a receiver is registered in initData and removed in
 * onDestroy.
 */
package com.app.maskparty.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.R
import com.app.maskparty.api.ApiService
import com.app.maskparty.api.LoadingTransformer
import com.app.maskparty.base.BaseActivity
import com.app.maskparty.databinding.RechargeCardBaseBinding
import com.app.maskparty.databinding.RechargeVipActivityBinding
import com.app.maskparty.entity.RechargeEntity
import com.app.maskparty.entity.RechargeListEntity
import com.app.maskparty.ui.adapter.InputButtonAdapter
import com.app.maskparty.viewmodel.PayViewModel
import com.app.maskparty.widget2.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Buys VIP: the VIP products (getOrderProducts), the privileges, a payment method; the order goes
 * through PayViewModel and the screen closes with RESULT_OK once the pay broadcast arrives.
 */
class RechargeVipActivity : BaseActivity<RechargeVipActivityBinding>(R.layout.activity_recharge_vip, null) {
    /** The VIP product cards; the chosen one is selected. */
    class VipAdapter : BaseQuickAdapter<RechargeEntity, BaseViewHolder>(R.layout.item_recharge_vip) {
        /**
         * Starts at the first card. loadProducts then replaces it with the server's default.
         */
        var selectedPosition = 0

        init {
            // notifyDataSetChanged rebinds every card, so the previously chosen card loses its
            // selected state.
            setOnItemClickListener { _, _, position ->
                selectedPosition = position
                notifyDataSetChanged()
            }
        }

        override fun convert(holder: BaseViewHolder, item: RechargeEntity) {
            // Binds to the item view. The !! means the item layout must be a data-binding layout.
            val binding = DataBindingUtil.bind<RechargeCardBaseBinding>(holder.itemView)!!
            binding.setEntity(item)
            binding.executePendingBindings()
            binding.cardView.isSelected = holder.bindingAdapterPosition == selectedPosition
        }

        /**
         * Returns null when the list is empty or the index is out of range, and pay then does
         * nothing.
         */
        val selected: RechargeEntity? get() = data.getOrNull(selectedPosition)
    }

    companion object {
        /** Loads the VIP products into the adapter and shows the pay methods the server offers. */
        fun loadProducts(owner: LifecycleOwner, context: Context, adapter: VipAdapter, alipay: RadioButton, wepay: RadioButton) {
            // The request runs through applyIoSchedulers and withLoading with the text "请求中...".
            // The subscription ends at ON_DESTROY of owner.
            LoadingTransformer.INSTANCE.withLoading(
                LoadingTransformer.INSTANCE.applyIoSchedulers(ApiService.holder.service.getOrderProducts()), context, "请求中..."
            ).autoDispose(owner, Lifecycle.Event.ON_DESTROY).subscribe {
                val list = it.data as RechargeListEntity
                // The default index is set before the data arrives, so the first bind already
                // marks it.
                adapter.selectedPosition = list.default
                adapter.setNewInstance(list.products.toMutableList())
                // Codes in pay_list: 0 shows Alipay and 1 shows WeChat. A code that is missing
                // leaves its button as the layout sets it.
                if (list.pay_list.contains(0)) alipay.visibility = View.VISIBLE
                if (list.pay_list.contains(1)) wepay.visibility = View.VISIBLE
                // Type 1 preselects WeChat. Any other type leaves both methods unchecked until the
                // user picks one.
                if (list.type == 1) wepay.isChecked = true
            }
        }

        /** Orders the chosen product as VIP (product type 2) with the chosen channel: "4" Alipay, "1" WeChat. */
        fun pay(activity: FragmentActivity, owner: LifecycleOwner, adapter: VipAdapter, alipay: RadioButton, wepay: RadioButton) {
            // Alipay is checked first, so it gives "4" when checked, and otherwise WeChat gives
            // "1". Neither checked gives "", which stops here with a toast.
            val channel = if (alipay.isChecked) "4" else if (wepay.isChecked) "1" else ""
            if (channel.isEmpty()) {
                ToastUtils.showToast("请选择支付方式")
                return
            }
            val product = adapter.selected ?: return
            // Orders product type "2" with the chosen channel. The subscriber ignores the result,
            // since closing the screen is left to the broadcast.
            ViewModelProvider(activity).get(PayViewModel::class.java)
                .createOrder(activity, product.id.toString(), "2", channel)
                .autoDispose(owner, Lifecycle.Event.ON_DESTROY)
                .subscribe { }
        }
    }

    private val adapter = VipAdapter()
    /**
     * Any broadcast matching the registered filter counts as a completed payment.
     */
    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun initData() {
        // Registered before any order can be placed, so a pay result cannot arrive before the
        // receiver exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, IntentFilter("com.app.maskparty.wepay"))
        bindingView.backButton.setOnClickListener { onBackPressed() }
        bindingView.rechargeList.layoutManager = GridLayoutManager(this, 3)
        bindingView.rechargeList.adapter = adapter
        val privileges = InputButtonAdapter()
        // Each privilege's list index doubles as its entity id.
        privileges.setList(listOf("每日解锁10次聊天", "查看所有用户", "隐身访问", "专属VIP标识").mapIndexed { i, text ->
            InputButtonAdapter.InputButtonEntity(i, R.drawable.ic_dot, text)
        })
        bindingView.privilegeList.layoutManager = GridLayoutManager(this, 4)
        bindingView.privilegeList.adapter = privileges
        loadProducts(this, this, adapter, bindingView.alipayButton, bindingView.wepayButton)
        bindingView.registerVipButton.setOnClickListener {
            pay(this, this, adapter, bindingView.alipayButton, bindingView.wepayButton)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver)
    }
}
