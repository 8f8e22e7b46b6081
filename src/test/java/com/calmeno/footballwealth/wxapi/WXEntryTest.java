/*
 * Feeds a WeChat launch payload for plan 5001 to the device, once with home already running and
 * once with the app closed after an earlier agreement. Both cases wait for plan details to show
 * that plan's title.
 */
package com.calmeno.footballwealth.wxapi;

import android.widget.TextView;

import com.calmeno.footballwealth.plandetails.PlanDetailsActivity;
import com.calmeno.testing.ServerTestCase;

import org.junit.Test;

public class WXEntryTest extends ServerTestCase {

    private void awaitPlan5001() {
        await("plan details", () -> device.top() instanceof PlanDetailsActivity);
        await("plan title", () -> "英超焦点：阿森纳主场稳了吗".equals(
                ((TextView) device.need("plan_details_tv_title_content")).getText().toString()));
    }

    @Test
    public void aPlanSharedToWeChatOpensThatPlan() {
        launchHome();
        device.wechat("{\"openType\":\"2\",\"openId\":\"5001\",\"openUserId\":\"1001\"}");
        awaitPlan5001();
    }

    /** App closed: the splash carries the plan to home, which opens it. */
    @Test
    public void withTheAppClosedItGoesThroughTheSplashToThePlan() {
        // Only agreedBefore runs here, with no launch, so the payload itself starts the app.
        agreedBefore();
        device.wechat("{\"openType\":\"2\",\"openId\":\"5001\",\"openUserId\":\"1001\"}");
        awaitPlan5001();
    }
}
