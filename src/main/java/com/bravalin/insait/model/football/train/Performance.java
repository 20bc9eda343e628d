/*
 * Groups six training metrics into one performance record and computes a weighted overall score
 * from five of them. initData fills every slot with an empty model. A Parcel rebuild restores each
 * slot and then copies dexterity's sharp-stop and jump data into explosiveness. The six models are
 * written and read with writeParcelable and readParcelable in the same fixed order.
 */
package com.bravalin.insait.model.football.train;

import android.os.Parcel;
import android.os.Parcelable;

// 表现
public class Performance implements Parcelable {

    // 耐力
    protected StaminaModel stamina;

    // 速度
    protected SpeedModel speed;

    // 力量
    protected StrengthModel strength;

    // 爆发力
    protected ExplosivenessModel explosiveness;

    // 灵敏
    protected DexterityModel dexterity;

    // 平衡
    protected BalanceModel balance;

    /**
     * Replaces all six metrics with fresh instances holding zero ints and null doubles, so
     * getScore can run without hitting a null metric.
     */
    public void initData() {
        stamina = new StaminaModel();
        speed = new SpeedModel();
        strength = new StrengthModel();
        explosiveness = new ExplosivenessModel();
        dexterity = new DexterityModel();
        balance = new BalanceModel();
    }

    public StaminaModel getStamina() {
        return stamina;
    }

    public void setStamina(StaminaModel stamina) {
        this.stamina = stamina;
    }

    public SpeedModel getSpeed() {
        return speed;
    }

    public void setSpeed(SpeedModel speed) {
        this.speed = speed;
    }

    public StrengthModel getStrength() {
        return strength;
    }

    public void setStrength(StrengthModel strength) {
        this.strength = strength;
    }

    public ExplosivenessModel getExplosiveness() {
        return explosiveness;
    }

    public void setExplosiveness(ExplosivenessModel explosiveness) {
        this.explosiveness = explosiveness;
    }

    public DexterityModel getDexterity() {
        return dexterity;
    }

    public void setDexterity(DexterityModel dexterity) {
        this.dexterity = dexterity;
    }

    public BalanceModel getBalance() {
        return balance;
    }

    public void setBalance(BalanceModel balance) {
        this.balance = balance;
    }

    /**
     * Requires stamina, speed, strength, explosiveness and balance to be non-null, because each
     * one is dereferenced. The weights 0.35, 0.25, 0.05, 0.25 and 0.10 sum to 1, so scores of 80,
     * 60, 40, 70 and 50 give 28 + 15 + 2 + 17.5 + 5 = 67.5, which Math.round turns into 68.
     * Dexterity plays no part in the sum.
     */
    public int getScore(Integer generation) {
        // 综合分数=耐力得分*0.35+速度得分*0.25+力量得分*0.05+爆发力得分*0.25+均衡得
        // 分*0.10
        return Math.round(stamina.getScore() * 0.35f
                + speed.getScore() * 0.25f
                + strength.getScore() * 0.05f
                + explosiveness.getScore() * 0.25f
                + balance.getScore() * 0.10f);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.stamina, flags);
        dest.writeParcelable(this.speed, flags);
        dest.writeParcelable(this.strength, flags);
        dest.writeParcelable(this.explosiveness, flags);
        dest.writeParcelable(this.dexterity, flags);
        dest.writeParcelable(this.balance, flags);
    }

    public Performance() {
    }

    protected Performance(Parcel in) {
        this.stamina = in.readParcelable(StaminaModel.class.getClassLoader());
        this.speed = in.readParcelable(SpeedModel.class.getClassLoader());
        this.strength = in.readParcelable(StrengthModel.class.getClassLoader());
        this.explosiveness = in.readParcelable(ExplosivenessModel.class.getClassLoader());
        this.dexterity = in.readParcelable(DexterityModel.class.getClassLoader());
        this.balance = in.readParcelable(BalanceModel.class.getClassLoader());

        // 用灵敏数据补全爆发力中的急停、跳跃数据
        if (this.explosiveness != null && this.dexterity != null) {
            this.explosiveness.setSharpCount(this.dexterity.getSharpCount());
            this.explosiveness.setJumpCount(this.dexterity.getJumpCount());
            this.explosiveness.setMaxJumpHeight(this.dexterity.getMaxJumpHeight());
        }
    }

    public static final Creator<Performance> CREATOR = new Creator<Performance>() {
        @Override
        public Performance createFromParcel(Parcel source) {
            return new Performance(source);
        }

        @Override
        public Performance[] newArray(int size) {
            return new Performance[size];
        }
    };
}
