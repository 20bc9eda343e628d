/*
 * Holds one player's training entry for a ranking and moves it across Android Parcels: name,
 * avatar, score, a Performance breakdown, and start and end times. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel is read back in sequence
 * with no field names. CREATOR is what Android uses to rebuild instances from that stream.
 */
package com.bravalin.insait.model.football.rank;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.model.BaseModel;
import com.bravalin.insait.model.football.train.Performance;

public class PlayerTrainModel extends BaseModel {

    /**
     * 机器昵称
     */
    protected String name;

    /**
     * 头像
     */
    protected String avatar;

    /**
     * 得分
     */
    protected int score;

    /**
     * 各项数据
     */
    protected Performance performance;

    /**
     * Boxed so an absent time can be held as null; writeValue and readValue carry that null
     * through a Parcel.
     */
    protected Integer startTime;
    protected Integer endTime;

    /**
     * 机器昵称
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 头像
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 得分
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * 各项数据
     */
    public Performance getPerformance() {
        return performance;
    }

    public void setPerformance(Performance performance) {
        this.performance = performance;
    }


    public Integer getStartTime() {
        // Reads a null startTime as 0 but leaves the field null, so a later writeToParcel still
        // sends null; for example, an unset start reads as 0 here yet arrives as null after a
        // Parcel round trip.
        return startTime == null ? 0 : startTime;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public Integer getEndTime() {
        return endTime == null ? 0 : endTime;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeInt(this.score);
        // writeParcelable writes the Performance class name before its data, so readParcelable can
        // locate Performance.CREATOR on the other side.
        dest.writeParcelable(this.performance, flags);
        dest.writeValue(this.startTime);
        dest.writeValue(this.endTime);
    }

    public PlayerTrainModel() {
    }

    protected PlayerTrainModel(Parcel in) {
        this.name = in.readString();
        this.avatar = in.readString();
        this.score = in.readInt();
        // Must come after score and before the two times, mirroring the order in writeToParcel.
        this.performance = in.readParcelable(Performance.class.getClassLoader());
        this.startTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endTime = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PlayerTrainModel> CREATOR = new Parcelable.Creator<PlayerTrainModel>() {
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
