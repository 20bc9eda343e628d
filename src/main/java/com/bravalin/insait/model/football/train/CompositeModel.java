/*
 * Holds the composite metric of a training session as ints and serialises it for Android Parcels:
 * a score plus top speed, high-speed run count and sprint count. Every field is primitive, so an
 * unset value reads as 0 and no null handling is needed. The Parcel constructor reads the four
 * ints in the order writeToParcel writes them, after BaseTrainModel's write, which adds nothing.
 */
package com.bravalin.insait.model.football.train;

import android.os.Parcel;
import android.os.Parcelable;

// 综合能力 Model：包括综合能力、最高速度、高速跑次数、冲刺次数
public class CompositeModel extends BaseTrainModel {

    /**
     * 分数, 超过100表示超过六边形区域
     */
    protected int score;

    /**
     * 最高速度
     */
    protected int maxSpeed;

    /**
     * 高速跑次数
     */
    protected int highSpeedRunningCount;

    /**
     * 冲刺次数
     */
    protected int sprintCount;

    /**
     * 分数, 超过100表示超过六边形区域
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * 最高速度
     */
    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    /**
     * 高速跑次数
     */
    public int getHighSpeedRunningCount() {
        return highSpeedRunningCount;
    }

    public void setHighSpeedRunningCount(int highSpeedRunningCount) {
        this.highSpeedRunningCount = highSpeedRunningCount;
    }

    /**
     * 冲刺次数
     */
    public int getSprintCount() {
        return sprintCount;
    }

    public void setSprintCount(int sprintCount) {
        this.sprintCount = sprintCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes nothing, so the four ints below are the whole payload.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.score);
        dest.writeInt(this.maxSpeed);
        dest.writeInt(this.highSpeedRunningCount);
        dest.writeInt(this.sprintCount);
    }

    public CompositeModel() {
    }

    /**
     * Reading order must match writeToParcel exactly: score, maxSpeed, highSpeedRunningCount,
     * sprintCount.
     */
    protected CompositeModel(Parcel in) {
        this.score = in.readInt();
        this.maxSpeed = in.readInt();
        this.highSpeedRunningCount = in.readInt();
        this.sprintCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CompositeModel> CREATOR = new Parcelable.Creator<CompositeModel>() {
        @Override
        public CompositeModel createFromParcel(Parcel source) {
            return new CompositeModel(source);
        }

        @Override
        public CompositeModel[] newArray(int size) {
            return new CompositeModel[size];
        }
    };
}
