package com.calmeno.zqcf.common.constant;

/**
 * 定义公共的常量值
 */
public interface BaseConstantValue {
    /**
     * 重复点击时长设置（单位：毫秒）
     */
    int CLICK_INTERVAL_TIME = 500;

    /**
     * 最大名字长度，控制用户名长度字符
     */
    int TEXT_USER_NAME_LENGTH = 7;

    /**
     * 大金主（金主爸爸）最大名字长度，控制用户名长度字符
     */
    int TEXT_BIG_DEiTY_USER_NAME_LENGTH = 6;

    /**
     * 跑马灯分隔长度，控制用户名长度字符
     */
    int TEXT_LENGTH = 7;

    /**
     * 足资榜用户名分隔长度，控制用户名长度字符
     */
    int TEXT_USER_NAME_LIST_LENGTH = 5;

    /**
     * 微信支付订单详情页面WebUrl
     */
    String PAY_WE_CHAT_HTML = "h5/wxPay";

    /**
     * 关于我们
     */
    String ABOUT_ME = "aboutUs";

    /**
     * 用户协议
     */
    String USER_AGREEMENT = "userAgreement";

    /**
     * 三方信息清单
     */
    String THREEINFO = "threeInfo";
    /**
     * 隐私政策
     */
    String PRIVACY_POLICY = "privacyPolicy";

    /**
     * 充值服务协议
     */
    String RECHARGE_SERVICE_AGREEMENT = "rechargeAgreement";

    /**
     * 新版本帖子呈现方式的html
     */
    String VERSION_PRESENTATION = "updatingPostpower.html";

    /**
     * 点击足资榜专栏详情时发送消息的what
     */
    int SPECIAL_COLUMN_DETAILS_WHAT = 300;
}
