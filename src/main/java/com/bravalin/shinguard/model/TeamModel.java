/*
 * Holds a team record with an id, name, logo URL, local logo path, invite code and creator. It
 * acts as the first level of a wheel-picker linkage: getId supplies the team id, and getSeconds
 * supplies the matches list, whose SGMatchesModel entries form the second level. For parcelling,
 * seven own fields are written after the base data. The matches list is stored as a typed list and
 * rebuilt through SGMatchesModel.CREATOR.
 */
package com.bravalin.shinguard.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.bravalin.insait.model.BaseModel;
import com.bravalin.wheelpicker.entity.LinkageFirst;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamModel extends BaseModel implements LinkageFirst<SGMatchesModel> {

    @SerializedName("id")
    private int teamId;
    private String name;
    private String logo;
    private String logoFilePath;
    private String inviteCode;
    private String creatorId;
    /**
     * getSeconds and getMatches return this same list reference, not a copy. It is null until it
     * is set or filled from JSON or a parcel.
     */
    private List<SGMatchesModel> matches;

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

    /**
     * Both null and "" come back as "", so callers never receive null for the logo.
     */
    public String getLogo() {
        if (TextUtils.isEmpty(logo))
            return "";

        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Local Path
     */
    public String getLogoFilePath() {

        // Same empty-to-"" rule as getLogo, applied to the local file path.
        if (TextUtils.isEmpty(logoFilePath))
            return "";

        return logoFilePath;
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

    public List<SGMatchesModel> getMatches() {
        return matches;
    }

    public void setMatches(List<SGMatchesModel> matches) {
        this.matches = matches;
    }

    @Override
    public Object getId() {
        // The int team id is autoboxed to an Integer to fit the Object return type.
        return this.teamId;
    }

    @Override
    public List<SGMatchesModel> getSeconds() {
        return this.matches;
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
        // writeTypedList writes the element count and then each match through its own
        // writeToParcel. A null list is written as a marker that reads back as null.
        dest.writeTypedList(this.matches);
    }

    public void readFromParcel(Parcel source) {
        this.teamId = source.readInt();
        this.name = source.readString();
        this.logo = source.readString();
        this.logoFilePath = source.readString();
        this.inviteCode = source.readString();
        this.creatorId = source.readString();
        // createTypedArrayList builds a new ArrayList, using SGMatchesModel.CREATOR for each
        // element.
        this.matches = source.createTypedArrayList(SGMatchesModel.CREATOR);
    }

    public TeamModel() {
    }

    protected TeamModel(Parcel in) {
        this.teamId = in.readInt();
        this.name = in.readString();
        this.logo = in.readString();
        this.logoFilePath = in.readString();
        this.inviteCode = in.readString();
        this.creatorId = in.readString();
        this.matches = in.createTypedArrayList(SGMatchesModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeamModel> CREATOR = new Creator<TeamModel>() {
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
