/*
 * Groups a list of game tables with a play type, a description and the gameStrandStr and
 * lotteryNumStr texts for one post's pick; all fields are plain values written and read through
 * setters and getters with no validation.
 */
package com.calmeno.footballwealth.plandetails.bean;

import java.util.List;

public class GameTableInfoBean {

    /**
     * getGameTables returns the stored list itself, so changes to it are seen through this bean;
     * it is null until set.
     */
    private List<GameTablesBean> gameTables;

    private int gameType;

    private String gameDesc;

    private String gameStrandStr;

    private String lotteryNumStr;

    public List<GameTablesBean> getGameTables() {
        return gameTables;
    }

    public void setGameTables(List<GameTablesBean> gameTables) {
        this.gameTables = gameTables;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public String getGameStrandStr() {
        return gameStrandStr;
    }

    public void setGameStrandStr(String gameStrandStr) {
        this.gameStrandStr = gameStrandStr;
    }

    public String getLotteryNumStr() {
        return lotteryNumStr;
    }

    public void setLotteryNumStr(String lotteryNumStr) {
        this.lotteryNumStr = lotteryNumStr;
    }

}
