/*
 * Recharges diamonds and VIP from the app's pay screens and checks the orders the server records
 * for the signed-in user. Alipay ends with the user-cancel toast and WeChat with the
 * WeChat-not-installed toast, and in both cases the order stays unpaid and the balance and VIP
 * level stay at 0. wechatAnswers feeds a pay result to WXPayEntryActivity the way the WeChat SDK
 * delivers one, and the result is checked through a toast and the local pay broadcast. The last
 * test checks that the VIP prompt closes when a payment ends and that later requests still load.
 */
package com.app.maskparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.RechargeDiamondActivity;
import com.app.maskparty.ui.RechargeVipActivity;
import com.app.maskparty.ui.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Diamonds and VIP: orders are made on the backend; the pay stand-ins never pay them. */
public class PayTest extends AppTest {
    private static JsonObject mine() {
        return onServer(() -> server.store.users.get(UserEntity.CREATOR.getInstance().getId()).deepCopy());
    }

    private static java.util.List<JsonObject> myOrders() {
        String me = UserEntity.CREATOR.getInstance().getId();
        // Orders are filtered by user_id and deep-copied, so callers get a snapshot of only this
        // user's orders.
        return onServer(() -> server.store.orders.stream().filter(o -> o.get("user_id").getAsString().equals(me)).map(JsonObject::deepCopy)
                .collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void diamondsByAlipayMakeAnUnpaidOrderAndShowTheCancel() {
        member("13800014001", 1, "阿宝");
        RechargeDiamondActivity recharge = open(RechargeDiamondActivity.class);
        // The product list loads on its own after the screen opens, so the test waits for it
        // before paying.
        waitFor(() -> recharge.getRechargeAdapter().getItemCount() > 0);
        recharge.getBindingView().alipayButton.setChecked(true);
        recharge.getBindingView().registerVipButton.performClick();
        waitFor(() -> "用户取消".equals(toast()));
        // The Alipay order is stored with status "0", and no diamonds are added.
        assertEquals("0", myOrders().get(0).get("status").getAsString());
        assertEquals(0, mine().get("diamond").getAsInt());

        recharge.getBindingView().wepayButton.performClick(); // back to WeChat
        recharge.getBindingView().registerVipButton.performClick();
        // A second order is made for WeChat, with pay_channel "1".
        waitFor(() -> myOrders().size() == 2 && "安装了微信App才能使用微信支付".equals(toast()));
        assertEquals("1", myOrders().get(1).get("pay_channel").getAsString());
    }

    @Test
    public void vipByWechatFindsNoWechatAndStaysUnpaid() {
        member("13800014002", 1, "阿贵");
        RechargeVipActivity vip = open(RechargeVipActivity.class);
        waitFor(() -> vip.getBindingView().rechargeList.getAdapter().getItemCount() > 0);
        vip.getBindingView().wepayButton.setChecked(true);
        for (int i = 1; i <= 6; i++) { // a failed try holds no connection of the app's
            vip.getBindingView().registerVipButton.performClick();
            // tries is copied because the lambda needs an effectively final value.
            int tries = i; // each try, on a new or a reused io thread, shows the toast
            // The toast count must equal the number of tries, so each try shows exactly one toast.
            waitFor(() -> myOrders().size() == tries && org.robolectric.shadows.ShadowToast.shownToastCount() == tries);
        }
        assertEquals("安装了微信App才能使用微信支付", toast());
        // After six failed tries, getMe must still answer within five seconds.
        assertTrue(com.app.maskparty.api.ApiService.holder.getService().getMe().timeout(5, java.util.concurrent.TimeUnit.SECONDS).blockingFirst().isOk());
        // The VIP orders carry product_type "2", and the user's vip_level stays at 0.
        assertEquals("2", myOrders().get(0).get("product_type").getAsString());
        assertEquals(0, mine().get("vip_level").getAsInt());
    }

    /** WeChat's answer to a pay request, sent to the app's entry screen as WeChat sends it. */
    private static android.app.Activity wechatAnswers(int errCode) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The PayResp with the given errCode is written into the args bundle in the form the SDK
        // sends it.
        com.tencent.mm.opensdk.modelpay.PayResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
        resp.errCode = errCode;
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = com.app.maskparty.wxapi.WXPayEntryActivity.class.getName();
        args.content = "weixin://pay";
        args.bundle = new android.os.Bundle();
        resp.toBundle(args.bundle);
        // send starts the entry screen, and the intent it started is then opened with the
        // wx_token_key extra added, so the test gets the entry screen back.
        com.tencent.mm.opensdk.channel.MMessageActV2.send(app, args);
        return open(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
    }

    @Test
    public void wechatsPayResultFailsOrSendsThePayBroadcast() {
        member("13800014004", 1, "阿才");
        java.util.List<String> paid = new java.util.ArrayList<>();
        // The receiver records the action of each local broadcast that matches the app's wepay
        // filter.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
                .registerReceiver(new android.content.BroadcastReceiver() {
                    @Override public void onReceive(android.content.Context context, android.content.Intent intent) {
                        paid.add(intent.getAction());
                    }
                }, new android.content.IntentFilter("com.app.maskparty.wepay"));
        // A failed answer (-1) closes the entry screen with the pay-failed toast and sends no
        // broadcast.
        assertTrue(wechatAnswers(-1).isFinishing());
        assertEquals("支付失败", toast());
        assertTrue(paid.isEmpty());
        // A successful answer (0) closes the screen and sends exactly one pay broadcast.
        assertTrue(wechatAnswers(0).isFinishing());
        assertEquals(1, paid.size());
    }

    @Test
    public void theVipPromptClosesWhenThePaymentEnds() {
        member("13800014003", 1, "阿福");
        // A user who is not invisible, with invisibility set to VIP-only, gets the recharge prompt
        // when they turn on the invisibility switch.
        onServer(() -> server.store.users.get(UserEntity.CREATOR.getInstance().getId()).addProperty("is_invisible", false));
        com.app.maskparty.prefs.UserPrefs.Companion.getInstance().setInvisibleVipOnly(true);
        SettingActivity settings = open(SettingActivity.class);
        settings.getBindingView().goneSwitch.performClick();
        waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("recharge-dialog") != null);
        androidx.fragment.app.DialogFragment prompt = (androidx.fragment.app.DialogFragment)
                settings.getSupportFragmentManager().findFragmentByTag("recharge-dialog");
        // The prompt's product list fills after the dialog shows, so the test waits for it before
        // choosing.
        waitFor(() -> prompt.getDialog() != null && prompt.getDialog().findViewById(R.id.recharge_list) != null
                && ((androidx.recyclerview.widget.RecyclerView) prompt.getDialog().findViewById(R.id.recharge_list)).getAdapter().getItemCount() > 0);
        click(settings, "微信支付");
        click(settings, "开通会员");
        // The WeChat try ends without WeChat installed, and that closes the prompt after making
        // one order.
        waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("recharge-dialog") == null);
        assertTrue(myOrders().size() == 1);
        // the closed prompt left no io thread parked: a user's page and an Alipay order load after it
        assertEquals("Lily", userPage("10002").getBindingView().tvUsername.getText().toString());
        RechargeVipActivity vip = open(RechargeVipActivity.class);
        waitFor(() -> vip.getBindingView().rechargeList.getAdapter().getItemCount() > 0);
        vip.getBindingView().alipayButton.setChecked(true);
        vip.getBindingView().registerVipButton.performClick();
        waitFor(() -> myOrders().size() == 2 && "用户取消".equals(toast())); // its toast shows before the next test
    }
}
