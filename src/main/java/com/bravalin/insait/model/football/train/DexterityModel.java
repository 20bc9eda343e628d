/*
 * Holds the dexterity metric of a training session, with Parcelable support: a score, sharp-stop
 * and jump counts, and the highest jump. When Performance is rebuilt from a Parcel, it copies
 * sharpCount, jumpCount and maxJumpHeight from this model into its ExplosivenessModel, so these
 * values feed that model too. Only maxJumpHeight is boxed, and its getter reports 0.0 when it is
 * unset.
 */
package com.bravalin.insait.model.football.train;

import android.os.Parcel;
import android.os.Parcelable;

// 灵敏能力 Model：包括灵敏能力、急停次数、跳跃次数、最大跳跃高度
public class DexterityModel extends BaseTrainModel {

    /**
     * 分数, 超过100表示超过六边形区域
     */
    protected int score;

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
        // Null becomes 0.0 here, and that 0.0 is also what Performance copies into
        // ExplosivenessModel when no height was received.
        return maxJumpHeight != null ? maxJumpHeight : 0.0;
    }

    public void setMaxJumpHeight(Double maxJumpHeight) {
        this.maxJumpHeight = maxJumpHeight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.score);
        dest.writeInt(this.sharpCount);
        dest.writeInt(this.jumpCount);
        // Written with writeValue so a null height is kept; it comes last, matching the
        // constructor's read order.
        dest.writeValue(this.maxJumpHeight);
    }

    public DexterityModel() {
    }

    protected DexterityModel(Parcel in) {
        this.score = in.readInt();
        this.sharpCount = in.readInt();
        this.jumpCount = in.readInt();
        this.maxJumpHeight = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DexterityModel> CREATOR = new Parcelable.Creator<DexterityModel>() {
        @Override
        public DexterityModel createFromParcel(Parcel source) {
            return new DexterityModel(source);
        }

        @Override
        public DexterityModel[] newArray(int size) {
            return new DexterityModel[size];
        }
    };
}
