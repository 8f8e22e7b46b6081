/*
 * Holds one ranking row as plain fields with getters and setters and no logic, so values are only
 * what a mapper or setter stored, defaulting to 0 or null. Rows arrive grouped as
 * List<List<UserRankingListBean>>, both inside HomeBean and from userRankingListM, so an instance
 * is read as one element of an inner group.
 */
package com.calmeno.footballwealth.home.bean;

public class UserRankingListBean {

    private int userId;
    private String username;
    private String poster;
    /**
     * rr and sr are held as strings rather than numbers, so the text the source sends is kept as
     * it arrives, and any arithmetic on them needs parsing first.
     */
    private String rr;
    private String sr;
    private int totalNum;
    private int rc;
    private int bc;
    private int wc;
    private int dateNum;
    /**
     * ranking and type are plain ints with no range check, so their setters accept any value,
     * including zero or negatives.
     */
    private int ranking;
    private int type;
    private int consRed;
    private int onSaleNum;
    private int consRedLevel;
    /**
     * maxWinRateStr and totalNumStr are string forms stored beside the int totalNum. Nothing here
     * keeps totalNumStr in step with totalNum, so each setter has to be called on its own.
     */
    private String maxWinRateStr;
    private String totalNumStr;

    public String getTotalNumStr() {
        return totalNumStr;
    }

    public void setTotalNumStr(String totalNumStr) {
        this.totalNumStr = totalNumStr;
    }

    public String getMaxWinRateStr() {
        return maxWinRateStr;
    }

    public void setMaxWinRateStr(String maxWinRateStr) {
        this.maxWinRateStr = maxWinRateStr;
    }

    public int getConsRedLevel() {
        return consRedLevel;
    }

    public void setConsRedLevel(int consRedLevel) {
        this.consRedLevel = consRedLevel;
    }



    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getRr() {
        return rr;
    }

    public void setRr(String rr) {
        this.rr = rr;
    }

    public String getSr() {
        return sr;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public int getBc() {
        return bc;
    }

    public void setBc(int bc) {
        this.bc = bc;
    }

    public int getWc() {
        return wc;
    }

    public void setWc(int wc) {
        this.wc = wc;
    }

    public int getDateNum() {
        return dateNum;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOnSaleNum() {
        return onSaleNum;
    }

    public void setOnSaleNum(int onSaleNum) {
        this.onSaleNum = onSaleNum;
    }

    public int getConsRed() {
        return consRed;
    }

    public void setConsRed(int consRed) {
        this.consRed = consRed;
    }
}
