/*
 * Gathers keys and IDs for WeChat sharing and several ad SDKs, along with shared delay and
 * click-interval durations in milliseconds.
 */
package com.calmeno.zqcf.common.constant;

/**
 * 定义公共的常量值
 */
public interface CommonConstantValue {

    /**
     * 微信分享key
     */
    String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * 微信分享secret key
     */
    String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

    /**
     * 穿山甲 APP_ID
     */
    String PANGOLIN_APP_ID = "YOUR_PANGOLIN_APP_ID";

    /**
     * As a compile-time constant in an interface, this value is copied into each class that uses
     * it, so changing it means recompiling those classes.
     */
    String API_SALT = "YOUR_API_SALT";

    /**
     * 穿山甲 AD_SPONSOR_ID
     */
    String PANGOLIN_POS_ID = "YOUR_PANGOLIN_POS_ID";

    /**
     * 快手 APP_ID
     */
    String KS_APP_ID = "YOUR_KS_APP_ID";

    /**
     * 快手 POS_ID
     */
    Long KS_POS_ID = 0L;

    /**
     * 广点通 APP_ID
     */
    String TENCENT_OPEN_APP_ID = "YOUR_TENCENT_OPEN_APP_ID";

    /**
     * 广点通 POS_ID
     */
    String TENCENT_POS_ID = "YOUR_TENCENT_POS_ID";

    /**
     * 延迟一分钟
     */
    long CONSTANT_LONG_SIXTY = 60000L;

    /**
     * 延迟一秒
     */
    long CONSTANT_LONG_ONE_THOUSAND = 1000L;

    /**
     * 延迟1.5秒
     */
    long CONSTANT_LONG_ONE_THOUSAND_FIVE_HUNDRED = 1500L;

    /**
     * 非快速+重复点击
     */
    int ON_DELAY_CLICK_LISTENER_LENGTH_LONG = 1500;

    /**
     * 快速+重复点击
     */
    int ON_DELAY_CLICK_LISTENER_LENGTH_SHORT = 2000;
    /**
     * 大于等于0的浮点指，只用于控制大于等于0的浮点小于则隐藏
     */
    float CONSTANT_FLOAT_ZERO = 0f;

}
