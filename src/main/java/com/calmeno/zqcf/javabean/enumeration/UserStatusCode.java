/*
 * Maps four account states to the int codes 1 through 4, which getValue returns.
 */
package com.calmeno.zqcf.javabean.enumeration;

public enum UserStatusCode {
    /**
     * 异地登录
     */
    DISTANCE_LOGIN(1),
    /**
     * 封号
     */
    ACCOUNT_BANNED(2),
    /**
     * 审核通过
     */
    AUDIT_SUCCEED(3),
    /**
     * 审核未通过
     */
    AUDIT_DEFEATED(4);


    /**
     * The constructor always replaces the initializer 0, so no constant reports 0.
     */
    private int value = 0;

    private UserStatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
