package com.calmeno.footballwealth.home.bean;

import java.util.List;

/**
 * One country of an area (league/list element, centre column) with its leagues (right column).
 */
public class LeagueLibraryBean {

    /**
     * countryName : 英格兰
     * leagueList : []
     */

    private String countryName;
    private List<LeagueListBean> leagueList;

    public String getCountryName() {
        return countryName;
    }

    public List<LeagueListBean> getLeagueList() {
        return leagueList;
    }
}
