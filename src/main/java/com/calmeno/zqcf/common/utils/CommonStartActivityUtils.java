/*
 * Turns push-message JSON and H5 or share open requests into app navigation or events. Payloads
 * are keyed by forwardTo first and by commonPushType second. A logout payload becomes a
 * DISTANCE_LOGIN EventBusInformBean, which postEventBean delivers from a pool thread after a
 * three-second wait. When the app is running, screens are launched directly by class name with
 * FLAG_ACTIVITY_NEW_TASK; otherwise the target is carried to SplashActivity as a PushBean under
 * PUSH_BEAN_KEY. Numeric fields read through optInt become 0 when missing.
 */
package com.calmeno.zqcf.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.javabean.PushBean;
import com.calmeno.zqcf.javabean.enumeration.UserStatusCode;
import com.calmeno.zqcf.javabean.event.CommonEventBean;
import com.calmeno.zqcf.javabean.event.EventBusInformBean;
import com.calmeno.zqcf.poolexecutor.ThreadPoolExecutorManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Name:Common
 */
public class CommonStartActivityUtils {

    /**
     * title must be a JSON object string, and parse failures propagate to the caller. Among
     * forwardTo values only "logout" has an effect, posting the delayed DISTANCE_LOGIN event; a
     * null or empty title does nothing.
     */
    @Deprecated
    public static void pushUnNotification(Context context, String title) throws Exception {
        if (title != null && title.length() > 0) {
            JSONObject pushMsg = new JSONObject(title);
            pushBeanByPushMsg(pushMsg);
            if (pushMsg.has("forwardTo")) {
                String forwardTo = pushMsg.getString("forwardTo");
                switch (forwardTo) {
                    case "logout":
                        EventBusInformBean mDistanceLogin = new EventBusInformBean(UserStatusCode.DISTANCE_LOGIN);
                        postEventBean(mDistanceLogin);
                        break;
                }
            }
        }
    }

    /**
     * Same logout handling as pushUnNotification but without building a PushBean; JSON errors
     * propagate.
     */
    public static void noNotification(Context context, String title) throws Exception {
        if (title != null && title.length() > 0) {
            JSONObject pushMsg = new JSONObject(title);
            if (pushMsg.has("forwardTo")) {
                String forwardTo = pushMsg.getString("forwardTo");
                switch (forwardTo) {
                    case "logout":
                        EventBusInformBean mDistanceLogin = new EventBusInformBean(UserStatusCode.DISTANCE_LOGIN);
                        postEventBean(mDistanceLogin);
                        break;
                }
            }
        }
    }

    /**
     * 透传消息到达处理
     */
    public static void messageReceived(Context context, JSONObject pushMsg, String dataMsg) {
        // Unless managementPushType is "1", a forwardTo of "logout" posts the delayed logout
        // event. Unlike the methods above, every exception here is caught and printed, including
        // one from a null pushMsg.
        try {

            if ("1".equals(pushMsg.optString("managementPushType"))) {


            } else {
                if (pushMsg.has("forwardTo")) {
                    String forwardTo = pushMsg.getString("forwardTo");
                    switch (forwardTo) {
                        case "logout":
                            EventBusInformBean mDistanceLogin = new EventBusInformBean(UserStatusCode.DISTANCE_LOGIN);
                            postEventBean(mDistanceLogin);
                            break;
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from reading the payload is caught and printed, including one from a null
     * pushMsg.
     */
    public static void notificationReceived(Context context, JSONObject pushMsg) {
        try {

            if (pushMsg.has("forwardTo")) {
                pushMsg.getString("forwardTo");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void openNotificationExist(Context context, JSONObject pushMsg) {
        try {

            // Runs before routing because its result decides whether commonPushType "0" still
            // needs to launch HomeActivity.
            boolean moveTasksFront = ProcessUtils.bring2Front(context);

            if (pushMsg.has("forwardTo")) {
                String forwardTo = pushMsg.getString("forwardTo");
                switch (forwardTo) {
                    // insertInform opens FansAndFollowActivity with START_ACTIVITY_PARAM_INT 0 and
                    // OTHER_USER_ID from user_id, clearing activities above it. savePostInform
                    // opens PlanDetailsActivity with POST_ID from postId. Any other forwardTo
                    // value opens nothing.
                    case "insertInform":
                        // 关注消息
                        Intent intent1 = new Intent();
                        intent1.setClassName(context.getPackageName(), "com.calmeno.footballwealth.fansandfollow.FansAndFollowActivity");
                        intent1.setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        );
                        intent1.putExtra("START_ACTIVITY_PARAM_INT", 0);
                        intent1.putExtra("OTHER_USER_ID", pushMsg.optInt("user_id"));
                        context.startActivity(intent1);
                        break;
                    case "savePostInform":


                        Intent intent = new Intent();
                        intent.setClassName(context.getPackageName(), "com.calmeno.footballwealth.plandetails.PlanDetailsActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("POST_ID", pushMsg.optInt("postId"));
                        context.startActivity(intent);
                        break;
                }
            } else if (pushMsg.has("commonPushType")) {
                String commonPushType = pushMsg.getString("commonPushType");
                // "0" launches HomeActivity only when bring2Front returned false. "1" opens plan
                // details and "2" opens OtherCenterActivity, both using targetId. Other values
                // open nothing.
                if ("0".equals(commonPushType)) {
                    if (!moveTasksFront) {

                        Intent intent = new Intent();
                        intent.setClassName(context.getPackageName(), "com.calmeno.footballwealth.home.HomeActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                } else if ("1".equals(commonPushType)) {

                    Intent intent = new Intent();
                    intent.setClassName(context.getPackageName(), "com.calmeno.footballwealth.plandetails.PlanDetailsActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("POST_ID", pushMsg.optInt("targetId"));
                    context.startActivity(intent);
                } else if ("2".equals(commonPushType)) {
                    // 跳转用户主页
                    Intent intent = new Intent();
                    intent.setClassName(context.getPackageName(), "com.calmeno.footballwealth.othercenter.OtherCenterActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("otherId", pushMsg.optInt("targetId"));
                    context.startActivity(intent);
                }
            } else {
                // A payload with neither key falls back to HomeActivity.
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), "com.calmeno.footballwealth.home.HomeActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void openNotificationNoExist(Context context, JSONObject pushMsg) {
        // 冷启动
        try {
            // On a cold start the target is not opened directly; it is encoded into a PushBean
            // that is handed to SplashActivity.
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), "com.calmeno.footballwealth.splash.SplashActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PushBean pushBean = new PushBean();
            if (pushMsg.has("forwardTo")) {
                String forwardTo = pushMsg.getString("forwardTo");
                switch (forwardTo) {
                    // insertInform yields push type 1 with the user id, select type 0 and postId
                    // as data id. savePostInform yields type 2 with postId. Other forwardTo values
                    // leave the bean as constructed.
                    case "insertInform":

                        // 关注消息
                        pushBean.setDataUserId(pushMsg.optInt("user_id"));
                        pushBean.setSelectType(0);
                        pushBean.setPushType(1);
                        pushBean.setDataId(pushMsg.optInt("postId"));
                        break;
                    case "savePostInform":

                        pushBean.setPushType(2);
                        pushBean.setDataId(pushMsg.optInt("postId"));
                        break;
                }
            } else if (pushMsg.has("commonPushType")) {
                String commonPushType = pushMsg.getString("commonPushType");
                // commonPushType "0" gives type 0, and "1" gives type 2 with targetId. Other
                // values leave the bean as constructed, while a payload with neither key gets type
                // 0.
                if ("0".equals(commonPushType)) {
                    pushBean.setPushType(0);

                } else if ("1".equals(commonPushType)) {
                    pushBean.setPushType(2);
                    pushBean.setDataId(pushMsg.optInt("targetId"));
                }
            } else {
                pushBean.setPushType(0);
            }

            intent.putExtra("PUSH_BEAN_KEY", pushBean);

            if (context != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only forwardTo "savePostInform" yields type 2 with postId as data id. Every other forwardTo
     * value, every commonPushType value and a payload with neither key yield type 0.
     */
    public static PushBean pushBeanByPushMsg(JSONObject pushMsg) throws Exception {
        PushBean pushBean = new PushBean();
        if (pushMsg.has("forwardTo")) {
            String forwardTo = pushMsg.optString("forwardTo");
            switch (forwardTo) {
                case "savePostInform":


                    pushBean.setPushType(2);
                    pushBean.setDataId(pushMsg.optInt("postId"));
                    break;
                default:
                    pushBean.setPushType(0);
                    break;
            }
        } else if (pushMsg.has("commonPushType")) {
            String commonPushType = pushMsg.optString("commonPushType");

            if ("0".equals(commonPushType)) {
                pushBean.setPushType(0);
            } else {
                pushBean.setPushType(0);
            }

        } else {
            pushBean.setPushType(0);
        }
        return pushBean;
    }


    /**
     * Returns null for push types 0, 1 and 2. It returns a new Intent with no target when context
     * or pushBean is null or the type is anything else, so callers see either null or an empty
     * Intent.
     */
    public static Intent startActivityByActivityOpen(Context context, PushBean pushBean) {
        Intent intent = new Intent();
        if (context != null && pushBean != null) {
            int pushType = pushBean.getPushType();

            switch (pushType) {
                case 0:
                case 1:
                case 2:
                    intent = null;
                    break;
            }
        }
        return intent;
    }

    /**
     * 跳转页面
     */
    private static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case. Launch failures are printed rather than thrown.
        if (context != null && intent != null) {
            try {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 延后发送登录 | 退出 通知
     */
    public static void postEventBean(CommonEventBean bean) {
        // The event is posted from a ThreadPoolExecutorManager thread after a 3-second sleep; if
        // the sleep is interrupted, the event is still posted, just earlier. A null bean posts
        // nothing.
        if (bean != null) {
            ThreadPoolExecutorManager.getInstance().addRunnable(new Runnable() {
                @Override
                public void run() {
                    // 睡眠3秒
                    try {
                        Thread.sleep(3 * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bean != null) {
                        EventBus.getDefault().post(bean);
                    }
                }
            });
        }
    }

    /**
     * 分享到 微信跳转 处理
     */
    public static void clickShareWxOpenApp(Context context, String extInfo) {
        // extInfo must be a JSON object carrying openType, openId and openUserId, and missing keys
        // become empty strings. Any failure is caught and printed here, including a non-numeric
        // id.
        if (extInfo != null && context != null) {
            try {
                JSONObject extMsg = new JSONObject(extInfo);
                startActivityByOpenHtml(context, extMsg.optString("openType"), extMsg.optString("openId"), extMsg.optString("openUserId"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据H5 跳转页面
     */
    public static void startActivityByOpenHtml(Context context, String openType, String openId, String openUserId) throws Exception {
        // When CommonParam reports the home screen as open, the target is launched directly.
        // Otherwise it is wrapped as a PushBean for SplashActivity, and openType values other than
        // "2" launch nothing.
        if (context != null) {
            if (CommonParam.getInstance().getHomeOpen()) {
                startAssignActivityByOpenHtml(context, openType, openId, openUserId);
            } else {
                PushBean pushBean = startActivityBeanByOpenHtml(openType, openId, openUserId);
                if (pushBean != null) {
                    Intent intent = new Intent();
                    intent.setClassName(context.getPackageName(), "com.calmeno.footballwealth.splash.SplashActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("PUSH_BEAN_KEY", pushBean);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * 跳转对应页面
     */
    public static void startAssignActivityByOpenHtml(Context context, String openType, String openId, String openUserId) throws Exception {
        if (context != null) {
            Intent intent = null;
            // openType must not be null, since switching on a null String throws
            // NullPointerException. For "2", openId "15" and openUserId "7" give POST_ID 15,
            // POST_USER_ID 7 and GROUNDER_STATE 0. Non-numeric ids throw NumberFormatException to
            // the caller.
            switch (openType) {

                case "2":
                    intent = new Intent();
                    intent.setClassName(context.getPackageName(), "com.calmeno.footballwealth.plandetails.PlanDetailsActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("POST_ID", Integer.valueOf(openId));
                    intent.putExtra("POST_USER_ID", Integer.valueOf(openUserId));
                    intent.putExtra("GROUNDER_STATE", 0);
                    break;
            }
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    public static PushBean startActivityBeanByOpenHtml(String openType, String openId, String openUserId) throws Exception {
        PushBean pushBean = null;

        // Unlike the switch above, this accepts a null openType and then returns null. For "2" the
        // bean gets push type 8, with openId as data id and openUserId as data user id; both ids
        // are parsed with Integer.valueOf, so non-numeric ones throw.
        if ("2".equals(openType)) {
            pushBean = new PushBean();
            pushBean.setPushType(8);
            pushBean.setDataId(Integer.valueOf(openId));
            pushBean.setDataUserId(Integer.valueOf(openUserId));
        }
        return pushBean;
    }


}
