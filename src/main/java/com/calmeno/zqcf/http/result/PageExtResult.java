/*
 * Paged result adding list fields to PageResult, filled by Gson from the keys named in each
 * SerializedName; a missing key leaves the Strings null and the ints 0.
 */
package com.calmeno.zqcf.http.result;

import com.google.gson.annotations.SerializedName;

//加载更多返回用的基类
public class PageExtResult<T> extends PageResult<T> {

    //竞彩列表，神止推荐指数
    @SerializedName("recommend_number")
    private String recommend_number;

    //竞彩列表，胜负概率
    @SerializedName("win_prob")
    private String win_prob;

    //竞彩列表，推荐
    @SerializedName("recommend")
    private String recommend;

    /**
     * As an int, a JSON null reads as 0, while a non-numeric string makes Gson fail the whole
     * parse.
     */
    @SerializedName("totalNum")
    private int totalNum;

    //竞彩列表，评论数
    @SerializedName("comment_number")
    private int comment_number;

    /**
     * These values stay as the raw JSON strings; nothing parses them into numbers.
     */
    public String getRecommend_number() {
        return recommend_number;
    }

    public void setRecommend_number(String recommend_number) {
        this.recommend_number = recommend_number;
    }

    public String getWin_prob() {
        return win_prob;
    }

    public void setWin_prob(String win_prob) {
        this.win_prob = win_prob;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getComment_number() {
        return comment_number;
    }

    public void setComment_number(int comment_number) {
        this.comment_number = comment_number;
    }
}
