/*
 * Holds a player's overall score and five attribute scores as doubles and lets them travel in an
 * Intent or Bundle through Parcelable. The class exposes only getters, and a no-argument instance
 * has every score at 0.0. Writing and reading go field by field in one fixed order, and CREATOR
 * rebuilds an instance from that stream.
 */
package com.bravalin.insaitjoyball.modules.setting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A player's shin-guard score: the overall score and the five attribute scores.
 */
public class InsaitPlayerScore implements Parcelable {
    private double sumScore;
    private double staminaScore;
    private double balanceScore;
    private double explosivenessScore;
    private double speedScore;
    private double strengthScore;

    public double getSumScore() {
        return sumScore;
    }

    public double getStaminaScore() {
        return staminaScore;
    }

    public double getBalanceScore() {
        return balanceScore;
    }

    public double getExplosivenessScore() {
        return explosivenessScore;
    }

    public double getSpeedScore() {
        return speedScore;
    }

    public double getStrengthScore() {
        return strengthScore;
    }

    public InsaitPlayerScore() {
    }

    /**
     * Reads must follow the exact order of writeToParcel: sum, stamina, balance, explosiveness,
     * speed, strength; swapping two lines moves values into the wrong fields with no error, since
     * every value is a double.
     */
    protected InsaitPlayerScore(Parcel in) {
        sumScore = in.readDouble();
        staminaScore = in.readDouble();
        balanceScore = in.readDouble();
        explosivenessScore = in.readDouble();
        speedScore = in.readDouble();
        strengthScore = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(sumScore);
        dest.writeDouble(staminaScore);
        dest.writeDouble(balanceScore);
        dest.writeDouble(explosivenessScore);
        dest.writeDouble(speedScore);
        dest.writeDouble(strengthScore);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild parceled instances and arrays of them.
     */
    public static final Creator<InsaitPlayerScore> CREATOR = new Creator<InsaitPlayerScore>() {
        @Override
        public InsaitPlayerScore createFromParcel(Parcel in) {
            return new InsaitPlayerScore(in);
        }

        @Override
        public InsaitPlayerScore[] newArray(int size) {
            return new InsaitPlayerScore[size];
        }
    };
}
