/*
 * Holds one team as parsed by Gson and passed between screens as a Parcelable, carrying its
 * schedule groups as nested ScheduleGroupModel items. It is the top level of a wheel-picker
 * linkage whose second level is the scheduleGroups list, and the schedule fragment takes its team
 * id from it.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bravalin.insait.model.BaseModel;
import com.bravalin.wheelpicker.entity.LinkageFirst;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamModel extends BaseModel implements LinkageFirst<ScheduleGroupModel> {
    /**
     * JSON id fills teamId; getId returns it boxed as an Integer for the picker.
     */
    @SerializedName("id")
    private int teamId;

    private String name;

    private String logo;

    private String logoFilePath;

    private String inviteCode;

    private String creatorId;

    /**
     * Null when the JSON has no such key; getSeconds hands it to the picker unchanged.
     */
    private List<ScheduleGroupModel> scheduleGroups;

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        // Null or empty both come back as an empty string, and getLogoFilePath below does the
        // same.
        return TextUtils.isEmpty(logo) ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoFilePath() {
        return TextUtils.isEmpty(logoFilePath) ? "" : logoFilePath;
    }

    public void setLogoFilePath(String logoFilePath) {
        this.logoFilePath = logoFilePath;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public List<ScheduleGroupModel> getScheduleGroups() {
        return scheduleGroups;
    }

    public void setScheduleGroups(List<ScheduleGroupModel> scheduleGroups) {
        this.scheduleGroups = scheduleGroups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Object getId() {
        return teamId;
    }

    @Override
    public List<ScheduleGroupModel> getSeconds() {
        return scheduleGroups;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.teamId);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.logoFilePath);
        dest.writeString(this.inviteCode);
        dest.writeString(this.creatorId);
        // Nested groups are written through their own writeToParcel; a null list is written as a
        // marker that createTypedArrayList reads back as null, so null survives the round trip.
        dest.writeTypedList(this.scheduleGroups);
    }

    public void readFromParcel(Parcel source) {
        this.teamId = source.readInt();
        this.name = source.readString();
        this.logo = source.readString();
        this.logoFilePath = source.readString();
        this.inviteCode = source.readString();
        this.creatorId = source.readString();
        // Reads fields in the order writeToParcel writes them after BaseModel's part, rebuilding
        // each group with ScheduleGroupModel.CREATOR.
        this.scheduleGroups = source.createTypedArrayList(ScheduleGroupModel.CREATOR);
    }

    public TeamModel() {
    }

    /**
     * Used by CREATOR; starts reading at teamId.
     */
    protected TeamModel(Parcel in) {
        this.teamId = in.readInt();
        this.name = in.readString();
        this.logo = in.readString();
        this.logoFilePath = in.readString();
        this.inviteCode = in.readString();
        this.creatorId = in.readString();
        this.scheduleGroups = in.createTypedArrayList(ScheduleGroupModel.CREATOR);
    }

    public static final Parcelable.Creator<TeamModel> CREATOR = new Parcelable.Creator<TeamModel>() {
        @Override
        public TeamModel createFromParcel(Parcel source) {
            return new TeamModel(source);
        }

        @Override
        public TeamModel[] newArray(int size) {
            return new TeamModel[size];
        }
    };
}
