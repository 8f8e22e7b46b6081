/*
 * Covers the centre page of another user. The first test follows user 1001, then unfollows.
 * Unfollowing must ask in a dialog and change the server only once confirmed. It then compares the
 * statistics tab's chart figures with the userHome/postRates answers for the default range and for
 * 30 days. The second test opens a user that doesn't exist, expects the not-found toast, and pulls
 * to refresh to see the request sent again.
 */
package com.calmeno.footballwealth.othercenter;

import android.content.Intent;
import android.view.View;

import com.calmeno.footballwealth.alldialog.SubscribeDialog;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.footballwealth.othercenter.fragment.OtherCenterStatisticsFragment;
import com.calmeno.testing.ServerTestCase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OtherCenterTest extends ServerTestCase {

    @Test
    public void followingTogglesOnTheServerAndTheChartShowsTheServersRates() throws Exception {
        UserInfoBean me = signIn("13700100003");
        device.start(new Intent(device.app(), OtherCenterActivity.class).putExtra("otherId", 1001));
        OtherCenterActivity centre = device.top(OtherCenterActivity.class);
        // The header is ready once user 1001's name shows. The fans count is then compared with
        // infoForOther fetched directly.
        await("header", () -> "绿茵老炮".equals(text("other_center_heard_tv_user_name")));
        JsonObject info = post("userHome/infoForOther", "{\"otherUserId\":\"1001\"}").getAsJsonObject("data");
        assertEquals(info.get("fansNum").getAsString(), text("other_center_heard_tv_fans_number"));
        assertEquals("订阅", text("other_center_heard_tv_subscribe"));

        tap("other_center_heard_tv_subscribe");
        await("followed", () -> "已订阅".equals(text("other_center_heard_tv_subscribe")));
        assertTrue(server.isFollowing(me.getUserId(), 1001));
        // A second tap on a followed user does not unfollow at once: the server keeps the follow
        // until the dialog's confirm button is clicked.
        tap("other_center_heard_tv_subscribe");
        await("unfollow asked", () -> shown(SubscribeDialog.class) != null);
        assertTrue(server.isFollowing(me.getUserId(), 1001));
        shown(SubscribeDialog.class).findViewById(R.id.dialog_subscribe_tv_sure).performClick();
        await("unfollowed", () -> "订阅".equals(text("other_center_heard_tv_subscribe")));
        assertFalse(server.isFollowing(me.getUserId(), 1001));

        // the 全部 tab's chart: first the range the server picks, then 30 days
        View all = tab(centre, OtherCenterStatisticsFragment.class, "type", 0);
        JsonObject week = post("userHome/postRates", "{\"otherUserId\":\"1001\",\"leagueType\":\"0\",\"subType\":\"0\"}").getAsJsonObject("data");
        await("chart", () -> week.get("rate").getAsString().equals(text(all, R.id.fragment_other_center_statistics_tv_mzl_number)));
        assertEquals(week.get("totalNum").getAsString(), text(all, R.id.fragment_other_center_statistics_tv_cc_number));
        assertEquals(week.get("consRed").getAsString(), text(all, R.id.fragment_other_center_statistics_tv_zclz_number));
        int run = 0, longest = 0; // 最长连中: the longest run of hits the chart shows (a push neither counts nor breaks it)
        for (JsonElement point : week.getAsJsonArray("list")) {
            // A point of 1 extends the run, -1 resets it to 0, and any other value leaves it as it
            // is. For example, 1,1,0,1,-1,1 gives runs 1,2,2,3,0,1, so the longest run is 3.
            run = point.getAsInt() == 1 ? run + 1 : point.getAsInt() == -1 ? 0 : run;
            longest = Math.max(longest, run);
        }
        // The server's consRed must equal the longest run computed from its own list.
        assertEquals(longest, week.get("consRed").getAsInt());
        // The seven-day button starts selected, matching the subType 0 query.
        assertTrue(all.findViewById(R.id.fragment_other_center_statistic_tv_seven).isSelected());
        // A condition that is never true makes this a fixed 600 ms pause before switching range.
        device.waitFor(() -> false, 600);
        all.findViewById(R.id.fragment_other_center_statistic_tv_thirty).performClick();
        JsonObject month = post("userHome/postRates", "{\"otherUserId\":\"1001\",\"leagueType\":\"0\",\"subType\":\"2\"}").getAsJsonObject("data");
        await("30 days", () -> month.get("totalNum").getAsString().equals(text(all, R.id.fragment_other_center_statistics_tv_cc_number)));
        // More matches in 30 days than in the default range shows the screen really switched,
        // rather than matching by chance.
        assertTrue(month.get("totalNum").getAsInt() > week.get("totalNum").getAsInt());
        assertEquals(month.get("rate").getAsString(), text(all, R.id.fragment_other_center_statistics_tv_mzl_number));

        // only one's own centre lists its fans
        tap("other_center_heard_tv_fans");
        // The same centre instance must still be on top after tapping fans.
        assertTrue(device.top() == centre);
    }

    @Test
    public void thePageOfAUserWhoIsGoneCanBePulledToAskAgain() {
        // No user has id 999999, so the server answers with the not-found message.
        device.start(new Intent(device.app(), OtherCenterActivity.class).putExtra("otherId", 999999));
        await("no such user", () -> toasts("用户不存在") == 1);
        // The pull waits until no dialog is showing.
        await("message gone", () -> device.dialog() == null);
        device.pull("other_center_srl", true);
        // The toast count reaching 2 shows the refresh sent the request a second time.
        await("asked again", () -> toasts("用户不存在") == 2);
    }
}
