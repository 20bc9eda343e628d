/*
 * Holds a player summary: id, name, avatar, birthday, host team, city, score and train id. Every
 * field is a String except score, which is a nullable Integer. The class is Parcelable through
 * BaseModel and also declares Serializable. For parcelling, eight own fields are written after the
 * base data, and score goes through writeValue/readValue so that a missing score survives the
 * round trip. The Parcel constructor and readFromParcel read the fields back in writeToParcel's
 * order.
 */
package com.bravalin.shinguard.model;

import android.os.Parcel;

import com.bravalin.insait.model.BaseModel;

import java.io.Serializable;

public class TeamSyncModel extends BaseModel implements Serializable {

    private String playerId;
    private String name;
    private String avatar;
    private String birthday;
    private String hostTeam;
    private String city;
    /**
     * Boxed so that an absent score stays null instead of collapsing to 0.
     */
    private Integer score;
    private String trainId;

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHostTeam() {
        return hostTeam;
    }

    public void setHostTeam(String hostTeam) {
        this.hostTeam = hostTeam;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base data is written before the eight own fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.playerId);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.birthday);
        dest.writeString(this.hostTeam);
        dest.writeString(this.city);
        // writeValue stores a type tag before the value, and a null score is written as a null
        // tag; this keeps null distinct from 0.
        dest.writeValue(this.score);
        dest.writeString(this.trainId);
    }

    /**
     * Reads the own fields in writeToParcel's order; score must stay in seventh place.
     */
    public void readFromParcel(Parcel source) {
        this.playerId = source.readString();
        this.name = source.readString();
        this.avatar = source.readString();
        this.birthday = source.readString();
        this.hostTeam = source.readString();
        this.city = source.readString();
        // readValue returns an Object that is cast back to Integer; a null tag yields null.
        this.score = (Integer) source.readValue(Integer.class.getClassLoader());
        this.trainId = source.readString();
    }

    public TeamSyncModel() {
    }

    protected TeamSyncModel(Parcel in) {
        this.playerId = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.birthday = in.readString();
        this.hostTeam = in.readString();
        this.city = in.readString();
        this.score = (Integer) in.readValue(Integer.class.getClassLoader());
        this.trainId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeamSyncModel> CREATOR = new Creator<TeamSyncModel>() {
        @Override
        public TeamSyncModel createFromParcel(Parcel source) {
            return new TeamSyncModel(source);
        }

        @Override
        public TeamSyncModel[] newArray(int size) {
            return new TeamSyncModel[size];
        }
    };
}
