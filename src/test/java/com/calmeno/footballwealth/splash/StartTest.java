/*
 * Drives app start through the splash in three cases. On a first run it accepts the agreement
 * dialog, pages through three guide pages and ends on home. On a start after an earlier agreement,
 * a plan link opens plan details over home. A refusal of the agreement closes the app. Each step
 * waits on screen state through await.
 */
package com.calmeno.footballwealth.splash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calmeno.footballwealth.home.HomeActivity;
import com.calmeno.footballwealth.plandetails.PlanDetailsActivity;
import com.calmeno.testing.ServerTestCase;
import com.calmeno.ui.GuideActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends ServerTestCase {

    /** First run (a new app version): agreement, the three guide pages, then home with the server's data. */
    @Test
    public void agreeingOnANewVersionShowsTheGuideThenHome() {
        Activity splash = device.launch();
        assertTrue(splash instanceof SplashActivity);
        await("agreement dialog", () -> device.find("dialog_user_agreement_tv_agree") != null);
        device.tap("dialog_user_agreement_tv_agree");
        await("guide", () -> device.top() instanceof GuideActivity);
        ViewPager pages = (ViewPager) device.need("viewpager");
        assertEquals(3, pages.getAdapter().getCount());
        // The entry button is hidden on the first page; the test pages to index 2, the last of
        // three pages, and settles before tapping it.
        assertEquals(View.GONE, device.need("expression").getVisibility());
        pages.setCurrentItem(1);
        pages.setCurrentItem(2);
        device.settle(0);
        device.tap("expression");
        await("home", () -> device.top() instanceof HomeActivity);
        // More than one item in the home list is taken as the sign that the server's experts and
        // plans have arrived.
        await("the server's experts and plans", () -> device.find("home_rv") != null
                && ((RecyclerView) device.find("home_rv")).getAdapter().getItemCount() > 1);
    }

    /** Agreed before on this same version: no dialog, no guide; a link to a plan (openType 2) opens it over home, and so does a link while home is open. */
    @Test
    public void onTheSameVersionALinkGoesStraightHomeAndOpensItsPlan() {
        agreedBefore();
        // The link's openId 5001 reaches plan details as its POST_ID extra.
        device.start(new Intent(Intent.ACTION_VIEW, Uri.parse("footballwealth://open?openType=2&openId=5001&openUserId=1001")));
        await("plan details over home", () -> device.top() instanceof PlanDetailsActivity);
        assertEquals(5001, device.top().getIntent().getIntExtra("POST_ID", 0));
        device.start(new Intent(Intent.ACTION_VIEW, Uri.parse("footballwealth://open?openType=2&openId=5002&openUserId=1004")));
        // The top screen is already plan details from the first link, so only a POST_ID of 5002
        // shows that the second plan has opened.
        await("second plan", () -> device.top() instanceof PlanDetailsActivity && device.top().getIntent().getIntExtra("POST_ID", 0) == 5002);
    }

    @Test
    public void disagreeingQuits() {
        device.launch();
        await("agreement dialog", () -> device.find("dialog_user_agreement_tv_disagree") != null);
        device.tap("dialog_user_agreement_tv_disagree");
        // No activity left on top means the app has closed.
        await("app closed", () -> device.top() == null);
    }
}
