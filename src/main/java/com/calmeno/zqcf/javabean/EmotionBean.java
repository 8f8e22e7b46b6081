/*
 * Holds one emoticon or image entry, filled either by Gson from JSON or by one of the
 * constructors. Gson maps the JSON keys imgKey, thumbImgUrl, status and imgUrl onto differently
 * named fields through @SerializedName, while id, imgType and isEmoji match by their own field
 * names. Each constructor with arguments sets emotionImageType to a fixed tag (1, 2 or 3) that
 * depends on which fields it fills, so code reading the bean can branch on that tag.
 */
package com.calmeno.zqcf.javabean;

import com.google.gson.annotations.SerializedName;

/**
 * 表情实体类
 */
public class EmotionBean {

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;

    public String getEmotionKey() {
        return emotionKey;
    }

    public void setEmotionKey(String emotionKey) {
        this.emotionKey = emotionKey;
    }

    @SerializedName("imgKey")
    private String emotionKey;

    public String getImageBreviaryUrl() {
        return imageBreviaryUrl;
    }

    public void setImageBreviaryUrl(String imageBreviaryUrl) {
        this.imageBreviaryUrl = imageBreviaryUrl;
    }


    @SerializedName("thumbImgUrl")
    private String imageBreviaryUrl;


    public int getEmotionImageOperationType() {
        return emotionImageOperationType;
    }

    public void setEmotionImageOperationType(int emotionImageOperationType) {
        this.emotionImageOperationType = emotionImageOperationType;
    }

    /**
     * The JSON key status lands in emotionImageOperationType, so renaming this field keeps the
     * wire format, but removing the annotation would change it.
     */
    @SerializedName("status")
    private int emotionImageOperationType;

    public EmotionBean() {
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    private int imgType;

    /**
     * Only the tag is set here; every other field keeps its default of 0, false or null.
     */
    public EmotionBean(int emotionImageType) {
        this.emotionImageType = emotionImageType;
    }

    /**
     * Tag 1 pairs a key with a resource id and leaves the URL fields null. Calling with a String
     * and an int picks this overload rather than the two-String one.
     */
    public EmotionBean(String emotionKey, int emotionResId) {
        this.emotionImageType = 1;
        this.emotionKey = emotionKey;
        this.emotionResId = emotionResId;
    }

    /**
     * Tag 3 carries only the two URLs, so emotionKey stays null and id stays 0.
     */
    public EmotionBean(String imageBreviaryUrl,String imageMasterUrl) {
        this.emotionImageType = 3;
        this.imageBreviaryUrl = imageBreviaryUrl;
        this.imageMasterUrl = imageMasterUrl;
    }

    /**
     * Tag 2 fills every field except emotionResId, imgType, isEmoji and isSelect.
     */
    public EmotionBean(String emotionKey, String imageBreviaryUrl, String imageMasterUrl, int emotionImageOperationType,int id) {
        this.emotionImageType = 2;
        this.emotionKey = emotionKey;
        this.imageBreviaryUrl = imageBreviaryUrl;
        this.imageMasterUrl = imageMasterUrl;
        this.emotionImageOperationType = emotionImageOperationType;
        this.id = id;
    }

    public int getEmotionResId() {
        return emotionResId;
    }

    public void setEmotionResId(int emotionResId) {
        this.emotionResId = emotionResId;
    }

    public String getImageMasterUrl() {
        return imageMasterUrl;
    }

    public void setImageMasterUrl(String imageMasterUrl) {
        this.imageMasterUrl = imageMasterUrl;
    }

    @SerializedName("imgUrl")
    private String imageMasterUrl;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Selection state starts false and has no annotation, so Gson would fill it only from a JSON
     * key named isSelect.
     */
    private boolean isSelect = false;
    private int emotionResId;
    private int emotionImageType;


    public int getEmotionImageType() {
        return emotionImageType;
    }

    public void setEmotionImageType(int emotionImageType) {
        this.emotionImageType = emotionImageType;
    }

    public String getIsEmoji() {
        return isEmoji;
    }

    public void setIsEmoji(String isEmoji) {
        this.isEmoji = isEmoji;
    }

    private String isEmoji;
}
