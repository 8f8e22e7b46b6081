/*
 * Collects the string keys used for Intent extras when starting activities, plus the class names
 * of screens that are opened by name. As interface constants they are implicitly public static
 * final, and their values are inlined into the code that uses them.
 */
package com.calmeno.zqcf.common.constant;

/**
 * 跳转常量
 */
public interface ActConstantValue {

    /**
     * 启动Activity的int参数key
     */
    String START_ACTIVITY_PARAM_INT = "START_ACTIVITY_PARAM_INT";

    /**
     * 启动Activity的参数key
     */
    String START_ACTIVITY_PARAM_PARAMETER = "START_ACTIVITY_PARAM_PARAMETER";

    /**
     * 带ACTIVITY的Intent要设置的CODE标记.
     */
    String ACTIVITY_RESULT_LAUNCHER_CODE = "ACTIVITY_RESULT_LAUNCHER_CODE";

    /**
     * 跳转主页参数Key
     */
    String HOME_ACTIVITY_SHOW_TYPE_KEY = "HOME_ACTIVITY_SHOW_TYPE_KEY";

    /**
     * 进入跳转类型
     */
    String WEB_TYPE_KEY = "WEB_TYPE_KEY";

    /**
     * 进入标题类型
     */
    String TITLE_KEY = "TITLE_KEY";

    /**
     * 进入参数str
     */
    String WEB_PARAM_STR = "WEB_PARAM_STR";

    /**
     * ACTIVITY标记是否为新用户
     */
    String IS_NEW_UER = "IS_NEW_UER";

    /**
     * ACTIVITY标记webUrl
     */
    String WEB_URL_KEY = "WEB_URL_KEY";

    /**
     * posId的key
     */
    String POST_ID = "POST_ID";

    /**
     * posUserId的key
     */
    String POST_USER_ID = "POST_USER_ID";

    /**
     * 跳转到其他用户的id
     */
    String OTHER_USER_ID = "OTHER_USER_ID";

    /**
     * Extra key with no documented meaning here. Keys must stay distinct across this interface,
     * because two extras put under one key in an Intent overwrite each other.
     */
    String ID_KEY = "ID_KEY";

    /**
     * 用以区分帖子相关、球员相关
     */
    String DATA_TYPE = "DATA_TYPE";

    /**
     * 进入页面球员状态
     */
    String GROUNDER_STATE = "GROUNDER_STATE";

    /**
     * Fully qualified activity class names kept as plain strings. If one of these classes is
     * renamed or moved, the compiler will not catch it, and the string must be updated by hand.
     */
    String SPLASH_ACTIVITY = "com.calmeno.footballwealth.splash.SplashActivity";
    String HOME_ACTIVITY = "com.calmeno.footballwealth.home.HomeActivity";
    String LOGIN_ACTIVITY = "com.calmeno.footballwealth.login.view.LoginActivity";
    String WEB_BANNER_ACTIVITY = "com.calmeno.ui.activity.WebActivity";
    String SUBMISSION_ACTIVITY = "com.calmeno.ui.activity.SubmissionActivity";
    String MINE_MESSAGE_ACTIVITY = "com.calmeno.footballwealth.communitymessage.view.MineMessageActivity";
    String PERSON_INFO_NEW_ACTIVITY = "com.calmeno.footballwealth.personinfo.view.PersonInfoNewActivity";
    String PAY_DETAILS_ACTIVITY = "com.calmeno.footballwealth.minewallet.peas.MinePeasActivity";
    String POST_DETAILS_ACTIVITY = "com.calmeno.footballwealth.plandetails.PlanDetailsActivity";
    String MINE_FANS_FOLLOW = "com.calmeno.footballwealth.fansandfollow.FansAndFollowActivity";

    /**
     * 推送key
     */
    String PUSH_BEAN_KEY = "PUSH_BEAN_KEY";
    /**
     * webActBean
     */
    String WEB_ACT_BEAN = "WEB_ACT_BEAN";

}
