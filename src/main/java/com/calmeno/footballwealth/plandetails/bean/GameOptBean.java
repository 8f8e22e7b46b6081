/*
 * Holds one match's betting options as received from the server: handicap and plain win/draw/loss
 * odds, a selection flag for each outcome, a single-bet flag for each market, and instant home and
 * away European odds with their own flags. It is a plain mutable holder with no logic. Every field
 * is set and read only through its matching setter and getter, and each getter returns the stored
 * value or reference unchanged.
 */
package com.calmeno.footballwealth.plandetails.bean;

public class GameOptBean {

    private int type;

    /**
     * Typed Object rather than a number or String, so readers must check or convert the runtime
     * type before doing arithmetic or formatting with it.
     */
    private Object rqGoal; // 让球目标

    private int danRq; // 此场当前是否选上让球单式

    /**
     * The three handicap odds, like the three plain odds below, are Object, so they hold whatever
     * type deserialization produced, and null when the value is absent.
     */
    private Object rq3; // 让球胜赔率

    private Object rq1; // 让球平赔率

    private Object rq0; // 让球负赔率

    /**
     * Each outcome's selection is its own int rather than one field per market, so several
     * outcomes of the same market can be flagged at once; nothing in this class limits which
     * combinations are allowed.
     */
    private int rq3Checked; // 此场当前已选让球胜

    private int rq1Checked; // 此场当前已选让球平

    private int rq0Checked; // 此场当前已选让球负

    private int danSf; // 此场当前是否选上胜平负单式

    private Object sf3; // 胜赔率

    private Object sf1; // 平赔率

    private Object sf0; // 负赔率

    private int sf3Checked; // 此场当前已选胜

    private int sf1Checked; // 此场当前已选平

    private int sf0Checked; // 此场当前已选负

    /**
     * Instant odds are Strings, unlike the Object odds above, so they are shown or parsed as text.
     */
    private String homeInstant; // 主队欧赔-即时盘

    private String awayInstant; // 客队欧赔-即时盘

    private int homeInstantChecked; // 主队欧赔-即时盘是否已选

    private int awayInstantChecked; // 客队欧赔-即时盘是否已选

    /**
     * Only the implicit no-argument constructor exists, so unset int fields read as 0 and unset
     * reference fields as null.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getRqGoal() {
        return rqGoal;
    }

    public void setRqGoal(Object rqGoal) {
        this.rqGoal = rqGoal;
    }

    public int getDanRq() {
        return danRq;
    }

    public void setDanRq(int danRq) {
        this.danRq = danRq;
    }

    public Object getRq3() {
        return rq3;
    }

    public void setRq3(Object rq3) {
        this.rq3 = rq3;
    }

    public Object getRq1() {
        return rq1;
    }

    public void setRq1(Object rq1) {
        this.rq1 = rq1;
    }

    public Object getRq0() {
        return rq0;
    }

    public void setRq0(Object rq0) {
        this.rq0 = rq0;
    }

    public int getRq3Checked() {
        return rq3Checked;
    }

    public void setRq3Checked(int rq3Checked) {
        this.rq3Checked = rq3Checked;
    }

    public int getRq1Checked() {
        return rq1Checked;
    }

    public void setRq1Checked(int rq1Checked) {
        this.rq1Checked = rq1Checked;
    }

    public int getRq0Checked() {
        return rq0Checked;
    }

    public void setRq0Checked(int rq0Checked) {
        this.rq0Checked = rq0Checked;
    }

    public int getDanSf() {
        return danSf;
    }

    public void setDanSf(int danSf) {
        this.danSf = danSf;
    }

    public Object getSf3() {
        return sf3;
    }

    public void setSf3(Object sf3) {
        this.sf3 = sf3;
    }

    public Object getSf1() {
        return sf1;
    }

    public void setSf1(Object sf1) {
        this.sf1 = sf1;
    }

    public Object getSf0() {
        return sf0;
    }

    public void setSf0(Object sf0) {
        this.sf0 = sf0;
    }

    public int getSf3Checked() {
        return sf3Checked;
    }

    public void setSf3Checked(int sf3Checked) {
        this.sf3Checked = sf3Checked;
    }

    public int getSf1Checked() {
        return sf1Checked;
    }

    public void setSf1Checked(int sf1Checked) {
        this.sf1Checked = sf1Checked;
    }

    public int getSf0Checked() {
        return sf0Checked;
    }

    public void setSf0Checked(int sf0Checked) {
        this.sf0Checked = sf0Checked;
    }

    public String getHomeInstant() {
        return homeInstant;
    }

    public void setHomeInstant(String homeInstant) {
        this.homeInstant = homeInstant;
    }

    public String getAwayInstant() {
        return awayInstant;
    }

    public void setAwayInstant(String awayInstant) {
        this.awayInstant = awayInstant;
    }

    public int getHomeInstantChecked() {
        return homeInstantChecked;
    }

    public void setHomeInstantChecked(int homeInstantChecked) {
        this.homeInstantChecked = homeInstantChecked;
    }

    public int getAwayInstantChecked() {
        return awayInstantChecked;
    }

    public void setAwayInstantChecked(int awayInstantChecked) {
        this.awayInstantChecked = awayInstantChecked;
    }

}
