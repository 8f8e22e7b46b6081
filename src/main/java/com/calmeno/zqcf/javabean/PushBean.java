/*
 * Carries a push message's type, data id, data user id and selection type as four ints, so it can
 * pass between Android components as a Parcelable. writeToParcel, the Parcel constructor and
 * readFromParcel must use the same field order, because a Parcel stores values by position and not
 * by name.
 */
package com.calmeno.zqcf.javabean;

import android.os.Parcel;
import android.os.Parcelable;

public class PushBean implements Parcelable {

    /**
     * Reads in the order writeToParcel writes: pushType, dataId, dataUserId, selectType. Swapping
     * two reads would silently exchange their values.
     */
    protected PushBean(Parcel in) {
        pushType = in.readInt();
        dataId = in.readInt();
        dataUserId = in.readInt();
        selectType = in.readInt();
    }

    /**
     * Android uses this creator to rebuild single instances and typed arrays when it unparcels
     * them.
     */
    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel in) {
            return new PushBean(in);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };


    public PushBean() {
    }

    public PushBean(int pushType) {
        this.pushType = pushType;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    private  int selectType ;

    public int getPushType() {
        return pushType;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public int getDataUserId() {
        return dataUserId;
    }

    public void setDataUserId(int dataUserId) {
        this.dataUserId = dataUserId;
    }

    private int pushType;

    private int dataId;

    private int dataUserId;
    public void setPushType(int pushType) {
        this.pushType = pushType;
    }
    @Override
    public int describeContents() {
        // 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pushType);
        dest.writeInt(dataId);
        dest.writeInt(dataUserId);
        dest.writeInt(selectType);
    }

    /**
     * Uses the same sequence as the Parcel constructor, but refills an existing instance instead
     * of making a new one.
     */
    public void readFromParcel(Parcel source) {
        pushType = source.readInt();
        dataId = source.readInt();
        dataUserId = source.readInt();
        selectType = source.readInt();
    }
}
