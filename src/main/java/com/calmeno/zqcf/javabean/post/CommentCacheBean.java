/*
 * Keeps a post reply's draft, which can hold text, emotion images, @-mentioned users, an audio
 * clip with its length, and a vote with title, options, valid days and selection state. Three
 * constructors fill different subsets: text with images, text with audio, or nearly everything.
 * The remaining fields stay 0 or null until a setter fills them. Lists are stored as passed, so
 * later changes to a caller's list also show up here.
 */
package com.calmeno.zqcf.javabean.post;

import com.calmeno.zqcf.javabean.EmotionBean;

import java.util.List;

/***
 * 帖子回复暂存数据实体类
 */

public class CommentCacheBean {

    private List<EmotionBean> imageUrl;  //回复帖子图片

    private List<AtUserBean> atUserList; //回复的@ 好友

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private  String content ; //文本内容

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    private  String audioPath;

    public int getVoteSelectState() {
        return voteSelectState;
    }

    public void setVoteSelectState(int voteSelectState) {
        this.voteSelectState = voteSelectState;
    }

    private int voteSelectState ;//投票选中状态

    public int getVoteValidDay() {
        return voteValidDay;
    }

    public void setVoteValidDay(int voteValidDay) {
        this.voteValidDay = voteValidDay;
    }

    private int voteValidDay ;//投票有效天数

    public String getVoteTitle() {
        return voteTitle;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    private String voteTitle ;   //投票的标题


    public int getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }

    private int  audioTime;

    public int getIsSelectLikeShowAuthority() {
        return isSelectLikeShowAuthority;
    }

    public void setIsSelectLikeShowAuthority(int isSelectLikeShowAuthority) {
        this.isSelectLikeShowAuthority = isSelectLikeShowAuthority;
    }

    private int isSelectLikeShowAuthority;//点赞显示权限

    public List<String> getVoteStrList() {
        return voteStrList;
    }

    public void setVoteStrList(List<String> voteStrList) {
        this.voteStrList = voteStrList;
    }

    private List<String> voteStrList;   //  投票选项

    public List<EmotionBean> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<EmotionBean> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<AtUserBean> getAtUserList() {
        return atUserList;
    }

    public void setAtUserList(List<AtUserBean> atUserList) {
        this.atUserList = atUserList;
    }

    public CommentCacheBean() {
    }

    /**
     * Text-and-image draft; the audio and vote fields stay null or 0.
     */
    public CommentCacheBean(String content, List<EmotionBean>imageUrl, List<AtUserBean> atUserList) {
        this.imageUrl = imageUrl;
        this.content = content;
        this.atUserList = atUserList;
    }

    /**
     * Text-and-audio draft; all three lists stay null, so readers must handle null rather than an
     * empty list.
     */
    public CommentCacheBean(String content, String audioPath, int audioTime) {
        this.content = content;
        this.audioPath = audioPath;
        this.audioTime = audioTime;

    }

    /**
     * audioTime comes fifth in the arguments but is assigned last. voteStrList and
     * isSelectLikeShowAuthority are not parameters here, so they remain null and 0.
     */
    public CommentCacheBean(String content, List<EmotionBean> imageUrl, List<AtUserBean> atUserList, String audioPath, int audioTime, int voteSelectState, int voteValidDay, String voteTitle, List<CommentVoteBean> voteBeanList) {
        this.imageUrl = imageUrl;
        this.content = content;
        this.atUserList = atUserList;
        this.audioPath = audioPath;
        this.voteSelectState = voteSelectState;
        this.voteTitle = voteTitle;
        this.voteValidDay = voteValidDay;
        this.voteBeanList = voteBeanList;
        this.audioTime = audioTime;
    }

    public List<CommentVoteBean> getVoteBeanList() {
        return voteBeanList;
    }

    public void setVoteBeanList(List<CommentVoteBean> voteBeanList) {
        this.voteBeanList = voteBeanList;
    }

    /**
     * Vote options as beans. voteStrList holds options as strings on its own, and nothing in this
     * class keeps the two lists in step.
     */
    private List<CommentVoteBean> voteBeanList;
}
