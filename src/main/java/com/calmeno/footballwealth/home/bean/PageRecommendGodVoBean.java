package com.calmeno.footballwealth.home.bean;

/**
 * One recommended expert of the home grid: showInfo is the short line under the avatar, onSaleNum
 * the count of plans on sale.
 */
public class PageRecommendGodVoBean {

    private int userId;
    private String username;
    private String poster;
    private int onSaleNum;
    private String showInfo;

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getPoster() {
        return poster;
    }

    public int getOnSaleNum() {
        return onSaleNum;
    }

    public String getShowInfo() {
        return showInfo;
    }
}
