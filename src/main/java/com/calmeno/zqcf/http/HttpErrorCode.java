/*
 * Collects named int codes for error cases, grouped by area: user account, posting and special
 * columns, articles, personal center, global, gifts, statistics, exchange, live matches, and match
 * details. As interface fields, each constant is implicitly public, static and final. Code can
 * therefore read them as HttpErrorCode.NAME without implementing the interface. The comment above
 * each constant gives the case it stands for, and some also give the screen or dialog that case
 * leads to.
 */
package com.calmeno.zqcf.http;

/**
 * Every value here is negative and no two constants share a value, so all of them can sit as case
 * labels in one switch. A new code must take an unused number, or such a switch stops compiling.
 * The values are compile-time constants copied into the classes that read them, so changing a
 * number means recompiling those classes. Group order does not follow numeric order: -703 sits
 * among the posting codes and -1001 among the global ones.
 */
public interface HttpErrorCode {

    //--------------用户相关错误-------------------------------------------
    /**
     * 用户注册时间不足
     */
    int USER_REGISTER_TIME_INSUFFICIENT_CODE = -108;
    /**
     * 用户未绑定微信
     */
    int USER_WE_CHAT_UNAUTHORIZED_CODE = -112;
    /**
     * 用户登录失效
     */
    int USER_LOGIN_LOSE_EFFICACY_CODE = -100;
    /**
     * 用户短信未验证 绑定手机号
     */
    int USER_PHONE_UNAUTHORIZED_CODE = -105;
    /**
     * 用户未绑定短信手机号 绑定手机号
     */
    int USER_PHONE_BINDING_CODE = -104;
    /**
     * 用户名非法 名字过长，含敏感词等
     */
    int USER_NAME_ILLEGAL_CODE = -103;
    /**
     * 用户登录失败
     */
    int USER_LOGIN_ERROR_CODE = -102;

    /**
     * 执行微信登录拿到Code后用这个key就是没绑定手机号之前 -130 就进绑定手机页 -131 就进是否立即绑定手机号页
     */
    int USER_LOGIN_WECHAT_BIND_PHONE_CODE = -130;

    /**
     * 执行微信登录拿到Code后用这个key就是绑定手机号之后 -130 就进绑定手机页 -131 就进是否立即绑定手机号页
     */
    int USER_LOGIN_WECHAT_BIND_PHONE_MERGE_CODE = -131;

    /**
     * 用户登录时被封号
     */
    int USER_BANNED_ERROR_CODE = -101;



    //--------------推文相关错误-----------------------------------------
    /**
     * 推文用户没有任何发布权限 需要跳转到评论列表页面
     */
    int PUSH_POST_JURISDICTION_ERROR_CODE = -106;
    /**
     * 推文:特别专栏冻结状态，不可发文
     */
    int SPECIAL_COLUMN_FROZEN_CODE = -118;
    /**
     * 推文，发文被冻结
     */
    int PUSH_POST_BANNED_PUSH_ERROR_CODE = -119;
    /**
     * 推文用户没有赛球权限
     */
    int QIU_QIU_PUSH_POST_JURISDICTION_ERROR_CODE = -121;
    /**
     * 强行推文 如果强行推文或提示弹窗，需要提示用户
     */
    int PUSH_POST_COERCE_PUSH_CODE = -110;
    /**
     * 强行推文和普通推文都需要 code = 2 弹出提示弹框
     */
    int SPECIAL_COLUMN_TIPS_ERROR_CODE = -114;

    /**
     * 强行推文和普通推文都需要 code = 3 弹出提示弹框
     */
    int SPECIAL_COLUMN_TIPS_DIALOG_ERROR_CODE = -115;
    /**
     * @intro: 注册时间判断是否可以报名
     */
    int SPECIAL_COLUMN_TIME_CHECK_CODE = -116;
    /**
     * 特别专栏报名协议判断
     */
    int SPECIAL_COLUMN_GO_ONLINE_ERROR_CODE = -113;

    /**
     * 特别专栏编辑中
     */
    int SPECIAL_COLUMN_COMPILE_CODE = -703;

    /**
     * 戳圈交互，个人专栏部分类型不支持交互
     */
    int SPECIAL_COLUMN_INTERACT_ERROR_CODE = -704;

    /**
     * 正在提交稿件(编辑正在提交稿件)
     */
    int SPECIAL_COLUMN_UPDATE_CODE = -701;

    /**
     * 编辑提交稿件超时(1小时内仅限提交一次稿件)
     */
    int SPECIAL_COLUMN_UPDATE_TIMEOUT_CODE = -702;

    //---------------文章相关错误----------------------------------------

    /**
     * 文章评论不存在或已被拉黑
     */
    int ARTICLE_COMMENT_NONENTITY_ERROR_CODE = -801;
    //---------------个人中心错误----------------------------------------
    /**
     * 账号不存在或已被屏蔽
     */
    int PERSON_NONENTITY_ERROR_CODE = -410;
    //--------------全局错误-------------------------------------------
    /**
     * 关注不存在不能置顶
     */
    int USER_SET_NO_LOCK_ATTENTION_ERROR_CODE = -202;
    /**
     * 粉丝不存在不能锁定
     */
    int USER_SET_NO_LOCK_FANS_ERROR_CODE = -203;
    /**
     * 用户内容被屏蔽
     */
    int USER_SCREENED_ERROR_CODE = -220;

    /**
     * 帖子被屏蔽
     */
    int POST_NONENTITY_ERROR_CODE = -210;
    /**
     * 查询不到的所有用户，如被删除
     */
    int POST_COMMENT_NONENTITY_ERROR_CODE = -310;
    /**
     * 发表帖子出错 拦截文章弹dialog
     */
    int POST_ARTICLES_ERROR_CODE = -400;
    /**
     * 有敏感词
     */
    int SENSITIVE_WORDS_CODE = -200;
    /**
     * 发起赛友预测 在没有选择比赛的情况下直接点击发布,则提示比赛信息还没选择哦
     */
    int SEND_FORECAST_MATCH_NOT_CHOOSE_CODE = -441;

    /**
     * 发起赛友预测 在没有选择比赛和赛事的情况下直接点击发布,则提示比赛信息还没选择哟
     */
    int SEND_FORECAST_MATCH_ALL_NOT_CHOOSE_CODE = -442;

    /**
     * 球队信息不存在
     */
    int BASKETBALL_TEAM_NONENTITY_CODE = -1001;

    /**
     * 首页内容建设中
     */
    int INDEX_BEING_DEVELOPED_ERROR_CODE = -300;

    /**
     * 首页提醒列表多次请求
     */
    int INDEX_REMINDER_IN_PROGRESS_CODE = -451;
    /**
     * 特别专栏执行中
     */
    int SPECIAL_COLUMN_UNDERWAY_CODE = -452;

    /**
     * 数据二次校验失败，打印输错误日志
     */
    int NOOPSYCHE_VERIFICATION_ERROR_CODE = -301;

    /**
     * 文章删除不存在
     */
    int SPECIAL_COLUMN_UN_EXIST_ERROR_CODE = -237;

    /**
     * 系统提示错误
     */
    int SPECIAL_COLUMN_SEND_ERROR_CODE = -230;

    //--------------礼品错误-----------------------------------------
    /**
     * 打赏秋豆不足
     */
    int GIVE_REWARD_BEANS_INSUFFICIENT_ERROR_CODE = -901;


    //--------------统计错误-----------------------------------------
    /**
     *  统计错误
     */
    int STATISTICS_CODE = -950;

    //--------------兑换好处-----------------------------------------
    /**
     *  兑换好处错误
     */
    int EXCHANGE_BENEFITS_CODE = -911;

    //--------------直播关联比赛-----------------------------------------
    /**
     *  推荐直播错误
     */
    int LIVE_MATCH_RECOMMEND_CODE = -921;

    //--------------直播详情点击关注时-----------------------------------------
    /**
     * 点击关注时出现提示直播一定要试看的提示-即戳圈首页直播卡片中关注点击时
     */
    int GAME_DETAILS_HEARD_ERROR_CODE = -601;
}
