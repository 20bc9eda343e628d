/*
 * Holds the stamina part of a training record: a score, a step count, energy used, distances
 * covered while running, at high speed and while sprinting, a sprint count, and a speed value,
 * with accessors and Parcel support. ShinTrainModel.resolveCour fills every field except
 * speedInMPer from a database row; in the shown code, speedInMPer is set only through its setter
 * or from a Parcel.
 */
package com.bravalin.insait.model.football.train;

import android.os.Parcel;
import android.os.Parcelable;

public class StaminaModel extends BaseTrainModel {

    protected int score;

    protected int steps; /// number;steps
    protected int energyConsumption; ////number; ///CALORIES
    protected int runningDistance;     ///number;
    protected int highSpeedRunningDistance;   ///number;
    protected int sprintDistance;       ///number;
    /**
     * When loaded from the database, this shares its source column with SpeedModel.sprintCount.
     */
    protected int sprintCount;      ///number;
    /**
     * Unlike the other fields this one is private, so subclasses must use getSpeedInMPer and
     * setSpeedInMPer.
     */
    private int speedInMPer;        ///速度，单位为m/s

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getEnergyConsumption() {
        return energyConsumption;
    }

    public void setEnergyConsumption(int energyConsumption) {
        this.energyConsumption = energyConsumption;
    }

    public int getRunningDistance() {
        return runningDistance;
    }

    public void setRunningDistance(int runningDistance) {
        this.runningDistance = runningDistance;
    }

    public int getHighSpeedRunningDistance() {
        return highSpeedRunningDistance;
    }

    public void setHighSpeedRunningDistance(int highSpeedRunningDistance) {
        this.highSpeedRunningDistance = highSpeedRunningDistance;
    }

    public int getSprintDistance() {
        return sprintDistance;
    }

    public void setSprintDistance(int sprintDistance) {
        this.sprintDistance = sprintDistance;
    }


    public int getSpeedInMPer() {
        return speedInMPer;
    }

    public void setSpeedInMPer(int speedInMPer) {
        this.speedInMPer = speedInMPer;
    }

    public int getSprintCount() {
        return sprintCount;
    }

    public void setSprintCount(int sprintCount) {
        this.sprintCount = sprintCount;
    }

    /**
     * This is the factory the platform calls to rebuild a StaminaModel from a Parcel; it passes
     * the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<StaminaModel> CREATOR = new Parcelable.Creator<StaminaModel>() {
        @Override
        public StaminaModel createFromParcel(Parcel in) {
            return new StaminaModel(in);
        }

        @Override
        public StaminaModel[] newArray(int size) {
            return new StaminaModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first, and then eight ints follow in the order the fields are
        // declared, ending with speedInMPer.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.score);
        dest.writeInt(this.steps);
        dest.writeInt(this.energyConsumption);
        dest.writeInt(this.runningDistance);
        dest.writeInt(this.highSpeedRunningDistance);
        dest.writeInt(this.sprintDistance);
        dest.writeInt(this.sprintCount);
        dest.writeInt(this.speedInMPer);

    }

    public StaminaModel() {
    }

    /**
     * Reads the eight stamina ints in the order in which writeToParcel writes them, score first
     * and speedInMPer last; moving a field means changing both methods.
     */
    protected StaminaModel(Parcel in) {
        this.score = in.readInt();
        this.steps = in.readInt();
        this.energyConsumption = in.readInt();
        this.runningDistance = in.readInt();
        this.highSpeedRunningDistance = in.readInt();
        this.sprintDistance = in.readInt();
        this.sprintCount = in.readInt();
        this.speedInMPer = in.readInt();

    }
}
