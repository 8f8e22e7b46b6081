/*
 * Carries a post's detail response: the author's profile and list of strong competitions, the
 * post's title and text, pricing and sale flags, counters, and nested game table info used to
 * render the pick. Timing comes as two nullable Long timestamps, the current time and the sale
 * stop time. It holds no logic; getters return stored values and references as they are, and each
 * setter overwrites without checks.
 */
package com.calmeno.footballwealth.plandetails.bean;

import java.util.List;

public class PlanDetailsBean {

    /**
     * List fields return the same reference that was passed to the setter and are null until set,
     * so callers should null-check before iterating.
     */
    private List<String> goodAtCompetitionStrList;

    private String gameShowStr;


    /**
     * This gameType is separate from the gameType inside the nested GameTableInfoBean, and nothing
     * ties the two together, so they can differ.
     */
    private int gameType;

    //当前时间戳
    private Long currTimestamp;

    //开售的截止时间
    private Long saleStopTimestamp;

    //是否免单
    private String isMissReturnStr;

    //以下是帖子数据

    private GameTableInfoBean gameTableInfo;

    /**
     * From here on the fields describe the post and its author; userId and postId are ints, so an
     * unset one reads as 0.
     */
    private int userId;

    private String username;

    private String userPoster;

    private List<TagsBean> tags;

    private int postId;

    private String title;

    private String content;

    /**
     * fee, isFree, onSale and showContent are independent ints with no cross-check, so a nonzero
     * fee can sit beside any isFree value and nothing here reconciles them.
     */
    private int fee;

    private int isFree;

    private int buyNumber;

    private int views;

    private int result;

    private int onSale;

    private String createTimeStr;

    private int showContent;

    /**
     * Like gameType, this gameDesc is stored apart from the gameDesc held in the nested
     * GameTableInfoBean.
     */
    private String gameDesc;

    public List<String> getGoodAtCompetitionStrList() {
        return goodAtCompetitionStrList;
    }

    public void setGoodAtCompetitionStrList(List<String> goodAtCompetitionStrList) {
        this.goodAtCompetitionStrList = goodAtCompetitionStrList;
    }

    public String getGameShowStr() {
        return gameShowStr;
    }

    public void setGameShowStr(String gameShowStr) {
        this.gameShowStr = gameShowStr;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    /**
     * Returns a boxed Long that is null when never set; unboxing it into a long throws
     * NullPointerException, and the same holds for getSaleStopTimestamp.
     */
    public Long getCurrTimestamp() {
        return currTimestamp;
    }

    public void setCurrTimestamp(Long currTimestamp) {
        this.currTimestamp = currTimestamp;
    }

    public Long getSaleStopTimestamp() {
        return saleStopTimestamp;
    }

    public void setSaleStopTimestamp(Long saleStopTimestamp) {
        this.saleStopTimestamp = saleStopTimestamp;
    }

    /**
     * isMissReturnStr is a String, not an int flag like isFree, so its value is handled as text.
     */
    public String getIsMissReturnStr() {
        return isMissReturnStr;
    }

    public void setIsMissReturnStr(String isMissReturnStr) {
        this.isMissReturnStr = isMissReturnStr;
    }

    public GameTableInfoBean getGameTableInfo() {
        return gameTableInfo;
    }

    public void setGameTableInfo(GameTableInfoBean gameTableInfo) {
        this.gameTableInfo = gameTableInfo;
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

    public String getUserPoster() {
        return userPoster;
    }

    public void setUserPoster(String userPoster) {
        this.userPoster = userPoster;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getBuyNumber() {
        return buyNumber;
    }

    public void setBuyNumber(int buyNumber) {
        this.buyNumber = buyNumber;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getOnSale() {
        return onSale;
    }

    public void setOnSale(int onSale) {
        this.onSale = onSale;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public int getShowContent() {
        return showContent;
    }

    public void setShowContent(int showContent) {
        this.showContent = showContent;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

}
