/*
 * A training record that adds count, frequency, duration, fluency and a star rating to
 * TrainEntity. It is filled either from a database Cursor through resolveCour or from a Parcel.
 * The star rating is either the stored starNumber or is computed from counts, the train type and
 * the selected time type held in mTrainTypeEntity. getStar, the grade helpers, getTrainTime and
 * seteTrainType all read or replace mTrainTypeEntity.
 */
package com.bravalin.insaitjoyball.modules.train.entity;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;

public class RookieEntity extends TrainEntity {


    protected int counts;//数量

    protected float frequency;//频率

    protected int durationTime;//练习时长

    protected int fluency;//流程度

    /**
     * Boxed so that null means no stored rating, in which case getStar computes one; resolveCour
     * always fills it from the star column.
     */
    protected Integer starNumber;//星级

    public RookieEntity() {
    }

    public RookieEntity(TrainTypeEntity trainTypeEntity) {
        this.mTrainTypeEntity=trainTypeEntity;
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
     * Creates the type holder on first use, which keeps its default HALF time type. Otherwise it
     * only swaps the train type, so the selected time type and other settings are kept.
     */
    public void seteTrainType(ETrainType trainType) {
        if (mTrainTypeEntity==null){
            mTrainTypeEntity=new TrainTypeEntity(trainType);
        }else {
            mTrainTypeEntity.setTrainType(trainType);
        }
    }

    /**
     * Gives the seconds of the selected time type, or 0 when there is no type holder or no time
     * type is selected.
     */
    public int getTrainTime(){
        if (mTrainTypeEntity!=null){
            return mTrainTypeEntity.getTrainTime();
        }else {
            return 0;
        }
    }


    /**
     * A stored rating wins. Otherwise the grade depends on the selected time type, and any type
     * other than MINUTE or HALF, including null, falls to the free-plan grading. With no stored
     * rating, mTrainTypeEntity must be set.
     */
    public int getStar() {
        if (starNumber!=null){
            return starNumber;
        }
        if (mTrainTypeEntity.getSelectTrainTimeType()== ETrainTimeType.MINUTE) {
            return getGradeMinute();//获取星级
        }else if (mTrainTypeEntity.getSelectTrainTimeType()== ETrainTimeType.HALF){
            return getGradeHalf(1);
        }else {
            return getGradeFree();
        }
    }

    /**
     *  按半分钟为单位获取星级
     */
    protected int getGradeHalf(int minute){
        // Thresholds scale with minute. For the stepping types, three stars need more than
        // 60*minute counts, two need more than 30*minute, and one needs at least 10*minute; for
        // example minute=1 and counts=45 gives 2. The push-pull types use 30, 20 and 10 per unit.
        // Unlisted train types score 0.
        switch (mTrainTypeEntity.getTrainType()) {
            case STEPS:
            case SIDE_STEPS:
            case TIP_TAP:
            case ROLL_TAP:
                if (counts>60*minute){
                    return 3;
                }else if (counts>30*minute){
                    return 2;
                }else if (counts>=10*minute){
                    return 1;
                }else {
                    return 0;
                }
            case PUSH_PULL:
            case INSTEP_PUSH_PULL:
                if (counts>minute*30){
                    return 3;
                }else if (counts>minute*20){
                    return 2;
                }else if (counts>=10*minute){
                    return 1;
                }else {
                    return 0;
                }
            case BOTH_FEET_PUSH_PULL:
            case BOTH_FEET_INSTEP_PUSH_PULL:
                if (counts>minute*30){
                    return 3;
                }else if (counts>minute*20){
                    return 2;
                }else if (counts>=10*minute){
                    return 1;
                }else {
                    return 0;
                }
            default:
                return 0;
        }
    }

    /**
     * 获取一分钟星级
     */
    protected int getGradeMinute(){
        // Fixed one-minute thresholds, double the half-minute ones at minute=1: 120/60/20 for the
        // stepping types and 60/40/20 for the push-pull types. The top two bounds are exclusive
        // and the lowest is inclusive, so STEPS with counts=120 gives 2 and 121 gives 3.
        switch (mTrainTypeEntity.getTrainType()) {
            case STEPS:
            case SIDE_STEPS:
            case TIP_TAP:
            case ROLL_TAP:
                if (counts>120){
                    return 3;
                }else if (counts>60){
                    return 2;
                }else if (counts>=20){
                    return 1;
                }else {
                    return 0;
                }
            case PUSH_PULL:
            case INSTEP_PUSH_PULL:
                if (counts>60){
                    return 3;
                }else if (counts>40){
                    return 2;
                }else if (counts>=20){
                    return 1;
                }else {
                    return 0;
                }
            case BOTH_FEET_PUSH_PULL:
            case BOTH_FEET_INSTEP_PUSH_PULL:
                if (counts>60){
                    return 3;
                }else if (counts>40){
                    return 2;
                }else if (counts>=20){
                    return 1;
                }else {
                    return 0;
                }
            default:
                return 0;
        }
    }

    /**
     * 获取自由计划星级
     */
    protected int getGradeFree(){
        // Picks the scale from durationTime: up to 30 uses one half unit, up to 60 uses the minute
        // table, and beyond that getGradeHalf gets durationTime/30+1 units. So 90 gives 4 units,
        // and STEPS then needs more than 240 counts for three stars; 75 gives 3 units.
        if (durationTime<=30){
            return getGradeHalf(1);
        }else  if (durationTime<=60){//1分钟的标准
            return getGradeMinute();
        }else {
            return getGradeHalf(durationTime/30+1);
        }
    }

    @Override
    public void resolveCour(Cursor cursor) {
        // Superclass columns are read first. The train_type and model columns then build a new
        // TrainTypeEntity that replaces any existing one, and star fills starNumber so getStar
        // returns the stored value.
        super.resolveCour(cursor);
        counts=cursor.getInt(cursor.getColumnIndex("count"));
        frequency=cursor.getFloat(cursor.getColumnIndex("frequency"));
        durationTime=cursor.getInt(cursor.getColumnIndex("duration"));
        fluency=cursor.getInt(cursor.getColumnIndex("fluency"));
        starNumber=cursor.getInt(cursor.getColumnIndex("star"));
        ETrainType eTrainType=ETrainType.getTrainTypeByName(cursor.getString(cursor.getColumnIndex("train_type")));
        mTrainTypeEntity=new TrainTypeEntity(eTrainType);
        mTrainTypeEntity.setSelectTrainTimeType(ETrainTimeType.getTrainTimeTypeByName(cursor.getString(cursor.getColumnIndex("model"))));
        videoIds=cursor.getString(cursor.getColumnIndex("video_ids"));
        activityId=cursor.getString(cursor.getColumnIndex("activity_id"));

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: superclass data, then counts, frequency,
        // durationTime and fluency, then starNumber via writeValue so a null rating survives the
        // round trip.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.counts);
        dest.writeFloat(this.frequency);
        dest.writeInt(this.durationTime);
        dest.writeInt(this.fluency);
        dest.writeValue(this.starNumber);
    }

    protected RookieEntity(Parcel in) {
        super(in);
        this.counts = in.readInt();
        this.frequency = in.readFloat();
        this.durationTime = in.readInt();
        this.fluency = in.readInt();
        this.starNumber = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<RookieEntity> CREATOR = new Parcelable.Creator<RookieEntity>() {
        @Override
        public RookieEntity createFromParcel(Parcel source) {
            return new RookieEntity(source);
        }

        @Override
        public RookieEntity[] newArray(int size) {
            return new RookieEntity[size];
        }
    };
}
