/*
 * Mutable record of one player's training entry: nickname, avatar path, score, and start and end
 * times, which can cross component boundaries as a Parcel. The times are nullable so an unset
 * value survives parceling.
 */
package com.bravalin.insait.model.basketball.rank;

import android.os.Parcel;

import com.bravalin.insait.model.BaseModel;

public class PlayerTrainModel extends BaseModel {
    protected String name; // 球员昵称
    protected String avatar; // 球员头像路径
    protected int score; // 得分
    protected Integer startTime; // 开始时间
    protected Integer endTime; // 结束时间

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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Integer getStartTime() {
        // Reports an unset start time as 0, so callers cannot tell a missing time from a zero one;
        // the field itself stays null.
        return startTime != null ? startTime : 0;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public Integer getEndTime() {
        return endTime != null ? endTime : 0;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    public PlayerTrainModel() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeInt(this.score);
        // writeValue tags each Integer with its type, which lets a null time be written and then
        // read back as null by readValue in the constructor.
        dest.writeValue(this.startTime);
        dest.writeValue(this.endTime);
    }

    /**
     * Must read in the same order writeToParcel writes: name, avatar, score, start, end.
     */
    protected PlayerTrainModel(Parcel in) {
        this.name = in.readString();
        this.avatar = in.readString();
        this.score = in.readInt();
        this.startTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endTime = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<PlayerTrainModel> CREATOR = new Creator<PlayerTrainModel>() {
        @Override
        public PlayerTrainModel createFromParcel(Parcel source) {
            return new PlayerTrainModel(source);
        }

        @Override
        public PlayerTrainModel[] newArray(int size) {
            return new PlayerTrainModel[size];
        }
    };
}
