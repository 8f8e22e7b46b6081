package com.calmeno.footballwealth.plandetails.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One match row of a plan's game table. result: 1 hit, 2 missed, 3 push, other pending. matchType 2
 * shows the away side first. itemType picks the row layout of PlanDetailsAdapter; the client sets
 * it from the game type and whether the plan is unlocked, so it is not read from JSON.
 */
public class GameTablesBean implements MultiItemEntity {

    private GameOptBean gameOpt;
    private String teamNameScoreStr;
    private String remark;
    private String matchTime;
    private String leagueName;
    private int matchType;
    private String homeName;
    private String awayName;
    private String homeLogo;
    private String awayLogo;
    private int result;
    private transient int itemType;

    public GameOptBean getGameOpt() {
        return gameOpt;
    }

    public String getTeamNameScoreStr() {
        return teamNameScoreStr;
    }

    public String getRemark() {
        return remark;
    }

    public String getMatchTime() {
        return matchTime;
    }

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

    public int getResult() {
        return result;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
