/*
 * Lists diamond products from the server, lets the user pick one plus a payment button, and asks
 * PayViewModel to create an order. initData registers a local broadcast receiver, fades the
 * toolbar in with scrolling and loads the products. The load sets the default selection, fills the
 * list, shows the allowed pay buttons and may pre-check one. pay reads the adapter's selected
 * position and the checked button. The receiver closes the activity with RESULT_OK when the
 * pay-result action arrives, and onDestroy unregisters it. RechargeAdapter keeps the selection as
 * both a view and a position.
 */
package com.app.maskparty.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.app.maskparty.R;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.databinding.BaseRechargeActivityBinding;
import com.app.maskparty.databinding.RechargeItemBinding;
import com.app.maskparty.entity.RechargeEntity;
import com.app.maskparty.entity.RechargeListEntity;
import com.app.maskparty.ui.decoration.SpacingItemDecoration;
import com.app.maskparty.viewmodel.PayViewModel;
import com.app.maskparty.widget2.ColorUtils;
import com.app.maskparty.widget2.ToastUtils;
import com.app.maskparty.widget2.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class RechargeDiamondActivity extends BaseActivity<BaseRechargeActivityBinding> {

    /**
     * Null until initData assigns it, so pay and the load callback rely on initData having run
     * first.
     */
    public RechargeAdapter rechargeAdapter;

    private final Lazy<PayViewModel> viewModel =
            LazyKt.lazy(() -> new ViewModelProvider(this).get(PayViewModel.class));

    /**
     * Only an intent carrying exactly this action ends the activity; a null intent or any other
     * action is ignored.
     */
    private final BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "com.app.maskparty.wepay".equals(intent.getAction())) {
                RechargeDiamondActivity.this.setResult(RESULT_OK);
                RechargeDiamondActivity.this.finish();
            }
        }
    };

    public RechargeDiamondActivity() {
        super(R.layout.activity_recharge_diamond, null);
    }

    private PayViewModel getViewModel() {
        return viewModel.getValue();
    }

    public final RechargeAdapter getRechargeAdapter() {
        return rechargeAdapter;
    }

    public final void setRechargeAdapter(RechargeAdapter rechargeAdapter) {
        this.rechargeAdapter = rechargeAdapter;
    }

    @Override
    public void initData() {
        setStatusBarTransparent(this);
        // Registered with LocalBroadcastManager, so only broadcasts sent through that same manager
        // in this process reach it; the matching unregister in onDestroy keeps the receiver from
        // outliving the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                payResultReceiver,
                new IntentFilter("com.app.maskparty.wepay")
        );
        getBindingView().scrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Alpha grows linearly from 0 at scrollY 0 to 1 at 150 px and is clamped
                    // there, e.g. scrollY 75 gives 0.5 and scrollY 300 gives 1. The two colour
                    // endpoints differ only in their alpha byte, so the toolbar fades in without
                    // changing hue.
                    float alpha = (float) scrollY / 150;
                    alpha = alpha > 1.0F ? 1.0F : alpha;
                    String color = ColorUtils.INSTANCE.interpolateColor(
                            "#00100f0e",
                            "#FF100f0e",
                            alpha
                    );
                    getBindingView().toolbarLayout.setBackgroundColor(Color.parseColor(color));
                });

        // Only the first spacing argument is set, to 12 dp converted to pixels; the rest are zero.
        getBindingView().rechargeList.addItemDecoration(
                new SpacingItemDecoration(
                        ViewUtils.INSTANCE.dpToPx(
                                this,
                                12.0F
                        ),
                        0, 0, 0, 0, 0
                )
        );
        setRechargeAdapter(new RechargeAdapter());
        getBindingView().rechargeList.setAdapter(getRechargeAdapter());
        // The product request runs on io schedulers with a loading dialog and is disposed on
        // ON_DESTROY.
        Observable observable = LoadingTransformer.INSTANCE.withLoading(
                LoadingTransformer.INSTANCE.applyIoSchedulers(ApiService.holder.getService().getDiamondProducts()),
                this, "请求中..."
        );
        ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) observable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
        proxy.subscribe((Consumer<ApiResult>) it -> {
            if (it.isOk()) {
                // The selected position is stored before the new list is set, so convert can
                // re-click the default row when it binds.
                getRechargeAdapter().setSelectedPosition(((RechargeListEntity) it.getData()).getDefault());
                getRechargeAdapter().setNewInstance(
                        CollectionsKt.toMutableList(((RechargeListEntity) it.getData()).getProducts()));

                // Each pay button is only ever made visible here, when pay_list holds its code;
                // otherwise it keeps its visibility from the layout.
                if (((RechargeListEntity) it.getData()).getPay_list().contains(0)) {
                    getBindingView().alipayButton.setVisibility(View.VISIBLE);
                }
                if (((RechargeListEntity) it.getData()).getPay_list().contains(1)) {
                    getBindingView().wepayButton.setVisibility(View.VISIBLE);
                }
                // Only type 1 pre-checks wepayButton; in every other case nothing is checked until
                // the user picks a button.
                if (((RechargeListEntity) it.getData()).getType() == 1) {
                    getBindingView().wepayButton.setChecked(true);
                }
            } else {
                ToastUtils.INSTANCE.showToast("获取商品信息失败");
            }
        });

        getBindingView().backButton.setOnClickListener(view -> onBackPressed());

        getBindingView().registerVipButton.setOnClickListener(view -> pay());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
    }

    private void pay() {
        int selectedPosition = getRechargeAdapter().getSelectedPosition();
        String selectedPayItem;
        // alipayButton is tested first, so it wins if both buttons read as checked. With neither
        // checked, the empty code triggers the toast below.
        if (getBindingView().alipayButton.isChecked()) {
            selectedPayItem = "4";
        } else if (getBindingView().wepayButton.isChecked()) {
            selectedPayItem = "1";
        } else {
            selectedPayItem = "";
        }
        if (selectedPayItem.length() == 0) {
            ToastUtils.INSTANCE.showToast("请选择支付方式");
            return;
        }
        // This guard stops getItem from running on an empty list; a non-empty list is assumed to
        // contain selectedPosition.
        if (getRechargeAdapter().getItemCount() == 0) {
            return;
        }
        RechargeEntity rechargeEntity = getRechargeAdapter().getItem(selectedPosition);
        // Sends the product id as text, the fixed "1" and the pay code. The returned Boolean is
        // not used, and this activity only closes through payResultReceiver.
        Observable observable = getViewModel().createOrder(
                this,
                String.valueOf(rechargeEntity.getId()),
                "1",
                selectedPayItem
        );
        ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) observable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
        proxy.subscribe((Consumer<Boolean>) it -> {
        });
    }

    /**
     * selectedView exists so a new click can clear the old highlight, and selectedPosition is what
     * pay reads and what convert compares on rebinding.
     */
    public static final class RechargeAdapter extends BaseQuickAdapter<RechargeEntity, BaseViewHolder>
            implements OnItemClickListener {

        private View selectedView;
        private int selectedPosition;

        public RechargeAdapter() {
            super(R.layout.item_recharge_diamond, null);
            setOnItemClickListener(this);
        }

        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Clears the highlight of the previously clicked view before marking the new one, so
            // one row at a time is shown as selected.
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            selectedView = view;
            view.setSelected(true);
            selectedPosition = position;
        }

        @Override
        protected void convert(BaseViewHolder helper, RechargeEntity item) {
            RechargeItemBinding binding = DataBindingUtil.bind(helper.itemView);
            binding.setEntity(item);
            // Re-select the stored item when its view is bound again
            if (helper.getAdapterPosition() == selectedPosition) {
                // performClick goes through the adapter's item click listener into onItemClick,
                // which moves the highlight and re-stores the same position.
                helper.itemView.performClick();
            }
        }

        /**
         * Starts at 0 and then follows the last row clicked or re-clicked in convert.
         */
        public final int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Updates the field only; the highlight follows when that row is next bound in convert.
         */
        public final void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }
}
