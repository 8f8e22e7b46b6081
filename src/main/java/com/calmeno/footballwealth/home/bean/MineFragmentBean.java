package com.calmeno.footballwealth.home.bean;

import java.util.List;

/**
 * The logged-in user's own page (userHome/infoForMe): profile, counters, gold-coin balance, unread messages and the
 * latest purchased plans.
 */
public class MineFragmentBean {

    /**
     * username : 昵称
     * poster : 头像地址
     * fansNum : 0
     * followNum : 0
     * balanceCoins : 0
     * unreadMsgNum : 0
     * buyPostList : []
     */

    private String username;
    private String poster;
    private int fansNum;
    private int followNum;
    private int balanceCoins;
    private int unreadMsgNum;
    private List<BuyPostsBean> buyPostList;

    public String getUsername() {
        return username;
    }

    public String getPoster() {
        return poster;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getBalanceCoins() {
        return balanceCoins;
    }

    public int getUnreadMsgNum() {
        return unreadMsgNum;
    }

    public List<BuyPostsBean> getBuyPostList() {
        return buyPostList;
    }
}
