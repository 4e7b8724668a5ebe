/*
 * Creates a paid order through the API and then starts the matching payment flow. Channel "4" runs
 * Alipay in-line and turns its result map into a Boolean. Channel "1" sends a WeChat pay request
 * and emits false, because that outcome is reported elsewhere. The static wxApi and appId are
 * shared by every instance. Companion.init fills them from the stored "WX_APP_ID" config, and each
 * WeChat order overwrites and re-stores appId. createOrder shows the loading dialog on subscribe,
 * dismisses it when the stream ends, and broadcasts "com.app.maskparty.wepay" when a payment
 * succeeds.
 */
package com.app.maskparty.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

import com.alipay.sdk.app.PayTask;
import com.app.maskparty.MaskApplication;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.entity.OrderEntity;
import com.app.maskparty.entity.OrderResponseEntity;
import com.app.maskparty.entity.SysConfig;
import com.app.maskparty.entity.WePayReq;
import com.app.maskparty.error.IntCodeException;
import com.app.maskparty.prefs.DatabaseManager;
import com.app.maskparty.widget2.ToastUtils;
import com.app.maskparty.ui.dialog.LoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public final class PayViewModel extends ViewModel {
    /**
     * Shared by all instances; stays null until init sees a non-empty app id, and payByWeChat does
     * not create it.
     */
    private static IWXAPI wxApi;

    private static String appId = "YOUR_WX_APP_ID";

    public static final Companion Companion = new Companion();

    /**
     * Every construction re-runs init, so the API object is rebuilt and re-registered whenever an
     * app id is known.
     */
    public PayViewModel() {
        Companion.init(MaskApplication.AppHelper.getApplication());
    }

    /**
     * The blocking payV2 call runs on the thread that delivers the order response, because
     * createOrder's observeOn to the main thread sits after the flatMap that calls this.
     */
    private final Observable<Boolean> payByAlipay(final Activity activity, OrderEntity orderEntity) {
        return Observable.just(1).map(step -> {
            return payV2Task(activity, orderEntity, step);
        }).map(result -> {
            return parseAlipayResult(activity, result);
        });
    }

    /**
     * Blocks until the Alipay flow finishes and returns its result map.
     */
    private static final Map payV2Task(Activity context, OrderEntity order, Integer num) {
        return new PayTask(context).payV2(order.getPay_info(), true);
    }

    /**
     * Three outcomes. resultStatus "9000" gives true. A map such as {resultStatus:"6001",
     * memo:"x"} broadcasts CLOSE_PAY and then fails the stream with message "x". A map with
     * neither key gives false.
     */
    private static final Boolean parseAlipayResult(Activity context, Map map) throws IntCodeException {
        if (map.containsKey("resultStatus") && "9000".equals(map.get("resultStatus"))) {
            return Boolean.TRUE;
        } else if (map.containsKey("memo")) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.app.maskparty.CLOSE_PAY"));
            throw new IntCodeException(0, String.valueOf(map.get("memo")));
        } else {
            return Boolean.FALSE;
        }
    }

    private static final void showLoading(Context context, Disposable disposable) {
        LoadingDialog.factory.show(context);
    }

    /**
     * Any channel other than "4" ends in Observable.just(false), so only Alipay can reach
     * onPayResult with true.
     */
    private static final ObservableSource<Boolean> handleOrderResult(String payChannel, PayViewModel viewModel, Context context, ApiResult it) {
        if ("4".equals(payChannel)) {
            return viewModel.payByAlipay((Activity) context, ((OrderResponseEntity) it.getData()).getOrder());
        }
        if ("1".equals(payChannel)) {
            viewModel.payByWeChat(context, ((OrderResponseEntity) it.getData()).getOrder());
        }
        //微信支付的结果不在这里回调，先返回false
        return Observable.just(Boolean.FALSE);
    }

    private static final void dismissLoading() {
        LoadingDialog.factory.dismiss();
    }

    /**
     * Runs on the main thread because it follows observeOn. A false result on a channel other than
     * "4" shows nothing here.
     */
    private static final void onPayResult(Context context, String payChannel, Boolean paid) {
        if (paid) {
            //发广播通知已经成功支付
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.app.maskparty.wepay"));
            return;
        }
        //支付宝失败 在这里弹提示 微信的回调在WXPayEntryActivity中
        if ("4".equals(payChannel)) {
            ToastUtils.showToast("支付失败");
        }
    }

    /**
     * pay_info is a JSON string parsed into WePayReq. Its appid replaces the shared appId and is
     * persisted before the install check, so the next init uses it even if this payment stops
     * early.
     */
    private final void payByWeChat(Context context, OrderEntity orderEntity) {
        String paymentJson = orderEntity.getPay_info();
        WePayReq wepay = new Gson().fromJson(paymentJson, WePayReq.class);

        //保存微信AppId
        appId = wepay.getAppid();
        DatabaseManager.getSession().getSysConfigDao().insertOrReplace(new SysConfig("WX_APP_ID", appId));

        // The early exit only happens when wxApi exists and reports WeChat as not installed.
        if (wxApi != null && !wxApi.isWXAppInstalled()) {
            // This runs on the io thread. prepare gives it a looper so the toast can be shown
            // there; the thread keeps that looper for later tries. No loop runs: the system draws
            // text toasts, so the thread goes back to its pool.
            if (Looper.myLooper() == null) Looper.prepare();
            ToastUtils.showToast("安装了微信App才能使用微信支付");
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.app.maskparty.CLOSE_PAY"));

            // The dialog is also dismissed again by createOrder's doFinally once the stream ends.
            LoadingDialog.factory.dismiss();
            return;
        }
        // Each signed field from the server payload is copied as-is; getPack fills packageValue.
        PayReq req = new PayReq();
        req.appId = wepay.getAppid();
        req.partnerId = wepay.getPartnerid();
        req.prepayId = wepay.getPrepayid();
        req.packageValue = wepay.getPack();
        req.nonceStr = wepay.getNoncestr();
        req.timeStamp = wepay.getTimestamp();
        req.sign = wepay.getSign();
        wxApi.sendReq(req);
    }

    /**
     * doOnSubscribe sits below subscribeOn, so the dialog is shown on the thread that subscribes.
     * doFinally sits after observeOn, so completion and error reach it on the main thread.
     */
    public final Observable<Boolean> createOrder(final Context context, String productId, String productType, final String payChannel) {
        return ApiService.holder.getService().createOrder(productId, productType, payChannel).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            showLoading(context, disposable);
        }).flatMap(result -> {
            return handleOrderResult(payChannel, this, context, result);
        }).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            dismissLoading();
        }).doOnNext(b -> {
            onPayResult(context, payChannel, b);
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public final IWXAPI getWxApi() {
            return wxApi;
        }

        public final String getAppId() {
            return appId;
        }

        /**
         * appId is re-read from SysConfig only when the current value is empty. The API object is
         * created and registered only when the resulting id is non-empty; otherwise wxApi keeps
         * its previous value.
         */
        public final void init(Context context) {
            // Fall back to the app id stored from an earlier WeChat payment
            if (getAppId().length() == 0) {
                SysConfig stored = DatabaseManager.getSession().getSysConfigDao().load("WX_APP_ID");
                if (stored != null) {
                    setAppId(stored.getValue());
                }
            }
            if (getAppId().length() > 0) {
                setWxApi(WXAPIFactory.createWXAPI(context, getAppId(), false));
                getWxApi().registerApp(getAppId());
            }
        }

        public final void setWxApi(IWXAPI api) {
            wxApi = api;
        }

        public final void setAppId(String id) {
            appId = id;
        }
    }
}
