/*
 * Holds one training record (its result, time, unit, level and videos) and lets Android carry it
 * between components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, and CREATOR uses that constructor to rebuild an instance from a
 * parcel. The two enum fields travel as their ordinals, with -1 standing for null, so both ends
 * must share the same constant order.
 */
package com.bravalin.insaitjoyball.modules.history.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.model.BaseModel;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;

public class HistoryEntity extends BaseModel {

    public int starNumber;

    public String uuid;    // 每条记录的唯一标记

    public String trainName; // 训练模型名称
    public int trainValue; // 训练成绩
    public long createTime; // 时间点

    public String unitName;// 单位

    // 训练类型和环节
    public ETrainType mETrainType;
    public ETrainTimeType mETrainTimeType;

    public void setVideoIds(String videoIds) {
        this.videoIds = videoIds;
    }
    public String videoIds;
    public boolean isOnlyVideo;

    public String getVideoIds() {
        return videoIds;
    }

    public HistoryEntity(String trainName, String unitName) {
        this.trainName = trainName;
        this.unitName = unitName;
    }

    public HistoryEntity(String trainName, String unitName, ETrainType mETrainType) {
        this.trainName = trainName;
        this.unitName = unitName;
        this.mETrainType = mETrainType;
    }

    /**
     * Leaves trainName, unitName and every other field at its default, so null or zero until set
     * later.
     */
    public HistoryEntity(ETrainType mETrainType, ETrainTimeType mETrainTimeType) {
        this.mETrainType = mETrainType;
        this.mETrainTimeType = mETrainTimeType;
    }

    /**
     * Returns 0 because the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back step by step;
        // adding, removing or moving a field here needs the same change there, or every later
        // field is read from the wrong bytes.
        dest.writeString(this.uuid);
        dest.writeString(this.trainName);
        dest.writeInt(this.trainValue);
        dest.writeLong(this.createTime);
        dest.writeString(this.unitName);
        dest.writeInt(this.starNumber);
        // A null enum is written as -1, any other value as its ordinal.
        dest.writeInt(this.mETrainType == null ? -1 : this.mETrainType.ordinal());
        dest.writeString(this.videoIds);
        dest.writeInt(this.mETrainTimeType == null ? -1 : this.mETrainTimeType.ordinal());
        // The boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isOnlyVideo ? (byte) 1 : (byte) 0);
    }

    protected HistoryEntity(Parcel in) {
        this.uuid = in.readString();
        this.trainName = in.readString();
        this.trainValue = in.readInt();
        this.createTime = in.readLong();
        this.unitName = in.readString();
        this.starNumber = in.readInt();
        int tmpMETrainType = in.readInt();
        // -1 maps back to null; any other value indexes values(), so a parcel written with a
        // different constant order would map to the wrong constant.
        this.mETrainType = tmpMETrainType == -1 ? null : ETrainType.values()[tmpMETrainType];
        this.videoIds = in.readString();
        int tmpMETrainTimeType = in.readInt();
        this.mETrainTimeType = tmpMETrainTimeType == -1 ? null : ETrainTimeType.values()[tmpMETrainTimeType];
        // Any non-zero byte reads back as true.
        this.isOnlyVideo = in.readByte() != 0;
    }

    public static final Parcelable.Creator<HistoryEntity> CREATOR = new Parcelable.Creator<HistoryEntity>() {
        @Override
        public HistoryEntity createFromParcel(Parcel source) {
            return new HistoryEntity(source);
        }

        @Override
        public HistoryEntity[] newArray(int size) {
            return new HistoryEntity[size];
        }
    };
}
