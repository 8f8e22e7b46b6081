/*
 * Constant holder for the Chinese prompt strings shown when validating phone, password, account
 * and verification-code input, plus two boolean flags, SKIP and KEEP. The private constructor
 * keeps it from being instantiated.
 */
package com.calmeno.zqcf.utils;

/**
 * 功能描述：输入信息提示
 */
public final class Hint {

    private Hint(){}

    /**
     * bindphone(绑定手机号)
     */
    public static final String BINDPHONE = "绑定手机号";

    /**
     * 验证手机号
     */
    public static final String CHECKPHONE = "验证手机号";

    /**
     * 请输入正确的手机号码
     */
    public static final String PLEASE_ENTER_THE_CORRECT_PHONE_NUMBER = "请输入正确的手机号码";

    /**
     * 请输入手机号码
     */
    public static final String PLEASE_ENTER_THE_PHONE_NUMBER = "请输入手机号码";

    /**
     * 请输入6至20位密码
     */
    public static final String PLEASE_ENTER_A_6_TO_20_DIGIT_PASSWORD = "请输入6至20位密码";

    /**
     * 密码中不能有空格
     */
    public static final String THERE_CAN_BE_NO_SPACES_IN_THE_PASSWORD = "密码中不能有空格";

    /**
     * 请输入验证码
     */
    public static final String PLEASE_ENTER_VERIFICATION_CODE = "请输入验证码";

    /**
     * 手机号码中不能有空格
     */
    public static final String THERE_CAN_BE_NO_SPACES_IN_THE_PHONE_NUMBER = "手机号码中不能有空格";

    /**
     * 两次输入密码不一致
     */
    public static final String INCONSISTENT_ENTRY_PASSWORD = "两次输入密码不一致";

    /**
     * 账号中不能包含空格
     */
    public static final String ACCOUNT_CANNOT_CONTAIN_SPACES = "账号中不能包含空格";

    /**
     * 请输入密码
     */
    public static final String PLEASE_ENTER_YOUR_PASSWORD = "请输入密码";

    /**
     * 请输入确认密码
     */
    public static final String  PLEASE_ENTER_A_CONFIRMATION_PASSWORD = "请输入确认密码";

    /**
     * 请输入账号
     */
    public static final String PLEASE_INPUT_USERNAME = "请输入账号";

    /**
     * 跳过参数
     */
    public static final boolean SKIP = true;
    /**
     * 保留参数
     */
    public static final boolean KEEP = false;

}
