/*
 * Holds the speed part of a training record: a score, the top speed, and counts of high-speed runs
 * and sprints, with accessors and Parcel support.
 */
package com.bravalin.insait.model.football.train;

import android.os.Parcel;
import android.os.Parcelable;

public class SpeedModel extends BaseTrainModel {

    protected int score;
    protected int maxSpeed;/// Int; 本次训练最大速度
    protected int highSpeedRunningCount;/// Int; 高速跑次数
    /**
     * ShinTrainModel.resolveCour fills this from the same sprintCount column that it also copies
     * into StaminaModel.
     */
    protected int sprintCount; /// Int; 本次训练冲刺次数

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getHighSpeedRunningCount() {
        return highSpeedRunningCount;
    }

    public void setHighSpeedRunningCount(int highSpeedRunningCount) {
        this.highSpeedRunningCount = highSpeedRunningCount;
    }

    public int getSprintCount() {
        return sprintCount;
    }

    public void setSprintCount(int sprintCount) {
        this.sprintCount = sprintCount;
    }

    /**
     * This is the factory the platform calls to rebuild a SpeedModel from a Parcel; it passes the
     * Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<SpeedModel> CREATOR = new Parcelable.Creator<SpeedModel>() {
        @Override
        public SpeedModel createFromParcel(Parcel in) {
            return new SpeedModel(in);
        }

        @Override
        public SpeedModel[] newArray(int size) {
            return new SpeedModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its own fields first, and then the four ints follow in the order
        // score, maxSpeed, highSpeedRunningCount, sprintCount.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.score);
        dest.writeInt(this.maxSpeed);
        dest.writeInt(this.highSpeedRunningCount);
        dest.writeInt(this.sprintCount);

    }

    public SpeedModel() {
    }

    /**
     * Reads the four speed ints in the same order in which writeToParcel writes them.
     */
    protected SpeedModel(Parcel in) {
        this.score = in.readInt();
        this.maxSpeed = in.readInt();
        this.highSpeedRunningCount = in.readInt();
        this.sprintCount = in.readInt();

    }
}
