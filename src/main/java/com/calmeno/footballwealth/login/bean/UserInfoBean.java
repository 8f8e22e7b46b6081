package com.calmeno.footballwealth.login.bean;

/**
 * The signed-in user, as user/login/byPhone, user/wechatLogin and user/userInfo return it. appToken
 * authorises later requests, alias is the push alias, wxNickname is empty when no WeChat is bound
 * and auditMsg is non-empty while a new name is under review.
 */
public class UserInfoBean {

    private int userId;
    private String username;
    private String poster;
    private String phone;
    private String appToken;
    private String alias;
    private String wxNickname;
    private String auditMsg;

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getPoster() {
        return poster;
    }

    public String getPhone() {
        return phone;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getAlias() {
        return alias;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public String getAuditMsg() {
        return auditMsg;
    }
}
