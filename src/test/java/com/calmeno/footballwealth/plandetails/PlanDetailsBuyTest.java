/*
 * Exercises buying plan 5001. The first test opens the plan locked and taps pay with a zero
 * balance, which leads through the order dialog to the recharge screen. There a WeChat order is
 * marked paid on the server and a successful pay result is delivered. Back on the plan, the 60
 * credited coins cover the 18-coin price and the content unlocks. The second test feeds the list a
 * row with a result stamp, then one without picks, and checks the reused row hides the stamp. The
 * small helpers return null or -1 when nothing is there yet.
 */
package com.calmeno.footballwealth.plandetails;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.footballwealth.alldialog.OrderDialog;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.footballwealth.mygoldcoin.MyGoldCoinActivity;
import com.calmeno.footballwealth.mygoldcoin.MyGoldCoinTest;
import com.calmeno.footballwealth.plandetails.adapter.PlanDetailsAdapter;
import com.calmeno.footballwealth.plandetails.bean.GameTablesBean;
import com.calmeno.testing.ServerTestCase;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PlanDetailsBuyTest extends ServerTestCase {

    @Test
    public void aPlanIsLockedUntilBoughtAndAShortBalanceLeadsToARechargeThatMustBePaid() throws Exception {
        UserInfoBean me = signIn("13700100001");
        device.start(new Intent(device.app(), PlanDetailsActivity.class).putExtra("POST_ID", 5001));
        PlanDetailsActivity plan = device.top(PlanDetailsActivity.class);
        PlanDetailsAdapter rows = (PlanDetailsAdapter) ((RecyclerView) plan.findViewById(R.id.plan_details_rv_list)).getAdapter();
        // This plan shows a single row.
        await("plan loaded", () -> rows.getData().size() == 1);
        // locked: the server sends neither the content nor the picks; the row shows the match only
        assertEquals(View.GONE, plan.findViewById(R.id.plan_details_tv_yg_tip).getVisibility());
        assertEquals("", text("plan_details_tv_yg_tip"));
        // The item type is 4 while locked and becomes 0 after purchase, further down.
        assertEquals(4, rows.getData().get(0).getItemType());
        assertEquals(null, rows.getData().get(0).getGameOpt());
        assertEquals("19", text("plan_details_tv_time_hour")); // sale stops 20 h after the server started

        device.tap("plan_details_tv_pay");
        await("order dialog", () -> shown(OrderDialog.class) != null);
        // With 0 coins the dialog offers recharge instead of confirm. Its sure button leads to the
        // gold-coin screen.
        assertEquals("0金币", text(shown(OrderDialog.class), R.id.dialog_order_tv_balance));
        assertEquals("去充值", text(shown(OrderDialog.class), R.id.dialog_order_tv_sure));
        shown(OrderDialog.class).findViewById(R.id.dialog_order_tv_sure).performClick();
        await("gold coins", () -> device.top() instanceof MyGoldCoinActivity);
        // Opening the recharge screen buys nothing.
        assertFalse(server.hasBought(me.getUserId(), 5001));

        MyGoldCoinActivity coins = device.top(MyGoldCoinActivity.class);
        await("products", () -> ((RecyclerView) coins.findViewById(R.id.my_gold_coin_rv)).getAdapter().getItemCount() == 6);
        tap("my_gold_coin_iv_consent");
        String before = server.lastOrderNo();
        tap("pmy_gold_coin_ll_we_chat");
        await("WeChat order", () -> server.lastOrderNo() != null && !server.lastOrderNo().equals(before));
        String orderNo = server.lastOrderNo();
        // The order is marked paid on the server before the pay result arrives, so the app's
        // follow-up query finds it paid. MyGoldCoinTest skips this step, and there nothing is
        // credited.
        assertTrue(server.markOrderPaid(orderNo));
        MyGoldCoinTest.weChatReportsPay(device, 0);
        await("paid order credited", () -> server.isOrderCredited(orderNo));
        // The balance is read from the coin screen's own window. startsWith accepts any text after
        // 60.
        await("balance shown", () -> text(coins.getWindow().getDecorView(), R.id.my_gold_coin_tv_jbye_number).startsWith("60"));

        tap("my_gold_coin_iv_back");
        await("back on the plan", () -> device.top() == plan);
        // The order dialog is still up on the plan screen. With 60 coins it must now show the
        // confirm label.
        await("balance now enough", () -> "确认支付".equals(text(shown(OrderDialog.class), R.id.dialog_order_tv_sure)));
        shown(OrderDialog.class).findViewById(R.id.dialog_order_tv_sure).performClick();
        await("content shown", () -> plan.findViewById(R.id.plan_details_tv_yg_tip).getVisibility() == View.VISIBLE);
        assertEquals("阿森纳主场五连胜，切尔西客场防守漏洞明显，推荐阿森纳-0.5。", text("plan_details_tv_yg_tip"));
        // Once bought, the row switches to type 0.
        assertEquals(0, rows.getData().get(0).getItemType());
        assertTrue(server.hasBought(me.getUserId(), 5001));
        // The 60 credited coins less the 18 the plan costs leaves 42.
        assertEquals(60 - 18, server.balanceOf(me.getUserId()));
    }

    @Test
    public void aRowWithoutPicksDropsTheResultStampItsRecycledHolderShowed() {
        // No sign-in here: the plan only has to load so that the list and its adapter exist.
        device.start(new Intent(device.app(), PlanDetailsActivity.class).putExtra("POST_ID", 5001));
        PlanDetailsActivity plan = device.top(PlanDetailsActivity.class);
        RecyclerView list = plan.findViewById(R.id.plan_details_rv_list);
        PlanDetailsAdapter rows = (PlanDetailsAdapter) list.getAdapter();
        await("plan loaded", () -> rows.getData().size() == 1);
        // A row with result 1 and an empty gameOpt shows the stamp. Replacing it with a result-0
        // row that has no gameOpt must hide the stamp on the reused row view.
        rows.setNewData(Collections.singletonList(row("{\"result\":1,\"gameOpt\":{}}")));
        await("stamp shown", () -> stamp(list) == View.VISIBLE);
        rows.setNewData(Collections.singletonList(row("{\"result\":0}")));
        // Lets the rebind run before the visibility is read.
        device.settle(0);
        assertEquals(View.GONE, stamp(list));
    }

    /**
     * Gson fills only the fields in the JSON. The item type is set to 0 so the adapter binds it as
     * a content row.
     */
    private static GameTablesBean row(String json) {
        GameTablesBean row = new Gson().fromJson(json, GameTablesBean.class);
        row.setItemType(0);
        return row;
    }

    private static int stamp(RecyclerView list) {
        // Returns -1 while no row is laid out, so awaits keep polling instead of failing on a null
        // child.
        return list.getChildCount() == 0 ? -1 : list.getChildAt(0).findViewById(R.id.adapter_plan_details_zero_iv_chapter).getVisibility();
    }

    /**
     * A null dialog gives null, so an await on a dialog that isn't shown yet just keeps waiting.
     */
    private static String text(Dialog d, int id) {
        return d == null ? null : text(d.getWindow().getDecorView(), id);
    }
}
