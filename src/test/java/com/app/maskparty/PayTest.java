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
        return server.store.users.get(UserEntity.CREATOR.getInstance().getId());
    }

    private static java.util.List<JsonObject> myOrders() {
        String me = UserEntity.CREATOR.getInstance().getId();
        return server.store.orders.stream().filter(o -> o.get("user_id").getAsString().equals(me)).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void diamondsByAlipayMakeAnUnpaidOrderAndShowTheCancel() {
        member("13800014001", 1, "阿宝");
        RechargeDiamondActivity recharge = open(RechargeDiamondActivity.class);
        waitFor(() -> recharge.getRechargeAdapter().getItemCount() > 0);
        recharge.getBindingView().alipayButton.setChecked(true);
        recharge.getBindingView().registerVipButton.performClick();
        waitFor(() -> "用户取消".equals(toast()));
        assertEquals("0", myOrders().get(0).get("status").getAsString());
        assertEquals(0, mine().get("diamond").getAsInt());
    }

    @Test
    public void vipByWechatFindsNoWechatAndStaysUnpaid() {
        member("13800014002", 1, "阿贵");
        RechargeVipActivity vip = open(RechargeVipActivity.class);
        waitFor(() -> vip.getBindingView().rechargeList.getAdapter().getItemCount() > 0);
        vip.getBindingView().wepayButton.setChecked(true);
        vip.getBindingView().registerVipButton.performClick();
        waitFor(() -> "安装了微信App才能使用微信支付".equals(toast()));
        assertEquals("2", myOrders().get(0).get("product_type").getAsString());
        assertEquals(0, mine().get("vip_level").getAsInt());
    }

    @Test
    public void theVipPromptClosesWhenThePaymentEnds() {
        member("13800014003", 1, "阿福");
        server.store.users.get(UserEntity.CREATOR.getInstance().getId()).addProperty("is_invisible", false);
        com.app.maskparty.prefs.UserPrefs.Companion.getInstance().setInvisibleVipOnly(true);
        SettingActivity settings = open(SettingActivity.class);
        settings.getBindingView().goneSwitch.performClick();
        waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("recharge-dialog") != null);
        androidx.fragment.app.DialogFragment prompt = (androidx.fragment.app.DialogFragment)
                settings.getSupportFragmentManager().findFragmentByTag("recharge-dialog");
        waitFor(() -> prompt.getDialog() != null && prompt.getDialog().findViewById(R.id.recharge_list) != null
                && ((androidx.recyclerview.widget.RecyclerView) prompt.getDialog().findViewById(R.id.recharge_list)).getAdapter().getItemCount() > 0);
        click(settings, "微信支付");
        click(settings, "开通会员");
        waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("recharge-dialog") == null);
        assertTrue(myOrders().size() == 1);
    }
}
