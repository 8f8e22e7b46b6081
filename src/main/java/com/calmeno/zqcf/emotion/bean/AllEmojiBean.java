/*
 * Holds one emoji group for the emotion panel. It carries an id, its list of EmotionBean entries,
 * an int new flag, a cover image URL and a checked flag, all read and written through plain
 * getters and setters with no validation.
 */
package com.calmeno.zqcf.emotion.bean;

import com.calmeno.zqcf.javabean.EmotionBean;

import java.util.List;

public class AllEmojiBean {
    private int id;
    private List<EmotionBean> emojiVoList;
    private int isNew;
    private String coverImgUrl;
    private boolean isChecked;

    public AllEmojiBean() {

    }

    /**
     * Sets only id, list and isNew, so coverImgUrl stays null and isChecked false until their
     * setters run; the list reference is stored as passed.
     */
    public AllEmojiBean(int id, List<EmotionBean> emojiVoList, int isNew) {
        this.id = id;
        this.isNew = isNew;
        this.emojiVoList = emojiVoList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public List<EmotionBean> getEmojiVoList() {
        return emojiVoList;
    }

    public void setEmojiVoList(List<EmotionBean> emojiVoList) {
        this.emojiVoList = emojiVoList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
