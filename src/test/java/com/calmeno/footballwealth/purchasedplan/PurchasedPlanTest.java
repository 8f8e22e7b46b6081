/*
 * Sets up a user with two purchases through the server's own endpoints. The test then checks that
 * the purchased-plan list shows them newest first and that tapping the first row opens that plan.
 * The coin order is marked paid and queried before the two buys.
 */
package com.calmeno.footballwealth.purchasedplan;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.footballwealth.home.fragment.adapter.MineAdapter;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.footballwealth.plandetails.PlanDetailsActivity;
import com.calmeno.testing.ServerTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PurchasedPlanTest extends ServerTestCase {

    @Test
    public void listsTheUsersPurchasesNewestFirstAndARowOpensThePlan() throws Exception {
        UserInfoBean me = signIn("13700100004");
        // This userId and token fragment is spliced into each request body so the server acts for
        // this user.
        String auth = "\"userId\":" + me.getUserId() + ",\"token\":\"" + me.getAppToken() + "\"";
        String orderNo = post("payOrder/createOrderForAlipay", "{\"createType\":\"1\",\"productId\":\"1\"," + auth + "}")
                .getAsJsonObject("data").get("orderNo").getAsString();
        server.markOrderPaid(orderNo);
        // The paid order is queried before the buys, which spend coins.
        post("alipay/query", "{\"orderNo\":\"" + orderNo + "\"," + auth + "}");
        post("buyOrder/buyPost", "{\"postId\":\"5005\"," + auth + "}");
        // 5003 is bought after 5005, so newest first puts 5003 at index 0 and 5005 at index 1.
        post("buyOrder/buyPost", "{\"postId\":\"5003\"," + auth + "}");

        device.start(new Intent(device.app(), PurchasedPlanActivity.class));
        RecyclerView list = device.top().findViewById(R.id.purchased_plan_rv);
        MineAdapter plans = (MineAdapter) list.getAdapter();
        await("purchases", () -> plans.getData().size() == 2);
        assertEquals(5003, plans.getData().get(0).getPostId());
        assertEquals(5005, plans.getData().get(1).getPostId());

        device.settle(100);
        // The adapter position is offset by the header count, so the first data row is clicked
        // even when the list has headers.
        list.findViewHolderForAdapterPosition(plans.getHeaderLayoutCount()).itemView.performClick();
        await("plan details", () -> device.top() instanceof PlanDetailsActivity);
        // The opened screen must carry the clicked row's post id in its POST_ID extra.
        assertEquals(5003, device.top().getIntent().getIntExtra("POST_ID", 0));
    }
}
