package com.app.maskparty.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.maskparty.viewmodel.PayViewModel;
import com.app.maskparty.widget2.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat opens this screen with the result of a pay request (see PayViewModel.payByWeChat). A paid
 * order sends the "wepay" broadcast that the recharge screens wait for; anything else says the pay
 * failed. The screen closes either way.
 */
public final class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PayViewModel.Companion.getWxApi() == null) {
            PayViewModel.Companion.init(this);
        }
        if (PayViewModel.Companion.getWxApi() == null || !PayViewModel.Companion.getWxApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.app.maskparty.wepay"));
        } else {
            ToastUtils.showToast("支付失败");
        }
        finish();
    }
}
