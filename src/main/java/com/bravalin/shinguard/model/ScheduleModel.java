/*
 * Maps one schedule record from JSON, renaming the keys id, name, groupMatchId, groupMatchTitle
 * and beginTime onto its fields. Several getters (group logo, creator avatar, schedule group name,
 * address) return "" instead of null, so callers can use their results directly. getStatusType
 * turns the raw status string into a StatusType. For parcelling, fifteen own fields are written
 * after the base data. The Parcel constructor and readFromParcel read them in the same sequence,
 * ending with the nested map location.
 */
package com.bravalin.shinguard.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.bravalin.insait.common.enums.StatusType;
import com.bravalin.insait.model.BaseModel;
import com.google.gson.annotations.SerializedName;

public class ScheduleModel extends BaseModel {

    @SerializedName("id")
    private int scheduleId;

    @SerializedName("name")
    private String scheduleName;
    private int groupId;
    private String groupLogo;
    private String groupName;
    @SerializedName("groupMatchId")
    private String scheduleGroupId;
    @SerializedName("groupMatchTitle")
    private String scheduleGroupName;
    /**
     * Filled from the JSON key "beginTime"; endTime below has no annotation and keeps its own name
     * as key.
     */
    @SerializedName("beginTime")
    private long startTime;
    private long endTime;//Ended Time
    private String status;
    private String creatorId;
    private String creatorName;
    private String creatorAvatar;
    private String scheduleType;
    /**
     * Nested location object; getAddress reads its address name and falls back to "" when the
     * object is absent.
     */
    private ScheduleMapLocation mapLocation;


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

    /**
     * Compares the raw status with the enum constant names, case-sensitively. "NOT_START" gives
     * NOT_START and "ENDED" gives ENDED; any other text, such as "ended" or an unknown value,
     * falls through to STARTING. status must be non-null here, because equals is called on it and
     * a null status throws NullPointerException.
     */
    public StatusType getStatusType() {
        if (getStatus().equals(StatusType.NOT_START.name())) {
            return StatusType.NOT_START; // Not started
        } else if (getStatus().equals(StatusType.ENDED.name())) {
            return StatusType.ENDED;// Ended
        } else {
            return StatusType.STARTING;// STARTING
        }
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGroupLogo() {
        // TextUtils.isEmpty treats both null and "" as empty, so either case returns "".
        if (TextUtils.isEmpty(groupLogo))
            return "";

        return groupLogo;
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

        // Only null is replaced; an empty string is returned as it is.
        if (creatorAvatar != null)
            return creatorAvatar;

        return "";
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

        // Same rule as the avatar: null becomes "", and any other value passes through unchanged.
        if (scheduleGroupName != null)
            return scheduleGroupName;

        return "";
    }

    public void setScheduleGroupName(String scheduleGroupName) {
        this.scheduleGroupName = scheduleGroupName;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }


    public String getAddress() {
        if (mapLocation != null)
            return mapLocation.getAddressName();
        return "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base data is written first; the fifteen own fields follow in the order the readers
        // expect.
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
        dest.writeString(this.scheduleType);
        // writeParcelable records the object's class along with its content and accepts a null
        // location, which reads back as null.
        dest.writeParcelable(this.mapLocation, flags);
    }

    /**
     * Must mirror writeToParcel field for field; a swapped pair of same-typed reads would silently
     * put values into the wrong fields.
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
        this.scheduleType = source.readString();
        // The class loader lets readParcelable locate ScheduleMapLocation when it recreates the
        // nested object.
        this.mapLocation = source.readParcelable(ScheduleMapLocation.class.getClassLoader());
    }

    public ScheduleModel() {
    }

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
        this.scheduleType = in.readString();
        this.mapLocation = in.readParcelable(ScheduleMapLocation.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduleModel> CREATOR = new Creator<ScheduleModel>() {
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
