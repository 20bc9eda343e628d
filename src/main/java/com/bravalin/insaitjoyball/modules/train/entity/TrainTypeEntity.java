/*
 * Holds the settings for one training run: train type, selected time type, video type, whether the
 * run came from a single tap, and optional activity info. The time type defaults to HALF, and
 * getTrainTime turns it into seconds for callers such as RookieEntity. The object is Parcelable,
 * with enums sent as ordinals and -1 for null.
 */
package com.bravalin.insaitjoyball.modules.train.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.model.BaseModel;

public class TrainTypeEntity extends BaseModel {

    private ETrainType mTrainType;

    /**
     * Defaults to HALF for the one-argument constructor; the other constructors overwrite it, even
     * with null.
     */
    private ETrainTimeType mSelectTrainTimeType = ETrainTimeType.HALF;

    private ETrainVideoType mVideoType;

    private boolean isSingleTrain;//是否是单次点击训练进来的

    private ActivityTrainInfo mActivityTrainInfo;

    public boolean isSingleTrain() {
        return isSingleTrain;
    }

    public void setSingleTrain(boolean singleTrain) {
        isSingleTrain = singleTrain;
    }

    public ActivityTrainInfo getActivityTrainInfo() {
        return mActivityTrainInfo;
    }

    public void setActivityTrainInfo(ActivityTrainInfo activityTrainInfo) {
        mActivityTrainInfo = activityTrainInfo;
    }


    public TrainTypeEntity(ETrainType trainType) {
        this.mTrainType = trainType;
    }

    public TrainTypeEntity(ETrainType trainType, ETrainTimeType selectTrainTimeType) {
        this.mTrainType = trainType;
        this.mSelectTrainTimeType = selectTrainTimeType;
    }

    public TrainTypeEntity(ETrainType type, ETrainTimeType selectTrainTimeType, ETrainVideoType videoType) {
        this.mTrainType = type;
        this.mSelectTrainTimeType = selectTrainTimeType;
        this.mVideoType = videoType;
    }

    public ETrainType getTrainType() {
        return mTrainType;
    }

    public void setTrainType(ETrainType trainType) {
        this.mTrainType = trainType;
    }

    public ETrainTimeType getSelectTrainTimeType() {
        return mSelectTrainTimeType;
    }

    public int getTrainTime(){
        // Gives the second field of the selected time type, or 0 when none is selected.
        return mSelectTrainTimeType!=null? mSelectTrainTimeType.second:0;
    }

    public void setSelectTrainTimeType(ETrainTimeType selectTrainTimeType) {
        this.mSelectTrainTimeType = selectTrainTimeType;
    }

    public ETrainVideoType getTrainVideoType() {
        // A null video type is replaced by NONE on first read and stored, so this getter never
        // returns null.
        if (mVideoType==null){
            mVideoType=ETrainVideoType.NONE;
        }
        return mVideoType;
    }

    public void setTrainVideoType(ETrainVideoType videoType) {
        this.mVideoType = videoType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each enum is written as its ordinal, or -1 for null; the Parcel constructor must read
        // them back in the same order.
        dest.writeInt(this.mTrainType == null ? -1 : this.mTrainType.ordinal());
        dest.writeInt(this.mSelectTrainTimeType == null ? -1 : this.mSelectTrainTimeType.ordinal());
        dest.writeInt(this.mVideoType == null ? -1 : this.mVideoType.ordinal());
        dest.writeByte(this.isSingleTrain ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mActivityTrainInfo, flags);
    }

    protected TrainTypeEntity(Parcel in) {
        int tmpMTrainType = in.readInt();
        this.mTrainType = tmpMTrainType == -1 ? null : ETrainType.values()[tmpMTrainType];
        int tmpMSelectTrainTimeType = in.readInt();
        this.mSelectTrainTimeType = tmpMSelectTrainTimeType == -1 ? null : ETrainTimeType.values()[tmpMSelectTrainTimeType];
        int tmpMVideoType = in.readInt();
        // Unlike the two enums above, a -1 video type is read back as NONE rather than null,
        // matching the getter's default.
        this.mVideoType = tmpMVideoType == -1 ? ETrainVideoType.NONE : ETrainVideoType.values()[tmpMVideoType];
        this.isSingleTrain = in.readByte() != 0;
        this.mActivityTrainInfo = in.readParcelable(ActivityTrainInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<TrainTypeEntity> CREATOR = new Parcelable.Creator<TrainTypeEntity>() {
        @Override
        public TrainTypeEntity createFromParcel(Parcel source) {
            return new TrainTypeEntity(source);
        }

        @Override
        public TrainTypeEntity[] newArray(int size) {
            return new TrainTypeEntity[size];
        }
    };
}
