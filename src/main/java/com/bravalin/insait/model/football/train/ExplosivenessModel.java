/*
 * Holds the explosiveness metric of a training session, with Parcelable support: a score, peak
 * acceleration, sharp-stop and jump counts, and the highest jump. Its score is one of the weighted
 * terms in Performance.getScore. When a Performance is rebuilt from a Parcel and a DexterityModel
 * is also present, the stop and jump values read here are replaced by that model's values. In that
 * case only score and maxAcceleration keep what this class read, and boxed doubles read as 0.0
 * when null.
 */
package com.bravalin.insait.model.football.train;

import android.os.Parcel;
import android.os.Parcelable;

// 爆发力 Model：包括爆发力、最大加速度、急停次数、跳跃次数、最大跳跃高度
public class ExplosivenessModel extends BaseTrainModel {

    /**
     * 分数, 超过100表示超过六边形区域
     */
    protected int score;

    /**
     * 最大加速度
     */
    protected Double maxAcceleration;

    /**
     * 急停次数
     */
    protected int sharpCount;

    /**
     * 跳跃次数
     */
    protected int jumpCount;

    /**
     * 最大跳跃高度
     */
    protected Double maxJumpHeight;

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
     * 最大加速度
     */
    public Double getMaxAcceleration() {
        // A null acceleration reads as 0.0, while the field keeps its null for parcelling.
        return maxAcceleration != null ? maxAcceleration : 0.0;
    }

    public void setMaxAcceleration(Double maxAcceleration) {
        this.maxAcceleration = maxAcceleration;
    }

    /**
     * 急停次数
     */
    public int getSharpCount() {
        return sharpCount;
    }

    public void setSharpCount(int sharpCount) {
        this.sharpCount = sharpCount;
    }

    /**
     * 跳跃次数
     */
    public int getJumpCount() {
        return jumpCount;
    }

    public void setJumpCount(int jumpCount) {
        this.jumpCount = jumpCount;
    }

    /**
     * 最大跳跃高度
     */
    public Double getMaxJumpHeight() {
        return maxJumpHeight != null ? maxJumpHeight : 0.0;
    }

    public void setMaxJumpHeight(Double maxJumpHeight) {
        this.maxJumpHeight = maxJumpHeight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.score);
        // Doubles use writeValue so a null survives, and ints use writeInt, so the constructor
        // must read the same types in this same order.
        dest.writeValue(this.maxAcceleration);
        dest.writeInt(this.sharpCount);
        dest.writeInt(this.jumpCount);
        dest.writeValue(this.maxJumpHeight);
    }

    public ExplosivenessModel() {
    }

    /**
     * The last three values read here may be overwritten afterwards by the Performance
     * constructor.
     */
    protected ExplosivenessModel(Parcel in) {
        this.score = in.readInt();
        this.maxAcceleration = (Double) in.readValue(Double.class.getClassLoader());
        this.sharpCount = in.readInt();
        this.jumpCount = in.readInt();
        this.maxJumpHeight = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExplosivenessModel> CREATOR = new Parcelable.Creator<ExplosivenessModel>() {
        @Override
        public ExplosivenessModel createFromParcel(Parcel source) {
            return new ExplosivenessModel(source);
        }

        @Override
        public ExplosivenessModel[] newArray(int size) {
            return new ExplosivenessModel[size];
        }
    };
}
