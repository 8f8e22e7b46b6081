package com.calmeno.footballwealth.home.bean;

/**
 * One match of a post's game list. matchType 2 shows the away team first. expand is kept on the
 * client only (the first game of a list remembers whether the list is expanded); the server does
 * not send it.
 */
public class GameListBean {

    private String leagueName;
    private int matchType;
    private String homeName;
    private String awayName;
    private String homeLogo;
    private String awayLogo;
    private transient boolean expand;

    public String getLeagueName() {
        return leagueName;
    }

    public int getMatchType() {
        return matchType;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
