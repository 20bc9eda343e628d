/*
 * Holds the balance metric of a training session and serialises it for Android Parcels: a score
 * plus left and right foot ratios and kick counts. writeToParcel first lets BaseTrainModel write,
 * which adds nothing, so the Parcel constructor can start directly with score. Both foot ratios
 * are boxed so they can be absent, and their getters then report 0.0.
 */
package com.bravalin.insait.model.football.train;

import android.os.Parcel;
import android.os.Parcelable;

// 平衡能力 Model：包括平衡能力、左右脚占比、左右脚射门次数
public class BalanceModel extends BaseTrainModel {

    /**
     * 分数, 超过100表示超过六边形区域
     */
    protected int score;

    /**
     * 左脚占比
     */
    protected Double leftFootRatio;

    /**
     * 右脚占比
     */
    protected Double rightFootRatio;

    /**
     * 左脚射门次数
     */
    protected int leftKicks;

    /**
     * 右脚射门次数
     */
    protected int rightKicks;

    // Getter & Setter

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
     * 左脚占比
     */
    public Double getLeftFootRatio() {
        // A null ratio reads as 0.0 while the field stays null, so writeValue still sends null.
        return leftFootRatio != null ? leftFootRatio : 0.0;
    }

    public void setLeftFootRatio(Double leftFootRatio) {
        this.leftFootRatio = leftFootRatio;
    }

    /**
     * 右脚占比
     */
    public Double getRightFootRatio() {
        return rightFootRatio != null ? rightFootRatio : 0.0;
    }

    public void setRightFootRatio(Double rightFootRatio) {
        this.rightFootRatio = rightFootRatio;
    }

    /**
     * 左脚射门次数
     */
    public int getLeftKicks() {
        return leftKicks;
    }

    public void setLeftKicks(int leftKicks) {
        this.leftKicks = leftKicks;
    }

    /**
     * 右脚射门次数
     */
    public int getRightKicks() {
        return rightKicks;
    }

    public void setRightKicks(int rightKicks) {
        this.rightKicks = rightKicks;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseTrainModel writes no bytes, so this call does not shift the layout that the
        // constructor below reads.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.score);
        dest.writeValue(this.leftFootRatio);
        dest.writeValue(this.rightFootRatio);
        dest.writeInt(this.leftKicks);
        dest.writeInt(this.rightKicks);
    }

    public BalanceModel() {
    }

    /**
     * Reads in the exact order writeToParcel wrote: score, then the two ratios through readValue,
     * then the two kick counts.
     */
    protected BalanceModel(Parcel in) {
        this.score = in.readInt();
        this.leftFootRatio = (Double) in.readValue(Double.class.getClassLoader());
        this.rightFootRatio = (Double) in.readValue(Double.class.getClassLoader());
        this.leftKicks = in.readInt();
        this.rightKicks = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BalanceModel> CREATOR = new Parcelable.Creator<BalanceModel>() {
        @Override
        public BalanceModel createFromParcel(Parcel source) {
            return new BalanceModel(source);
        }

        @Override
        public BalanceModel[] newArray(int size) {
            return new BalanceModel[size];
        }
    };
}
