/*
 * Holder for one match row with getters only; no constructor or setter assigns the fields, so
 * whatever builds the instance from the server reply fills them.
 */
package com.calmeno.footballwealth.home.bean;

/**
 * One match of match/list. state: 0 not started, above 0 in play, -1 finished. color is the
 * league colour as "#RRGGBB".
 */
public class CompetitionBean {

    /**
     * An int field defaults to 0, so a reply that lacks state reads as not started.
     */
    private int state;
    private String stateDesc;
    private String league;
    private String color;
    private String hmd;
    private String home;
    private String away;
    /**
     * The scores and card counters also default to 0 when the reply leaves them out.
     */
    private int homeScore;
    private int awayScore;
    private int red1;
    private int yellow1;
    private int red2;
    private int yellow2;
    private String bcStr;

    public int getState() {
        return state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public String getLeague() {
        return league;
    }

    public String getColor() {
        return color;
    }

    public String getHmd() {
        return hmd;
    }

    public String getHome() {
        return home;
    }

    public String getAway() {
        return away;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public int getRed1() {
        return red1;
    }

    public int getYellow1() {
        return yellow1;
    }

    public int getRed2() {
        return red2;
    }

    public int getYellow2() {
        return yellow2;
    }

    public String getBcStr() {
        return bcStr;
    }
}
