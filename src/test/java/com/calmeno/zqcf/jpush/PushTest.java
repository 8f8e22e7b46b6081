/*
 * Drives the app's push handling end to end: opened notifications, a vendor channel's link into
 * OpenClickActivity, a logout message, an alias set the service reports busy, and the keep-alive
 * foreground notification. Each test first puts the app in a state: home running, started cold
 * after agreedBefore, or signed in. It then delivers an intent, which Device broadcasts with the
 * app's package and category before settling the main looper. Finally it waits for the screen or
 * stored state the push should produce. Plan pushes in several shapes all land on plan 5001,
 * recognised by its title text.
 */
package com.calmeno.zqcf.jpush;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.widget.TextView;

import com.calmeno.footballwealth.fansandfollow.FansAndFollowActivity;
import com.calmeno.footballwealth.home.HomeActivity;
import com.calmeno.footballwealth.othercenter.OtherCenterActivity;
import com.calmeno.footballwealth.plandetails.PlanDetailsActivity;
import com.calmeno.testing.ServerTestCase;
import com.calmeno.ui.OpenClickActivity;
import com.calmeno.zqcf.act.NotificationActivity;
import com.calmeno.zqcf.jpush.helper.TagAliasOperatorHelper;
import com.calmeno.zqcf.jpush.helper.utils.JpushSpUtils;
import com.calmeno.zqcf.jpush.helper.utils.JpushUtils;
import com.calmeno.zqcf.service.KeepAliveNotificationService;
import com.calmeno.zqcf.utils.BaseSpUtils;
import com.calmeno.zqcf.utils.CommunalUtils;
import com.calmeno.zqcf.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends ServerTestCase {

    /**
     * The title is awaited on its own, so the test waits for the loaded title and not only for the
     * screen to open.
     */
    private void awaitPlan5001() {
        await("plan details", () -> device.top() instanceof PlanDetailsActivity);
        await("plan title", () -> "英超焦点：阿森纳主场稳了吗".equals(
                ((TextView) device.need("plan_details_tv_title_content")).getText().toString()));
    }

    @Test
    public void openingAPlanNotificationShowsThatPlan() {
        launchHome();
        // In the forwardTo form the plan is named by postId.
        device.push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"forwardTo\":\"savePostInform\",\"postId\":5001}");
        awaitPlan5001();
    }

    /** App not running: a common plan push names its plan by targetId, as on the open-app path. */
    @Test
    public void openingACommonPlanPushColdShowsThatPlan() {
        agreedBefore();
        device.push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"commonPushType\":\"1\",\"targetId\":5001}");
        awaitPlan5001();
    }

    @Test
    public void openingAUserPagePushShowsThatUsersCentre() {
        launchHome();
        // commonPushType 2 names a user; the user centre receives that id as its otherId extra,
        // read here with 0 as the default when missing.
        device.push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"commonPushType\":\"2\",\"targetId\":1001}");
        await("user centre", () -> device.top() instanceof OtherCenterActivity);
        assertEquals(1001, device.top().getIntent().getIntExtra("otherId", 0));
    }

    /** A vendor channel's notification opens OpenClickActivity with the message as its link: it routes and closes. */
    @Test
    public void theVendorChannelsLinkToOpenClickActivityOpensItsScreen() {
        launchHome();
        // The push message travels as the intent's data URI, a JSON text with the vendor fields
        // and the payload under n_extras; NEW_TASK is set as for a start from outside an activity.
        Intent link = new Intent(device.app(), OpenClickActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.parse("{\"msg_id\":\"m1\",\"rom_type\":1,\"n_extras\":{\"forwardTo\":\"savePostInform\",\"postId\":5001}}"));
        device.start(link);
        awaitPlan5001();
    }

    /** App not running: the splash carries the push to home, which opens the fans page (not a plan). */
    @Test
    public void openingAFollowNotificationColdOpensTheFansPage() {
        agreedBefore();
        // forwardTo insertInform carries user_id, which must reach the fans page as OTHER_USER_ID.
        device.push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"forwardTo\":\"insertInform\",\"user_id\":1001}");
        await("fans page", () -> device.top() instanceof FansAndFollowActivity);
        assertEquals(1001, device.top().getIntent().getIntExtra("OTHER_USER_ID", 0));
    }

    @Test
    public void theLogoutPushSignsTheUserOut() throws Exception {
        signIn("13900000012");
        launchHome();
        // A received custom message, not an opened notification: logout must act without any tap.
        device.push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"forwardTo\":\"logout\"}");
        // The dialog's content view appearing marks the handling done; after it both the login
        // state and the stored alias must be cleared.
        await("signed-in-elsewhere dialog", () -> device.find("dialog_tv_content") != null);
        assertFalse(UserUtils.isLogin());
        assertEquals("", JpushSpUtils.getAlias(device.app(), null));
    }

    /** The push service answers "busy" (6002) to an alias set: the set is sent again a minute later. */
    @Test
    public void aBusyAliasSetIsRetriedAMinuteLater() {
        TagAliasOperatorHelper.getInstance().setContext(device.app()); // a new process: this test's app
        JpushUtils.registerByAlias(device.app(), "u1001");
        // Imitates the push service's reply to an alias operation with error code 6002, sent to
        // the app's own package so its receiver gets it.
        Intent busy = new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE);
        busy.setPackage(device.app().getPackageName());
        busy.putExtra(JPushInterface.EXTRA_OPERATION, JPushInterface.OPERATION_ALIAS);
        busy.putExtra(JPushInterface.EXTRA_ALIAS, "u1001");
        busy.putExtra(JPushInterface.EXTRA_ERROR_CODE, 6002);
        device.app().sendBroadcast(busy);
        // The first set already produced one reply with code 0; at 59 s the retry has not run yet,
        // so the count is still 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(1, aliasResults("u1001"));
        // Two more seconds pass the one-minute mark; the retry runs and its successful reply makes
        // the count 2.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, aliasResults("u1001"));
    }

    /**
     * Counts the alias replies the app has seen so far for this alias with error code 0; the busy
     * reply and other aliases are left out, and the default -1 keeps replies without a code out
     * too.
     */
    private long aliasResults(String alias) {
        return shadowOf(device.app()).getBroadcastIntents().stream()
                .filter(i -> JPushInterface.ACTION_RECEIVE_MESSAGE.equals(i.getAction())
                        && alias.equals(i.getStringExtra(JPushInterface.EXTRA_ALIAS))
                        && i.getIntExtra(JPushInterface.EXTRA_ERROR_CODE, -1) == 0)
                .count();
    }

    @Test
    public void theKeepAliveNotificationLeadsBackToTheApp() throws Exception {
        HomeActivity home = launchHome();
        // The permission and the keep-alive setting are both in place before the start call, which
        // must then request the service.
        shadowOf(device.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        BaseSpUtils.setKeepAliveNotification(1);
        CommunalUtils.startKeepAliveNotificationService(home);
        // Robolectric only records the start request, so the service is built and started by hand
        // below from that same intent.
        Intent service = shadowOf(device.app()).getNextStartedService();
        assertEquals(KeepAliveNotificationService.class.getName(), service.getComponent().getClassName());
        // a foreground service of an app targeting 34 must declare its type, or startForeground throws
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
                device.app().getPackageManager().getServiceInfo(service.getComponent(), 0).getForegroundServiceType());
        // Runs onCreate and onStartCommand with flags 0 and start id 1; the notification is then
        // looked up under id 1.
        Robolectric.buildService(KeepAliveNotificationService.class, service).create().startCommand(0, 1);

        NotificationManager manager = device.app().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("一脚体育推送服务", shadowOf(notification).getContentTitle());
        // The content intent's saved intent is what a tap would send; it targets
        // NotificationActivity, and starting it must bring the same home instance back on top, not
        // a new one.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
        device.start(tap);
        await("app in front", () -> device.top() == home);
    }
}
