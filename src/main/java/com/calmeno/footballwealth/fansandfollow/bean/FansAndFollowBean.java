package com.calmeno.footballwealth.fansandfollow.bean;

/**
 * One row of user/fansList or user/followList: the user it names, with name and avatar.
 */
public class FansAndFollowBean {

    private int userId;
    private String username;
    private String poster;

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getPoster() {
        return poster;
    }
}
