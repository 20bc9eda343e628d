/*
 * Holds one schedule as parsed by Gson and passed between screens as a Parcelable. The team list
 * reads its name, start time, creator id and creator avatar to draw a row and to decide whether
 * the row can be swiped for deletion. getStatusType turns the raw status string into a StatusType,
 * and some getters replace missing text with an empty string.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bravalin.insait.common.enums.StatusType;
import com.bravalin.insait.model.BaseModel;
import com.google.gson.annotations.SerializedName;

public class ScheduleModel extends BaseModel {
    /**
     * JSON id, name and beginTime map to scheduleId, scheduleName and startTime; fields without
     * SerializedName take JSON keys of their own names.
     */
    @SerializedName("id")
    private int scheduleId;

    @SerializedName("name")
    private String scheduleName;

    private int groupId;
    //群聊logo
    private String groupLogo;
    //群聊名称
    private String groupName;

    //赛程分组
    @SerializedName("groupMatchId")
    private String scheduleGroupId;

    //赛程分组名称
    @SerializedName("groupMatchTitle")
    private String scheduleGroupName;

    /**
     * startTime drives the date line of each list row.
     */
    @SerializedName("beginTime")
    private long startTime;

    private long endTime;

    private String status;

    /**
     * Compared with the current user's id to decide whether the row can be swiped and which avatar
     * it loads.
     */
    private String creatorId;

    private String creatorName;

    private String creatorAvatar;

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public StatusType getStatusType() {
        // Precondition: status must not be null, since equals is called on it. Matching is exact
        // and case-sensitive; NOT_START and ENDED map to their constants, and any other value,
        // such as lowercase ended, yields STARTING.
        if (getStatus().equals("NOT_START")) {
            return StatusType.NOT_START;
        }

        if (getStatus().equals("ENDED")) {
            return StatusType.ENDED;
        }

        return StatusType.STARTING;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGroupLogo() {
        // Null and empty both become an empty string, so callers never receive null.
        return TextUtils.isEmpty(groupLogo) ? "" : groupLogo;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorAvatar() {
        // Only null is replaced here; the list row passes the result to the proxy URL lookup.
        return creatorAvatar == null ? "" : creatorAvatar;
    }

    public void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    public String getScheduleGroupId() {
        return scheduleGroupId;
    }

    public void setScheduleGroupId(String scheduleGroupId) {
        this.scheduleGroupId = scheduleGroupId;
    }

    public String getScheduleGroupName() {
        return scheduleGroupName;
    }

    public void setScheduleGroupName(String scheduleGroupName) {
        this.scheduleGroupName = scheduleGroupName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Thirteen fields follow BaseModel's part in this fixed order; readFromParcel and the
        // Parcel constructor read the same sequence, so a new field must be added at the same
        // place in all three.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.scheduleId);
        dest.writeString(this.scheduleName);
        dest.writeInt(this.groupId);
        dest.writeString(this.groupLogo);
        dest.writeString(this.groupName);
        dest.writeString(this.scheduleGroupId);
        dest.writeString(this.scheduleGroupName);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.status);
        dest.writeString(this.creatorId);
        dest.writeString(this.creatorName);
        dest.writeString(this.creatorAvatar);
    }

    /**
     * Refills this instance from a parcel whose read position is at scheduleId; nothing is read
     * for BaseModel.
     */
    public void readFromParcel(Parcel source) {
        this.scheduleId = source.readInt();
        this.scheduleName = source.readString();
        this.groupId = source.readInt();
        this.groupLogo = source.readString();
        this.groupName = source.readString();
        this.scheduleGroupId = source.readString();
        this.scheduleGroupName = source.readString();
        this.startTime = source.readLong();
        this.endTime = source.readLong();
        this.status = source.readString();
        this.creatorId = source.readString();
        this.creatorName = source.readString();
        this.creatorAvatar = source.readString();
    }

    public ScheduleModel() {
    }

    /**
     * Used by CREATOR; like readFromParcel it starts reading at scheduleId.
     */
    protected ScheduleModel(Parcel in) {
        this.scheduleId = in.readInt();
        this.scheduleName = in.readString();
        this.groupId = in.readInt();
        this.groupLogo = in.readString();
        this.groupName = in.readString();
        this.scheduleGroupId = in.readString();
        this.scheduleGroupName = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.status = in.readString();
        this.creatorId = in.readString();
        this.creatorName = in.readString();
        this.creatorAvatar = in.readString();
    }

    public static final Parcelable.Creator<ScheduleModel> CREATOR = new Parcelable.Creator<ScheduleModel>() {
        @Override
        public ScheduleModel createFromParcel(Parcel source) {
            return new ScheduleModel(source);
        }

        @Override
        public ScheduleModel[] newArray(int size) {
            return new ScheduleModel[size];
        }
    };
}
