package com.calmeno.footballwealth.home.bean;

/**
 * One league of a country in the league library (right column).
 */
public class LeagueListBean {

    /**
     * leagueName : 英超
     * leaguePoster : 联赛图标地址
     */

    private String leagueName;
    private String leaguePoster;

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeaguePoster() {
        return leaguePoster;
    }
}
