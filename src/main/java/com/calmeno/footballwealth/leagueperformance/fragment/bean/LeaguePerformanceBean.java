/*
 * Holds one competition entry of the list that the goodAtCompetition request returns and that the
 * presenter hands to the view's dataV. It is a plain mutable holder. Each field is read and
 * written only through its getter and setter, with no checks, so unset references stay null and
 * unset ints stay 0.
 */
package com.calmeno.footballwealth.leagueperformance.fragment.bean;

import java.util.List;

/**
 *  Description 联赛表现
 */

public class LeaguePerformanceBean {
    private int competitionId;
    private String shortNameZh;
    private String aliLogo;
    private int gameType;
    /**
     * The Integer list is kept exactly as set and is null until setDetailList is called.
     */
    private List<Integer> detailList;
    private String sr;

    public int getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(int competitionId) {
        this.competitionId = competitionId;
    }

    public String getShortNameZh() {
        return shortNameZh;
    }

    public void setShortNameZh(String shortNameZh) {
        this.shortNameZh = shortNameZh;
    }

    public String getAliLogo() {
        return aliLogo;
    }

    public void setAliLogo(String aliLogo) {
        this.aliLogo = aliLogo;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public List<Integer> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<Integer> detailList) {
        this.detailList = detailList;
    }

    public String getSr() {
        return sr;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }
}
