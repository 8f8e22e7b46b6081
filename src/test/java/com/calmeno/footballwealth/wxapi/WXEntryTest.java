package com.calmeno.footballwealth.wxapi;

import android.os.Bundle;
import android.widget.TextView;

import com.calmeno.footballwealth.plandetails.PlanDetailsActivity;
import com.calmeno.testing.ServerTestCase;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class WXEntryTest extends ServerTestCase {

    /** WeChat hands the app a shared plan's card: it sends its request to <package>.wxapi.WXEntryActivity. */
    private void weChatShowsMessage(String messageExt) {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = messageExt;
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = device.app().getPackageName();
        args.content = "weixin://showmessage";
        args.bundle = bundle;
        MMessageActV2.send(device.app(), args);
        device.start(shadowOf(device.app()).getNextStartedActivity());
    }

    private void awaitPlan5001() {
        await("plan details", () -> device.top() instanceof PlanDetailsActivity);
        await("plan title", () -> "英超焦点：阿森纳主场稳了吗".equals(
                ((TextView) device.need("plan_details_tv_title_content")).getText().toString()));
    }

    @Test
    public void aPlanSharedToWeChatOpensThatPlan() {
        launchHome();
        weChatShowsMessage("{\"openType\":\"2\",\"openId\":\"5001\",\"openUserId\":\"1001\"}");
        awaitPlan5001();
    }

    /** App closed: the splash carries the plan to home, which opens it. */
    @Test
    public void withTheAppClosedItGoesThroughTheSplashToThePlan() {
        agreedBefore();
        weChatShowsMessage("{\"openType\":\"2\",\"openId\":\"5001\",\"openUserId\":\"1001\"}");
        awaitPlan5001();
    }
}
