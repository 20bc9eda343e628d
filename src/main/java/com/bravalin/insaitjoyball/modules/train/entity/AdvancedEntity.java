/*
 * Stores one advanced-level training result: the TrainEntity data plus counts, frequency,
 * duration, fluency, spin speed, bounce figures and an optional star grade. Instances come from a
 * database row through resolveCour, from a Parcel through CREATOR, or are filled by setters.
 * getStar returns the stored grade when there is one. Otherwise it picks a count-threshold table
 * by the selected time mode and train type, both held in the inherited mTrainTypeEntity. The
 * Parcel layout is the superclass fields followed by this class's eight fields, in the same order
 * on write and read.
 */
package com.bravalin.insaitjoyball.modules.train.entity;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;

public class AdvancedEntity extends TrainEntity {
    //次数
    protected int counts;
    //频率
    protected float frequency;
    /**
     * Compared with 30 and 60 in getGradeFree to choose a table, and divided by 30 to scale
     * thresholds; loaded from the duration column.
     */
    protected int durationTime;
    //流畅度
    protected int fluency;

    //转速
    protected float spinSpeed;
    //弹跳的最大高度
    protected float bounceHeight;
    //弹跳的次数
    protected int bounceCounts;
    //成绩评星
    protected Integer starNumber;

    public AdvancedEntity() {
    }

    /**
     * Keeps the given TrainTypeEntity object itself, so later changes through seteTrainType are
     * seen by every other holder of it.
     */
    public AdvancedEntity(TrainTypeEntity mTrainTypeEntity) {
        this.mTrainTypeEntity = mTrainTypeEntity;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public float getFrequency() {
        return frequency;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    public int getFluency() {
        return fluency;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public float getSpinSpeed() {
        return spinSpeed;
    }

    public void setSpinSpeed(float spinSpeed) {
        this.spinSpeed = spinSpeed;
    }

    public int getBounceCounts() {
        return bounceCounts;
    }

    public void setBounceCounts(int bounceCounts) {
        this.bounceCounts = bounceCounts;
    }

    public float getBounceHeight() {
        return bounceHeight;
    }

    public void setBounceHeight(float bounceHeight) {
        this.bounceHeight = bounceHeight;
    }

    /**
     * Creates the type holder only when none exists; otherwise it changes the type on the existing
     * holder and keeps that object.
     */
    public void seteTrainType(ETrainType e) {
        if (this.mTrainTypeEntity == null) {
            this.mTrainTypeEntity = new TrainTypeEntity(e);
        } else {
            this.mTrainTypeEntity.setTrainType(e);
        }
    }

    public int getTrainTime() {
        if (this.mTrainTypeEntity != null) {
            return this.mTrainTypeEntity.getTrainTime();
        } else {
            return 0;
        }
    }

    /**
     * A stored star grade, including zero, takes priority. Computing a grade needs
     * mTrainTypeEntity to be set, since both the time mode and the train type are read from it.
     * Any mode other than MINUTE or HALF falls through to free grading.
     */
    public int getStar() {
        if (starNumber != null) {
            return starNumber;
        }
        if (mTrainTypeEntity.getSelectTrainTimeType() == ETrainTimeType.MINUTE) {
            return getGradeMinute();
        } else if (this.mTrainTypeEntity.getSelectTrainTimeType() == ETrainTimeType.HALF) {
            return getGradeHalf(1);
        } else {
            return getGradeFree();
        }
    }

    /**
     * Grades counts against thresholds multiplied by position. With position 1 for BACK_CHOP, 31
     * or more gives 3, 21 to 30 gives 2, 10 to 20 gives 1 and below 10 gives 0; JUGGLE uses 60, 30
     * and 10 instead. The upper two limits are strict and the lowest is inclusive.
     */
    protected int getGradeHalf(int position) {
        switch (mTrainTypeEntity.getTrainType()) {
            case V_PUSH_PULL:
            case V_INSTEP_PUSH_PULL:
            case BACK_CHOP:
                if (counts > 30 * position) {
                    return 3;
                } else if (counts > 20 * position) {
                    return 2;
                } else if (counts >= 10 * position) {
                    return 1;
                } else {
                    return 0;
                }
            case JUGGLE:
                if (counts > 60 * position) {
                    return 3;
                } else if (counts > 30 * position) {
                    return 2;
                } else if (counts >= 10 * position) {
                    return 1;
                } else {
                    return 0;
                }
            // These moves, and any type not listed, have no table here and always grade 0.
            case STEPS:
            case SIDE_STEPS:
            case TIP_TAP:
            case ROLL_TAP:
            case PUSH_PULL:
            case INSTEP_PUSH_PULL:
            default:
                return 0;
        }
    }

    /**
     * Same shape as getGradeHalf but with no scaling and thresholds of 60, 40 and 20, or 120, 60
     * and 20 for JUGGLE. For example, JUGGLE with 61 counts gives 2.
     */
    protected int getGradeMinute() {
        switch (mTrainTypeEntity.getTrainType()) {
            case V_PUSH_PULL:
            case V_INSTEP_PUSH_PULL:
            case BACK_CHOP:
                if (counts > 60) {
                    return 3;
                } else if (counts > 40) {
                    return 2;
                } else if (counts >= 20) {
                    return 1;
                } else {
                    return 0;
                }
            case JUGGLE:
                if (counts > 120) {
                    return 3;
                } else if (counts > 60) {
                    return 2;
                } else if (counts >= 20) {
                    return 1;
                } else {
                    return 0;
                }
            case STEPS:
            case SIDE_STEPS:
            case TIP_TAP:
            case ROLL_TAP:
            case PUSH_PULL:
            case INSTEP_PUSH_PULL:
            default:
                return 0;
        }
    }

    /**
     * Up to 30 uses the half table and up to 60 the minute table. Beyond that it uses the half
     * table scaled by durationTime / 30 + 1 in integer division. For 90 that is 4, so BACK_CHOP
     * needs more than 120 counts for 3 stars; any value from 61 to 89 scales by 3.
     */
    protected int getGradeFree() {
        if (durationTime <= 30) {
            return getGradeHalf(1);
        } else if (durationTime <= 60) {
            return getGradeMinute();
        } else {
            return getGradeHalf(durationTime / 30 + 1);
        }
    }

    /**
     * Reads the superclass columns first, then this class's metrics by column name. Each call
     * replaces mTrainTypeEntity with a new holder built from the train_type name and the model
     * column, so an unrecognised type name passes null as the type.
     */
    @Override
    public void resolveCour(Cursor cursor) {
        super.resolveCour(cursor);
        counts = cursor.getInt(cursor.getColumnIndex("count"));
        frequency = cursor.getFloat(cursor.getColumnIndex("frequency"));
        durationTime = cursor.getInt(cursor.getColumnIndex("duration"));
        fluency = cursor.getInt(cursor.getColumnIndex("fluency"));

        spinSpeed = cursor.getFloat(cursor.getColumnIndex("spinSpeed"));
        bounceCounts = cursor.getInt(cursor.getColumnIndex("bounceCounts"));
        bounceHeight = cursor.getFloat(cursor.getColumnIndex("bounceHeight"));
        // Boxed from the column value, so after loading from a row starNumber is never null and
        // getStar returns it without computing.
        starNumber = cursor.getInt(cursor.getColumnIndex("star"));

        //保留训练类型的属性
        String trainType = cursor.getString(cursor.getColumnIndex("train_type"));
        ETrainType eTrainType = ETrainType.getTrainTypeByName(trainType);
        this.mTrainTypeEntity = new TrainTypeEntity(eTrainType);
        //获取训练类型时间记录
        String trainTimeType = cursor.getString(cursor.getColumnIndex("model"));
        this.mTrainTypeEntity.setSelectTrainTimeType(ETrainTimeType.getTrainTimeTypeByName(trainTimeType));
        videoIds = cursor.getString(cursor.getColumnIndex("video_ids"));
        activityId = cursor.getString(cursor.getColumnIndex("activity_id"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Superclass data goes first, and the Parcel constructor reads in exactly this order.
     * writeValue is used for starNumber so a missing grade stays null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.counts);
        dest.writeFloat(this.frequency);
        dest.writeInt(this.durationTime);
        dest.writeInt(this.fluency);
        dest.writeFloat(this.spinSpeed);
        dest.writeInt(this.bounceCounts);
        dest.writeFloat(this.bounceHeight);
        dest.writeValue(this.starNumber);
    }

    protected AdvancedEntity(Parcel in) {
        super(in);
        this.counts = in.readInt();
        this.frequency = in.readFloat();
        this.durationTime = in.readInt();
        this.fluency = in.readInt();
        this.spinSpeed = in.readFloat();
        this.bounceCounts = in.readInt();
        this.bounceHeight = in.readFloat();
        this.starNumber = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<AdvancedEntity> CREATOR = new Parcelable.Creator<AdvancedEntity>() {
        @Override
        public AdvancedEntity createFromParcel(Parcel source) {
            return new AdvancedEntity(source);
        }

        @Override
        public AdvancedEntity[] newArray(int size) {
            return new AdvancedEntity[size];
        }
    };
}
