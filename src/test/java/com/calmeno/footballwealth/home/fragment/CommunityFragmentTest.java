/*
 * Checks the community tab's heat list (dataType 0) and time list (dataType 1) against the post
 * ids that post/list returns for the same parameters. It checks a row's 近N label, then lifts a
 * plan not yet listed above the last listed one. This proves paging sends the shown ids as
 * excludeIds instead of asking for a plain page 2. Finally one outer pull to refresh must reload
 * both lists, and tapping a time row opens plan details.
 */
package com.calmeno.footballwealth.home.fragment;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.footballwealth.home.HomeActivity;
import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.home.fragment.adapter.CommunityAdapter;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.plandetails.PlanDetailsActivity;
import com.calmeno.footballwealth.plandetails.bean.TagsBean;
import com.calmeno.testing.ServerTestCase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommunityFragmentTest extends ServerTestCase {

    @Test
    public void heatAndTimeListsPagePastTheShownIdsAndRefreshTogether() throws Exception {
        launchHome();
        device.tap("home_ll_community");
        RecyclerView heat = list(0);
        await("heat page", () -> count(heat) == 10);
        assertEquals(serverIds(0, "[]"), ids(heat));

        // a row shows its author's tags: "近N" of the type 2 tag
        BuyPostsBean top = adapter(heat).getData().get(0);
        TagsBean recent = null;
        // If several tags have item type 2, the last one is kept.
        for (TagsBean t : top.getTags()) if (t.getItemType() == 2) recent = t;
        assertTrue("server gives a 近N tag", recent != null);
        device.settle(100);
        TextView jz = heat.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.plan_details_tv_bg_jz_number);
        // The label is 近 followed by the tag's total, e.g. total 7 shows 近7.
        assertEquals("近" + recent.getTotal(), jz.getText().toString());

        // the first plan not shown overtakes the last shown one in heat: a plain page 2 would repeat it
        BuyPostsBean last = adapter(heat).getData().get(9);
        // Page 1 with the ten shown ids excluded; its first id is the plan the app should load
        // next.
        int next = serverIds(0, ids(heat).toString()).get(0);
        JsonObject plan = post("post/detail", "{\"postId\":\"" + next + "\"}").getAsJsonObject("data");
        // The score comparison below relies on both plans having the same onSale value.
        assertEquals(last.getOnSale(), plan.get("onSale").getAsInt());
        // Each post/detail call counts one view, so the loop calls until views + 5 × buyNumber
        // beats the last shown plan. For example, 40 views and 2 buys (50) against 48 views and 1
        // buy (53) takes four calls, ending at 44 + 10 = 54.
        for (int v = plan.get("views").getAsInt(), b = plan.get("buyNumber").getAsInt(); v + 5 * b <= last.getViews() + 5 * last.getBuyNumber(); v++) {
            post("post/detail", "{\"postId\":\"" + next + "\"}");
        }
        // next now ranks inside the unfiltered first page, so a plain page 2 would skip or repeat
        // it.
        assertTrue(serverIds(0, "[]").contains(next));

        ((SmartRefreshLayout) device.need("community_viewpager_srl")).autoLoadMore();
        await("heat page 2", () -> count(heat) == 20);
        // Twenty distinct ids mean no row repeats, and next at position 10 shows page 2 excluded
        // the shown ids.
        assertEquals(20, new HashSet<>(ids(heat)).size());
        assertEquals(next, (int) ids(heat).get(10));

        device.tap("adapter_community_heard_tv_time");
        RecyclerView time = list(1);
        await("time page", () -> count(time) == 10);
        assertEquals(serverIds(1, "[]"), ids(time));

        ((SmartRefreshLayout) device.need("community_srl")).autoRefresh();
        // Heat dropping back to 10 rows shows it was reloaded, not appended to.
        await("both lists reloaded", () -> count(heat) == 10 && !((SmartRefreshLayout) device.need("community_srl")).isRefreshing());
        assertEquals(serverIds(0, "[]"), ids(heat));
        assertEquals(serverIds(1, "[]"), ids(time));

        device.settle(100);
        time.findViewHolderForAdapterPosition(0).itemView.performClick();
        await("plan opened", () -> device.top() instanceof PlanDetailsActivity);
    }

    /** The list of dataType (0 heat, 1 time) inside the community tab. */
    private RecyclerView list(int dataType) {
        // The child fragment may not have created its view yet, so this waits for it.
        await("list " + dataType, () -> find(dataType) != null);
        return find(dataType);
    }

    private RecyclerView find(int dataType) {
        for (Fragment f : device.top(HomeActivity.class).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof CommunityFragment)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                // Child fragments are matched by their dataType argument, and ones without a view
                // yet are skipped.
                if (c.getArguments().getInt("dataType") == dataType && c.getView() != null) {
                    return c.getView().findViewById(R.id.community_viewpager_rv);
                }
            }
        }
        return null;
    }

    private static CommunityAdapter adapter(RecyclerView rv) {
        return (CommunityAdapter) rv.getAdapter();
    }

    private static int count(RecyclerView rv) {
        return adapter(rv).getData().size();
    }

    private static List<Integer> ids(RecyclerView rv) {
        List<Integer> ids = new ArrayList<>();
        for (BuyPostsBean b : adapter(rv).getData()) ids.add(b.getPostId());
        return ids;
    }

    private static List<Integer> serverIds(int dataType, String excludeIds) throws Exception {
        List<Integer> ids = new ArrayList<>();
        // excludeIds is inserted raw, so it must be JSON array text such as [] or a List's
        // toString like [12, 15].
        JsonArray list = post("post/list", "{\"dataType\":\"" + dataType + "\",\"excludeIds\":" + excludeIds
                + ",\"pageNum\":\"1\",\"pageSize\":\"10\"}").getAsJsonObject("data").getAsJsonArray("list");
        list.forEach(e -> ids.add(e.getAsJsonObject().get("postId").getAsInt()));
        return ids;
    }
}
