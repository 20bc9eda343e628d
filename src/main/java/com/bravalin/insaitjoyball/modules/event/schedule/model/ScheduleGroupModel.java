/*
 * Holds one schedule group as parsed by Gson and passed between screens as a Parcelable, and
 * serves as the middle level of a wheel-picker linkage under TeamModel with no third level.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.model.BaseModel;
import com.bravalin.wheelpicker.entity.LinkageSecond;
import com.bravalin.wheelpicker.entity.LinkageThird;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ScheduleGroupModel extends BaseModel implements LinkageSecond<LinkageThird> {
    /**
     * JSON id, title and createdTime fill sdGroupId, sdGroupName and createTime; the picker's
     * getId and getName return the first two.
     */
    @SerializedName("id")
    private String sdGroupId;
    @SerializedName("title")
    private String sdGroupName;

    /**
     * groupId and creatorId have no SerializedName, so Gson fills them from JSON keys of the same
     * names.
     */
    private int groupId;

    @SerializedName("createdTime")
    private long createTime;

    private String creatorId;

    public String getSdGroupId() {
        return sdGroupId;
    }

    public void setSdGroupId(String sdGroupId) {
        this.sdGroupId = sdGroupId;
    }

    public String getSdGroupName() {
        return sdGroupName;
    }

    public void setSdGroupName(String sdGroupName) {
        this.sdGroupName = sdGroupName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Write order is id, name, groupId, createTime, creatorId; readFromParcel and the Parcel
        // constructor must read the same types in the same order, or every later field is misread.
        dest.writeString(this.sdGroupId);
        dest.writeString(this.sdGroupName);
        dest.writeInt(this.groupId);
        dest.writeLong(this.createTime);
        dest.writeString(this.creatorId);
    }

    public void readFromParcel(Parcel source) {
        this.sdGroupId = source.readString();
        this.sdGroupName = source.readString();
        this.groupId = source.readInt();
        this.createTime = source.readLong();
        this.creatorId = source.readString();
    }

    public ScheduleGroupModel() {
    }

    /**
     * Used by CREATOR, which TeamModel relies on to rebuild its scheduleGroups list.
     */
    protected ScheduleGroupModel(Parcel in) {
        this.sdGroupId = in.readString();
        this.sdGroupName = in.readString();
        this.groupId = in.readInt();
        this.createTime = in.readLong();
        this.creatorId = in.readString();
    }

    public static final Parcelable.Creator<ScheduleGroupModel> CREATOR = new Parcelable.Creator<ScheduleGroupModel>() {
        @Override
        public ScheduleGroupModel createFromParcel(Parcel source) {
            return new ScheduleGroupModel(source);
        }

        @Override
        public ScheduleGroupModel[] newArray(int size) {
            return new ScheduleGroupModel[size];
        }
    };

    @Override
    public String getId() {
        return sdGroupId;
    }

    @Override
    public String getName() {
        return sdGroupName;
    }


    @Override
    public List<LinkageThird> getThirds() {
        // A new empty list on each call, so the picker offers nothing below a schedule group.
        return new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
