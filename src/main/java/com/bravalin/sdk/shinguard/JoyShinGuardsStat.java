/*
 * Holds one set of shin-guard activity statistics and carries it between Android components as a
 * Parcelable. convertFromStats builds an instance from a raw ShinGuardStats record, rescaling some
 * values and deriving others from the wearer's weight and height. mergeStats folds another
 * instance into this one, summing totals and keeping peaks. writeToParcel, readFromParcel and the
 * Parcel constructor share one fixed field order, so all three must change together. The six score
 * fields are filled only through their setters or a parcel; neither convertFromStats nor
 * mergeStats touches them.
 */
package com.bravalin.sdk.shinguard;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.sdk.shinguard.algorithm.ShinGuardStats;

public class JoyShinGuardsStat implements Parcelable {

    private int stepCount;
    private int distance;
    private int highSpeedDistance;
    private int sprintDistance;
    private int energy;
    private int maximumSpeed;
    private int highSpeedCount;
    private int sprintCount;
    private int maximumPower;
    private double maximumAcceleration;
    /**
     * Share of all kicks made with each foot, rounded to two decimals, with the right ratio taken
     * as one minus the left; both stay 0 until at least one kick is counted.
     */
    private double leftFootednessRatio;
    private double rightFootednessRatio;
    private int leftKicks;
    private int rightKicks;
    private int turnCount;
    private int jumpCount;
    private double maximumJumpHeight;
    private int totalTime;
    private int staminaScore;
    private int speedScore;
    private int strengthScore;
    private int explosivenessScore;
    private int balanceScore;
    private int totalScore;

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getHighSpeedDistance() {
        return highSpeedDistance;
    }

    public void setHighSpeedDistance(int highSpeedDistance) {
        this.highSpeedDistance = highSpeedDistance;
    }

    public int getSprintDistance() {
        return sprintDistance;
    }

    public void setSprintDistance(int sprintDistance) {
        this.sprintDistance = sprintDistance;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public int getMaximumSpeed() {
        return maximumSpeed;
    }

    public void setMaximumSpeed(int maximumSpeed) {
        this.maximumSpeed = maximumSpeed;
    }

    public int getHighSpeedCount() {
        return highSpeedCount;
    }

    public void setHighSpeedCount(int highSpeedCount) {
        this.highSpeedCount = highSpeedCount;
    }

    public int getSprintCount() {
        return sprintCount;
    }

    public void setSprintCount(int sprintCount) {
        this.sprintCount = sprintCount;
    }

    public int getMaximumPower() {
        return maximumPower;
    }

    public void setMaximumPower(int maximumPower) {
        this.maximumPower = maximumPower;
    }

    public double getMaximumAcceleration() {
        return maximumAcceleration;
    }

    public void setMaximumAcceleration(double maximumAcceleration) {
        this.maximumAcceleration = maximumAcceleration;
    }

    public double getLeftFootednessRatio() {
        return leftFootednessRatio;
    }

    public void setLeftFootednessRatio(double leftFootednessRatio) {
        this.leftFootednessRatio = leftFootednessRatio;
    }

    public double getRightFootednessRatio() {
        return rightFootednessRatio;
    }

    public void setRightFootednessRatio(double rightFootednessRatio) {
        this.rightFootednessRatio = rightFootednessRatio;
    }

    public int getLeftKicks() {
        return leftKicks;
    }

    public void setLeftKicks(int leftKicks) {
        this.leftKicks = leftKicks;
    }

    public int getRightKicks() {
        return rightKicks;
    }

    public void setRightKicks(int rightKicks) {
        this.rightKicks = rightKicks;
    }

    public int getTurnCount() {
        return turnCount;
    }

    public void setTurnCount(int turnCount) {
        this.turnCount = turnCount;
    }

    public int getJumpCount() {
        return jumpCount;
    }

    public void setJumpCount(int jumpCount) {
        this.jumpCount = jumpCount;
    }

    public double getMaximumJumpHeight() {
        return maximumJumpHeight;
    }

    public void setMaximumJumpHeight(double maximumJumpHeight) {
        this.maximumJumpHeight = maximumJumpHeight;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getStaminaScore() {
        return staminaScore;
    }

    public void setStaminaScore(int staminaScore) {
        this.staminaScore = staminaScore;
    }

    public int getSpeedScore() {
        return speedScore;
    }

    public void setSpeedScore(int speedScore) {
        this.speedScore = speedScore;
    }

    public int getStrengthScore() {
        return strengthScore;
    }

    public void setStrengthScore(int strengthScore) {
        this.strengthScore = strengthScore;
    }

    public int getExplosivenessScore() {
        return explosivenessScore;
    }

    public void setExplosivenessScore(int explosivenessScore) {
        this.explosivenessScore = explosivenessScore;
    }

    public int getBalanceScore() {
        return balanceScore;
    }

    public void setBalanceScore(int balanceScore) {
        this.balanceScore = balanceScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Builds a fresh stat from a raw record and only reads that record. Weight feeds the energy
     * estimate, and height decides whether peak power is scaled down.
     */
    public static JoyShinGuardsStat convertFromStats(ShinGuardStats v2Stat, int weight, int height) {
        JoyShinGuardsStat stat = new JoyShinGuardsStat();

        stat.stepCount = v2Stat.stepCount;
        // Raw distance is scaled to 80 percent and rounded, so 1250 becomes 1000. The high-speed
        // and sprint distances are then capped at this scaled value, so neither exceeds the total.
        stat.distance = Math.round(v2Stat.distance * 0.8f);
        stat.highSpeedDistance = Math.min(v2Stat.highSpeedDistance, stat.distance);
        stat.sprintDistance = Math.min(v2Stat.sprintDistance, stat.distance);

        // Energy is scaled distance times weight times 0.001036, rounded; distance 1000 and weight
        // 60 give 62.16, stored as 62. The distance-weight product is an int multiplication done
        // before the float factor applies.
        stat.energy = Math.round(stat.distance * weight * 0.001036f);

        stat.maximumSpeed = v2Stat.maximumSpeed;
        stat.highSpeedCount = v2Stat.highSpeedCount;
        stat.sprintCount = v2Stat.sprintCount;

        // Heights strictly between 0 and 155 divide raw peak power by 2.4 and round, so 120
        // becomes 50. A height of 0 or below, or of 155 and above, keeps the raw value.
        if (height > 0 && height < 155) {
            stat.maximumPower = Math.round(v2Stat.maximumPower / 2.4f);
        } else {
            stat.maximumPower = v2Stat.maximumPower;
        }

        stat.maximumAcceleration = v2Stat.maximumAcceleration;

        stat.leftKicks = v2Stat.leftKicks;
        stat.rightKicks = v2Stat.rightKicks;
        // Summed as a double so the division below is floating point rather than integer division.
        double totalKicks = stat.leftKicks + stat.rightKicks;

        if (totalKicks > 0) {
            // The left share is rounded to two places: 3 left and 1 right kick give round(75) /
            // 100.0 = 0.75 and a right share of 0.25. With no kicks, both ratios stay at their
            // default of 0.
            stat.leftFootednessRatio = Math.round(stat.leftKicks / totalKicks * 100) / 100.0;
            stat.rightFootednessRatio = 1 - stat.leftFootednessRatio;
        }

        stat.turnCount = v2Stat.turnCount;
        stat.jumpCount = v2Stat.jumpCount;
        // Raw jump height is divided by 10. Values of 0.2 or more then gain a random amount in [0,
        // 0.1), and values from 0.1 up to 0.2 gain 0.05 plus such an amount. Values below 0.1 are
        // kept as they are, and a raw value of 1 ends in [0.15, 0.25).
        double jumpHeight = v2Stat.maximumJumpHeight / 10.0;
        if (jumpHeight >= 0.2) {
            jumpHeight += (Math.random() / 10);
        } else if (jumpHeight >= 0.1) {
            jumpHeight += (0.05 + Math.random() / 10);
        }
        stat.maximumJumpHeight = jumpHeight;

        // Applies only when scaled distance is over 1000 and the average sprint length is under 3.
        // With a sprint count of 0, the double division gives infinity or NaN, the comparison is
        // false and nothing changes.
        if (stat.distance > 1000 && (stat.sprintDistance * 1.0) / stat.sprintCount < 3) {
            for (int i = 0; i < stat.sprintCount; i++) {
                // The compound assignment narrows back to int, so each pass adds exactly 3 and the
                // random fraction is dropped; 4 sprints totalling 8 become 20.
                stat.sprintDistance += (3 + Math.random());
            }
        }

        stat.totalTime = v2Stat.totalTime;

        return stat;
    }

    /**
     * Combines another stat into this one and only reads the argument. Step, distance, energy,
     * count and time fields are summed, and the speed, power, acceleration and jump-height peaks
     * keep the larger value.
     */
    public void mergeStats(JoyShinGuardsStat stat) {
        stepCount += stat.stepCount;
        distance += stat.distance;
        highSpeedDistance += stat.highSpeedDistance;
        sprintDistance += stat.sprintDistance;

        energy += stat.energy;

        maximumSpeed = Math.max(maximumSpeed, stat.maximumSpeed);
        highSpeedCount += stat.highSpeedCount;
        sprintCount += stat.sprintCount;

        maximumPower = Math.max(maximumPower, stat.maximumPower);

        maximumAcceleration = Math.max(maximumAcceleration, stat.maximumAcceleration);

        leftKicks += stat.leftKicks;
        rightKicks += stat.rightKicks;
        double totalKicks = leftKicks + rightKicks;
        // Ratios are rebuilt from the combined kick totals rather than averaged, so the side of
        // the merge with more kicks weighs more. If both totals are still 0, the previous ratios
        // stay.
        if (totalKicks > 0) {
            leftFootednessRatio = Math.round(leftKicks / totalKicks * 100) / 100.0;
            rightFootednessRatio = 1 - leftFootednessRatio;
        }

        turnCount += stat.turnCount;
        jumpCount += stat.jumpCount;
        maximumJumpHeight = Math.max(maximumJumpHeight, stat.maximumJumpHeight);

        totalTime += stat.totalTime;
    }

    /**
     * Returns 0 because the parcel holds only plain numbers and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 24 fields, 20 ints and 4 doubles, in declaration order. The readers must take
     * them back in the same order and type, or every later value shifts. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stepCount);
        dest.writeInt(distance);
        dest.writeInt(highSpeedDistance);
        dest.writeInt(sprintDistance);
        dest.writeInt(energy);
        dest.writeInt(maximumSpeed);
        dest.writeInt(highSpeedCount);
        dest.writeInt(sprintCount);
        dest.writeInt(maximumPower);
        dest.writeDouble(maximumAcceleration);
        dest.writeDouble(leftFootednessRatio);
        dest.writeDouble(rightFootednessRatio);
        dest.writeInt(leftKicks);
        dest.writeInt(rightKicks);
        dest.writeInt(turnCount);
        dest.writeInt(jumpCount);
        dest.writeDouble(maximumJumpHeight);
        dest.writeInt(totalTime);
        dest.writeInt(staminaScore);
        dest.writeInt(speedScore);
        dest.writeInt(strengthScore);
        dest.writeInt(explosivenessScore);
        dest.writeInt(balanceScore);
        dest.writeInt(totalScore);
    }

    /**
     * Overwrites every field of an existing instance in write order, as the Parcel constructor
     * does for a new one.
     */
    public void readFromParcel(Parcel source) {
        this.stepCount = source.readInt();
        this.distance = source.readInt();
        this.highSpeedDistance = source.readInt();
        this.sprintDistance = source.readInt();
        this.energy = source.readInt();
        this.maximumSpeed = source.readInt();
        this.highSpeedCount = source.readInt();
        this.sprintCount = source.readInt();
        this.maximumPower = source.readInt();
        this.maximumAcceleration = source.readDouble();
        this.leftFootednessRatio = source.readDouble();
        this.rightFootednessRatio = source.readDouble();
        this.leftKicks = source.readInt();
        this.rightKicks = source.readInt();
        this.turnCount = source.readInt();
        this.jumpCount = source.readInt();
        this.maximumJumpHeight = source.readDouble();
        this.totalTime = source.readInt();
        this.staminaScore = source.readInt();
        this.speedScore = source.readInt();
        this.strengthScore = source.readInt();
        this.explosivenessScore = source.readInt();
        this.balanceScore = source.readInt();
        this.totalScore = source.readInt();
    }

    /**
     * Leaves every field at 0, the starting state that convertFromStats fills in and mergeStats
     * adds to.
     */
    public JoyShinGuardsStat() {
    }

    protected JoyShinGuardsStat(Parcel in) {
        this.stepCount = in.readInt();
        this.distance = in.readInt();
        this.highSpeedDistance = in.readInt();
        this.sprintDistance = in.readInt();
        this.energy = in.readInt();
        this.maximumSpeed = in.readInt();
        this.highSpeedCount = in.readInt();
        this.sprintCount = in.readInt();
        this.maximumPower = in.readInt();
        this.maximumAcceleration = in.readDouble();
        this.leftFootednessRatio = in.readDouble();
        this.rightFootednessRatio = in.readDouble();
        this.leftKicks = in.readInt();
        this.rightKicks = in.readInt();
        this.turnCount = in.readInt();
        this.jumpCount = in.readInt();
        this.maximumJumpHeight = in.readDouble();
        this.totalTime = in.readInt();
        this.staminaScore = in.readInt();
        this.speedScore = in.readInt();
        this.strengthScore = in.readInt();
        this.explosivenessScore = in.readInt();
        this.balanceScore = in.readInt();
        this.totalScore = in.readInt();
    }

    /**
     * Lets Android rebuild instances and arrays from a parcel through the protected Parcel
     * constructor.
     */
    public static final Creator<JoyShinGuardsStat> CREATOR = new Creator<JoyShinGuardsStat>() {
        @Override
        public JoyShinGuardsStat createFromParcel(Parcel source) {
            return new JoyShinGuardsStat(source);
        }

        @Override
        public JoyShinGuardsStat[] newArray(int size) {
            return new JoyShinGuardsStat[size];
        }
    };

}
