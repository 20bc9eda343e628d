/*
 * Stores one expert-level training result: the TrainEntity data plus counts, frequency, duration,
 * fluency and an optional star grade. It mirrors AdvancedEntity in loading, grading and
 * parcelling, but has no spin or bounce fields and grades only V_BACK_PUSH_PULL; every other type
 * scores 0. Its Parcel layout is the superclass fields followed by its own five fields, so it
 * cannot be read with the advanced layout.
 */
package com.bravalin.insaitjoyball.modules.train.entity;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;

/**
 * 专家难度
 */
public class ExpertEntity extends TrainEntity {
    //次数
    protected int counts;
    //频率
    protected float frequency;
    /**
     * Chooses the table in getGradeFree and scales thresholds beyond 60; loaded from the duration
     * column.
     */
    protected int durationTime;
    //流畅度
    protected int fluency;

    //成绩评星
    protected Integer starNumber;

    public ExpertEntity() {
    }

    public ExpertEntity(TrainTypeEntity mTrainTypeEntity) {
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

    /**
     * Creates the type holder only when none exists; otherwise it updates the type on the existing
     * one.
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
     * A stored grade, including zero, wins. Computing one needs mTrainTypeEntity to be set, and
     * modes other than MINUTE or HALF use free grading.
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
     * Thresholds scale by position. With position 2, more than 60 counts gives 3, 41 to 60 gives
     * 2, 20 to 40 gives 1 and below 20 gives 0.
     */
    protected int getGradeHalf(int position) {
        switch (mTrainTypeEntity.getTrainType()) {
            case V_BACK_PUSH_PULL:
                if (counts > 30 * position) {
                    return 3;
                } else if (counts > 20 * position) {
                    return 2;
                } else if (counts >= 10 * position) {
                    return 1;
                } else {
                    return 0;
                }
            default:
                return 0;
        }
    }

    /**
     * Fixed limits of 60, 40 and 20, the same as the half table at position 2. For example, 45
     * counts gives 2.
     */
    protected int getGradeMinute() {
        switch (mTrainTypeEntity.getTrainType()) {
            case V_BACK_PUSH_PULL:
                if (counts > 60) {
                    return 3;
                } else if (counts > 40) {
                    return 2;
                } else if (counts >= 20) {
                    return 1;
                } else {
                    return 0;
                }
            default:
                return 0;
        }
    }

    /**
     * For durationTime 45 the minute table applies. For 150 the half table scales by 150 / 30 + 1
     * = 6, so 3 stars need more than 180 counts.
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
     * Reads the same columns as the advanced loader minus spin and bounce. It replaces
     * mTrainTypeEntity with a fresh holder built from the train_type name and model columns.
     */
    @Override
    public void resolveCour(Cursor cursor) {
        super.resolveCour(cursor);
        counts = cursor.getInt(cursor.getColumnIndex("count"));
        frequency = cursor.getFloat(cursor.getColumnIndex("frequency"));
        durationTime = cursor.getInt(cursor.getColumnIndex("duration"));
        fluency = cursor.getInt(cursor.getColumnIndex("fluency"));

        // Always boxed from the row, so a loaded entity returns this value from getStar instead of
        // computing one.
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
     * Order must match the Parcel constructor; writeValue keeps a null starNumber null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.counts);
        dest.writeFloat(this.frequency);
        dest.writeInt(this.durationTime);
        dest.writeInt(this.fluency);
        dest.writeValue(this.starNumber);
    }

    protected ExpertEntity(Parcel in) {
        super(in);
        this.counts = in.readInt();
        this.frequency = in.readFloat();
        this.durationTime = in.readInt();
        this.fluency = in.readInt();
        this.starNumber = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<ExpertEntity> CREATOR = new Parcelable.Creator<ExpertEntity>() {
        @Override
        public ExpertEntity createFromParcel(Parcel source) {
            return new ExpertEntity(source);
        }

        @Override
        public ExpertEntity[] newArray(int size) {
            return new ExpertEntity[size];
        }
    };
}
