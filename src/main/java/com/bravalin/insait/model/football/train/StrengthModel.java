/*
 * Holds the strength part of a training record, a score and a maximum kick power, with accessors
 * and Parcel support.
 */
package com.bravalin.insait.model.football.train;

import android.os.Parcel;
import android.os.Parcelable;

public class StrengthModel extends BaseTrainModel {

    protected int score; /// Int ： 力量评分
    /**
     * ShinTrainModel.resolveCour loads this from the maxLegStrength column.
     */
    protected int maxKickPower; /// Int; 表示本次测量中最大腿力度

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getMaxKickPower() {
        return maxKickPower;
    }

    public void setMaxKickPower(int maxKickPower) {
        this.maxKickPower = maxKickPower;
    }

    /**
     * This is the factory that rebuilds a StrengthModel from a Parcel by calling the protected
     * constructor.
     */
    public static final Parcelable.Creator<StrengthModel> CREATOR = new Parcelable.Creator<StrengthModel>() {
        @Override
        public StrengthModel createFromParcel(Parcel in) {
            return new StrengthModel(in);
        }

        @Override
        public StrengthModel[] newArray(int size) {
            return new StrengthModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first, and then score and maxKickPower follow as two ints, in
        // the order the constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.score);
        dest.writeInt(this.maxKickPower);

    }

    public StrengthModel() {
    }

    protected StrengthModel(Parcel in) {
        this.score = in.readInt();
        this.maxKickPower = in.readInt();

    }
}
