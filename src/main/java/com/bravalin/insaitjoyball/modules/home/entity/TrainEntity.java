/*
 * A training record model that is stored as a local table row and passed between Android
 * components as a Parcelable. resolveCour fills only the identity, timestamp and upload columns
 * from a cursor. Video state, video ids, activity info and train type are set through setters.
 * writeToParcel and the Parcel constructor carry every field, so the two must keep the same field
 * order.
 */
package com.bravalin.insaitjoyball.modules.home.entity;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.model.BaseModel;
import com.bravalin.insaitjoyball.modules.train.entity.ActivityTrainInfo;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;

public class TrainEntity extends BaseModel {
    public long localId;//这条记录在表里 对应的位置  主键
    public String id;//平台服务器的 id
    public String userId;//用户Id，平台服务器的
    public long createTime;//创建时间
    public long updateTime;//更新时间

    public boolean isUploaded;//是否已上传服务器

    protected int videoState;//视频上传状态
    protected String videoIds;//视频id
    protected ActivityTrainInfo mActivityTrainInfo;//活动信息数据
    /**
     * This field only travels through the parcel. getActivityId does not read it and instead
     * returns the id held in mActivityTrainInfo.
     */
    protected String activityId;//活动 id
    protected TrainTypeEntity mTrainTypeEntity;

    public String getActivityId() {
        // Returns null until setActivityTrainInfo has been given a non-null value.
        if (mActivityTrainInfo != null) {
            return mActivityTrainInfo.activityId;
        }
        return null;
    }

    public ActivityTrainInfo getActivityTrainInfo() {
        return mActivityTrainInfo;
    }

    public void setActivityTrainInfo(ActivityTrainInfo activityTrainInfo) {
        mActivityTrainInfo = activityTrainInfo;
    }

    public int getVideoState() {
        return videoState;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    public String getVideoIds() {
        return videoIds;
    }

    public void setVideoIds(String videoIds) {
        this.videoIds = videoIds;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public TrainTypeEntity getTrainTypeEntity() {
        return mTrainTypeEntity;
    }

    public ETrainType getTrainType() {
        // Returns null when no train type entity has been set, so callers must check the result
        // before using it.
        if (mTrainTypeEntity != null) {
            return mTrainTypeEntity.getTrainType();
        }
        return null;
    }

    public void setTrainTypeEntity(TrainTypeEntity trainTypeEntity) {
        mTrainTypeEntity = trainTypeEntity;
    }

    public ETrainTimeType getTrainTimeType() {
        // Unlike getTrainType, this never returns null on its own. Without a type entity it falls
        // back to HALF.
        if (mTrainTypeEntity != null) {
            return mTrainTypeEntity.getSelectTrainTimeType();
        }

        return ETrainTimeType.HALF;
    }

    public TrainEntity() {
    }

    public void resolveCour(Cursor cursor) {
        // The cursor must contain all six named columns. The _id column is read with getInt, so it
        // is taken as an int before being widened to the long localId.
        localId = cursor.getInt(cursor.getColumnIndex("_id"));
        id = cursor.getString(cursor.getColumnIndex("id"));
        userId = cursor.getString(cursor.getColumnIndex("userId"));
        createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
        updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
        // Only a stored value of 1 counts as uploaded. The parcel path reads any non-zero byte as
        // true.
        isUploaded = cursor.getInt(cursor.getColumnIndex("isUploaded")) == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must stay in the same order and type as the reads in the Parcel
        // constructor, or every later field is read from the wrong offset.
        dest.writeLong(this.localId);
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeByte(this.isUploaded ? (byte) 1 : (byte) 0);
        dest.writeString(this.videoIds);
        dest.writeInt(this.videoState);
        dest.writeParcelable(this.mActivityTrainInfo, flags);
        dest.writeString(this.activityId);
        dest.writeParcelable(this.mTrainTypeEntity, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected TrainEntity(Parcel in) {
        // Reads fields in exactly the order writeToParcel wrote them. The nested parcelables are
        // read with their own class loaders so their CREATORs can be found.
        this.localId = in.readLong();
        this.id = in.readString();
        this.userId = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.isUploaded = in.readByte() != 0;
        this.videoIds = in.readString();
        this.videoState = in.readInt();
        this.mActivityTrainInfo = in.readParcelable(ActivityTrainInfo.class.getClassLoader());
        this.activityId = in.readString();
        this.mTrainTypeEntity = in.readParcelable(TrainTypeEntity.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild the entity and its arrays from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<TrainEntity> CREATOR = new Parcelable.Creator<TrainEntity>() {
        @Override
        public TrainEntity createFromParcel(Parcel source) {
            return new TrainEntity(source);
        }

        @Override
        public TrainEntity[] newArray(int size) {
            return new TrainEntity[size];
        }
    };
}
