/*
 * Describes one image or video item: source, thumbnail and watermark URLs, key, hash, size, emoji
 * flag, video URL, duration and seek position, plus screen size, left/top offsets and state. It
 * implements Parcelable so the item can pass between Android components. The Parcel constructor
 * and writeToParcel must list the same seventeen fields in the same order. showImageWidth,
 * showImageHeight, itemViewType and itemId are not written, so after a Parcel round trip they come
 * back as 0, 0, -1 and 0.
 */
package com.calmeno.zqcf.javabean.post;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公用的图片
 */

public class CommunalImageBean  implements Parcelable {



    /**
     * 是否是表情，"true" 或 "1" 表示是
     */
    private String isEmoji ;

    private String sourceImg;

    private String thumbImgUrl;

    private String watermarkImg;

    public String getImgKey() {
        return imgKey;
    }

    public void setImgKey(String imgKey) {
        this.imgKey = imgKey;
    }

    private  String imgKey;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    private int width;
    private int height;

    public String getImgHash() {
        return imgHash;
    }

    public void setImgHash(String imgHash) {
        this.imgHash = imgHash;
    }

    private String imgHash;

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    /**
     * Defaults to 2 for instances made with the no-arg constructor. The Parcel constructor
     * overwrites it with whatever value was written.
     */
    private int imgType = 2;

    public long getSeekToPositionMs() {
        return seekToPositionMs;
    }

    public void setSeekToPositionMs(long seekToPositionMs) {
        this.seekToPositionMs = seekToPositionMs;
    }

    /*
    * seekToPositionMs  :跳转到对应的播放位置
    * */
    private long  seekToPositionMs;



    public long getDurationMs() {
        return durationMs;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    private long durationMs ;//视频时长


    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /*
    * videoUrl  视频播放的url
    * */
    private String videoUrl;


    /**
     * Screen size and left/top offsets are parcelled together with state, so they survive being
     * passed to another component.
     */
    private int screenWidth;
    private int screenHeight;
    private int left;
    private int  top;

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    private  int state;

    public int getShowImageWidth() {
        return showImageWidth;
    }

    public void setShowImageWidth(int showImageWidth) {
        this.showImageWidth = showImageWidth;
    }

    public int getShowImageHeight() {
        return showImageHeight;
    }

    public void setShowImageHeight(int showImageHeight) {
        this.showImageHeight = showImageHeight;
    }


    /**
     * These two sizes are not parcelled, so they reset to 0 in a copy rebuilt from a Parcel.
     */
    private  int  showImageWidth;
    private  int  showImageHeight;


    /**
     * -1 is both the starting value and what a copy rebuilt from a Parcel gets, because this field
     * is not written.
     */
    private  int itemViewType = -1 ;

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    private  long  itemId;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    /**
     * Only the exact strings "true" and "1" count. Null, "TRUE", "0" and any other value all give
     * false.
     */
    public boolean isEmoji() {
        return isEmoji != null && ("true".equals(isEmoji) || "1".equals(isEmoji));
    }

    /**
     * Stores the raw string; isEmoji() reports true only if it is "true" or "1".
     */
    public void setEmoji(String emoji) {
        isEmoji = emoji;
    }

    public CommunalImageBean() {
    }

    /**
     * Reads ints, longs and strings by position, so the order must match writeToParcel exactly.
     * One misplaced read shifts every later field.
     */
    protected CommunalImageBean(Parcel in) {
        sourceImg = in.readString();
        thumbImgUrl = in.readString();
        watermarkImg = in.readString();
        imgKey = in.readString();
        width = in.readInt();
        height = in.readInt();
        imgHash = in.readString();
        isEmoji = in.readString();
        imgType = in.readInt();
        seekToPositionMs = in.readLong();
        durationMs = in.readLong();
        videoUrl = in.readString();
        screenWidth = in.readInt();
        screenHeight = in.readInt();
        left = in.readInt();
        top = in.readInt();
        state = in.readInt();
    }

    /**
     * Android uses this creator to rebuild single items and typed arrays from a Parcel.
     */
    public static final Creator<CommunalImageBean> CREATOR = new Creator<CommunalImageBean>() {
        @Override
        public CommunalImageBean createFromParcel(Parcel in) {
            return new CommunalImageBean(in);
        }

        @Override
        public CommunalImageBean[] newArray(int size) {
            return new CommunalImageBean[size];
        }
    };

    public String getSourceImg() {
        return sourceImg;
    }

    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }

    public String getThumbImgUrl() {
        return thumbImgUrl;
    }

    public void setThumbImgUrl(String thumbImgUrl) {
        this.thumbImgUrl = thumbImgUrl;
    }

    public String getWatermarkImg() {
        return watermarkImg;
    }

    public void setWatermarkImg(String watermarkImg) {
        this.watermarkImg = watermarkImg;
    }

    /**
     * 0 declares that no file descriptors are included.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every value written here needs a matching read at the same position in the Parcel
     * constructor, so adding a field means changing both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceImg);
        dest.writeString(thumbImgUrl);
        dest.writeString(watermarkImg);
        dest.writeString(imgKey);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(imgHash);
        dest.writeString(isEmoji);
        dest.writeInt(imgType);
        dest.writeLong(seekToPositionMs);
        dest.writeLong(durationMs);
        dest.writeString(videoUrl);
        dest.writeInt(screenWidth);
        dest.writeInt(screenHeight);
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(state);
    }
}
