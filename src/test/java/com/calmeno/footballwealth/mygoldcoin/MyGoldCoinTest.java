/*
 * Checks the gold-coin recharge screen. Six products must be listed, and the consent box must be
 * ticked before any order is made. An order the server has not marked paid credits nothing, even
 * when the pay app reports success. The server's last order number is compared before and after
 * each tap to tell whether a new order was created. weChatReportsPay is public and static so other
 * tests can deliver a WeChat pay result the same way.
 */
package com.calmeno.footballwealth.mygoldcoin;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.footballwealth.mygoldcoin.adapter.MyGoldCoinAdapter;
import com.calmeno.launcher.Device;
import com.calmeno.testing.ServerTestCase;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;

import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MyGoldCoinTest extends ServerTestCase {

    @Test
    public void productsShowAndOrdersNotPaidStayUnpaidWhateverThePayAppSays() throws Exception {
        UserInfoBean me = signIn("13700100002");
        device.start(new Intent(device.app(), MyGoldCoinActivity.class));
        MyGoldCoinActivity screen = device.top(MyGoldCoinActivity.class);
        MyGoldCoinAdapter products = (MyGoldCoinAdapter) ((RecyclerView) screen.findViewById(R.id.my_gold_coin_rv)).getAdapter();
        await("products", () -> products.getData().size() == 6);
        assertEquals(60, products.getData().get(0).getCoins());
        // The price label is read from the laid-out row at position 0. Its text (¥6) and the
        // bean's coin count (60) come from different fields.
        assertEquals("¥6", ((TextView) ((RecyclerView) screen.findViewById(R.id.my_gold_coin_rv))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_my_gold_coin_tv_gold_number)).getText().toString());
        assertEquals("0", text("my_gold_coin_tv_jbye_number"));

        String none = server.lastOrderNo();
        tap("my_gold_coin_ll_ali_pay");
        await("agreement asked for", () -> toasts("请勾选同意《充值服务协议》") > 0);
        // Without consent no order reaches the server, so the last order number is unchanged.
        assertEquals(none, server.lastOrderNo());

        // Alipay: the served SDK can't pay here and returns; the app then asks the server, which says unpaid
        tap("my_gold_coin_iv_consent");
        tap("my_gold_coin_ll_ali_pay");
        // The unpaid-toast count adds up over the test: 1 after Alipay, 2 after the WeChat step.
        await("Alipay order asked about", () -> toasts("订单未支付") == 1);
        String alipayOrder = server.lastOrderNo();
        assertFalse(alipayOrder.equals(none));

        // WeChat reports success, but the server knows the order is unpaid: no coins
        tap("pmy_gold_coin_ll_we_chat");
        await("WeChat order", () -> !Objects.equals(server.lastOrderNo(), alipayOrder));
        // errCode 0 is the WeChat SDK's success code, so the app gets a success report for an
        // order the server never saw paid.
        weChatReportsPay(device, 0);
        await("WeChat order asked about", () -> toasts("订单未支付") == 2);
        assertFalse(server.isOrderCredited(alipayOrder));
        assertFalse(server.isOrderCredited(server.lastOrderNo()));
        // The balance is checked both on the server and on the screen, and both must still be 0.
        assertEquals(0, server.balanceOf(me.getUserId()));
        assertEquals("0", text("my_gold_coin_tv_jbye_number"));
    }

    /** WeChat hands its pay result to <package>.wxapi.WXPayEntryActivity, as it does after a payment. */
    public static void weChatReportsPay(Device device, int errCode) {
        // Builds the message the WeChat app would send: a PayResp written into a bundle, plus the
        // token key entry.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = device.app().getPackageName();
        // The target class name is built from the app's package: a package p gives
        // p.wxapi.WXPayEntryActivity.
        args.targetClassName = device.app().getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://pay";
        args.bundle = bundle;
        MMessageActV2.send(device.app(), args);
        // settle(0) lets the device process the delivered message before the caller goes on.
        device.settle(0);
    }
}
