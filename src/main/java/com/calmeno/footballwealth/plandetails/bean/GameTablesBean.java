package com.calmeno.footballwealth.plandetails.bean;

import com.calmeno.footballwealth.home.bean.GameListBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One match row of a plan's game table: the match (GameListBean's fields) with the pick and its
 * result: 1 hit, 2 missed, 3 push, other pending. itemType picks the row layout of
 * PlanDetailsAdapter; the client sets it from the game type and whether the plan is unlocked, so it
 * is not read from JSON.
 */
public class GameTablesBean extends GameListBean implements MultiItemEntity {

    private GameOptBean gameOpt;
    private String teamNameScoreStr;
    private String remark;
    private String matchTime;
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
