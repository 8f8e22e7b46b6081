package com.calmeno.footballwealth.splash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calmeno.footballwealth.home.HomeActivity;
import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.home.bean.PageRecommendGodVoBean;
import com.calmeno.footballwealth.plandetails.PlanDetailsActivity;
import com.calmeno.testing.ServerTestCase;
import com.calmeno.ui.GuideActivity;
import com.calmeno.zqcf.utils.BaseSpUtils;
import com.calmeno.zqcf.utils.CommunalUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends ServerTestCase {

    /** First run (a new app version): agreement, the three guide pages, then home with the server's experts and plans. */
    @Test
    public void agreeingOnANewVersionShowsTheGuideThenHomeWithTheServersExpertsAndPlans() throws IOException {
        Activity splash = device.launch();
        assertTrue(splash instanceof SplashActivity);
        await("agreement dialog", () -> device.find("dialog_user_agreement_tv_agree") != null);
        device.tap("dialog_user_agreement_tv_agree");
        await("guide", () -> device.top() instanceof GuideActivity);
        ViewPager pages = (ViewPager) device.need("viewpager");
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(View.GONE, device.need("expression").getVisibility());
        pages.setCurrentItem(1);
        pages.setCurrentItem(2);
        device.settle(0);
        device.tap("expression");
        await("home", () -> device.top() instanceof HomeActivity);

        JsonObject home = post("homePage/all", "{}").getAsJsonObject("data");
        List<String> experts = new ArrayList<>(), plans = new ArrayList<>();
        for (JsonElement e : home.getAsJsonObject("godUserList").getAsJsonArray("list")) experts.add(e.getAsJsonObject().get("username").getAsString());
        for (JsonElement e : home.getAsJsonObject("postList").getAsJsonArray("list")) plans.add(e.getAsJsonObject().get("title").getAsString());
        await("home tab data", () -> !adapter("home_rv").getData().isEmpty());
        List<String> shownExperts = new ArrayList<>(), shownPlans = new ArrayList<>();
        for (Object o : adapter("adapter_home_heard_rv_expert").getData()) shownExperts.add(((PageRecommendGodVoBean) o).getUsername());
        for (Object o : adapter("home_rv").getData()) shownPlans.add(((BuyPostsBean) o).getTitle());
        assertEquals(experts, shownExperts);
        assertEquals(plans, shownPlans);
    }

    /** Agreed before on this same version: no dialog, no guide; a link to a plan (openType 2) opens it over home. */
    @Test
    public void onTheSameVersionALinkGoesStraightHomeAndOpensItsPlan() {
        BaseSpUtils.setUserAgreement(false);
        CommunalUtils.setNewAppVersion();
        device.start(new Intent(Intent.ACTION_VIEW, Uri.parse("footballwealth://open?openType=2&openId=5001&openUserId=1001")));
        await("plan details over home", () -> device.top() instanceof PlanDetailsActivity);
        assertEquals(5001, device.top().getIntent().getIntExtra("POST_ID", 0));
    }

    @Test
    public void disagreeingQuits() {
        device.launch();
        await("agreement dialog", () -> device.find("dialog_user_agreement_tv_disagree") != null);
        device.tap("dialog_user_agreement_tv_disagree");
        await("app closed", () -> device.top() == null);
    }

    private BaseQuickAdapter<?, ?> adapter(String recyclerViewId) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) device.need(recyclerViewId)).getAdapter();
    }
}
