/*
 * Drives the fans and follows screen against the test server. Direct server calls make the
 * signed-in user follow user 1003 and make a second account follow that user. The screen is then
 * opened from the mine tab. Each tab's adapter must hold exactly that one relation, and tapping
 * the follow row must open user 1003's centre.
 */
package com.calmeno.footballwealth.fansandfollow;


import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.footballwealth.fansandfollow.adapter.FansAndFollowAdapter;
import com.calmeno.footballwealth.fansandfollow.fragment.FansAndFollowFragment;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.footballwealth.othercenter.OtherCenterActivity;
import com.calmeno.testing.ServerTestCase;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FansAndFollowTest extends ServerTestCase {

    @Test
    public void tabsListTheServersFollowsAndFansAndARowOpensThatUser() throws Exception {
        UserInfoBean me = signIn("13700000093");
        JsonObject fan = serverLogin("13700000094");
        // userId goes in as a bare number, while the token is quoted by hand.
        post("user/followUser", "{\"followUserId\":\"1003\",\"userId\":" + me.getUserId() + ",\"token\":\"" + me.getAppToken() + "\"}");
        // JsonElement.toString keeps JSON form, so appToken is spliced in already quoted and
        // userId as the server returned it.
        post("user/followUser", "{\"followUserId\":\"" + me.getUserId() + "\",\"userId\":" + fan.get("userId") + ",\"token\":" + fan.get("appToken") + "}");

        launchHome();
        tap("home_ll_mine");
        tap("mine_heard_ll_follow");
        await("fans and follows", () -> device.top() instanceof FansAndFollowActivity);
        FragmentActivity screen = (FragmentActivity) device.top();
        // Tab value 0 is the fans list and 1 the follows list, as the checks below assume.
        RecyclerView fansList = list(screen, 0), followList = list(screen, 1);
        FansAndFollowAdapter fans = (FansAndFollowAdapter) fansList.getAdapter(), follows = (FansAndFollowAdapter) followList.getAdapter();
        // The two tabs load on their own, so this waits until both hold one row before reading.
        await("both tabs loaded", () -> fans.getData().size() == 1 && follows.getData().size() == 1);
        assertEquals(fan.get("userId").getAsInt(), fans.getData().get(0).getUserId());
        assertEquals(1003, follows.getData().get(0).getUserId());
        // The expected name is the one the server holds, so the row must show server data.
        assertEquals(server.usernameOf(1003), follows.getData().get(0).getUsername());

        // The row's view holder exists only once the list has laid it out, hence the pause before
        // the click.
        device.settle(100);
        followList.findViewHolderForAdapterPosition(0).itemView.performClick();
        await("user centre", () -> device.top() instanceof OtherCenterActivity);
        // 0 is the fallback for a missing extra, which would not match 1003.
        assertEquals(1003, device.top().getIntent().getIntExtra("otherId", 0));
    }

    /**
     * Returns the list inside the tab picked by the FansAndFollowFragment.TYPE argument value.
     */
    private static RecyclerView list(FragmentActivity screen, int type) {
        return tab(screen, FansAndFollowFragment.class, FansAndFollowFragment.TYPE, type).findViewById(R.id.fragment_fans_and_follow_rv);
    }
}
