/*
 * Holds one training session's record: ids, timestamps, a total score, a deleted flag, a beat
 * value and a Performance object that groups the stamina, speed, strength, explosiveness,
 * dexterity and balance sub-models. It is filled either from a database row by resolveCour or from
 * a Parcel through CREATOR. CREATOR calls the Parcel constructor, which reads back, in the same
 * order, the values that writeToParcel writes. Both public constructors create the Performance
 * object and call initData on it before any data is loaded. getUseTime, getDuration and getBeat
 * clamp negative results to zero.
 */
package com.bravalin.insait.model.football.train;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.model.BaseModel;

public class ShinTrainModel extends BaseModel {

    protected String id;
    protected String playerId;
    protected long createTime;
    protected long updateTime;
    protected long startTime;
    protected long endTime;
    protected int score;/// number 当前训练总分数
    protected boolean deleted;
    protected Performance performance;
    protected float beat;
    /**
     * The Performance object is created here so that resolveCour always has one to write through.
     */
    public ShinTrainModel()
    {
        performance = new Performance();
        performance.initData();
    }
    public ShinTrainModel(boolean needInit)
    {
        performance = new Performance();
        performance.initData();
    }

    /**
     * Subtracts startTime from endTime and returns 0 when the difference is zero or negative, so
     * start 5000 and end 3000 give 0, not -2000. The result keeps the unit of the stored times.
     */
    public long getUseTime()
    {
        long time = endTime-startTime;
        if(time>0)
        {
            return time;
        }
        else
            return 0;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Takes the same clamped difference as getUseTime, then divides it by 1000 using integer
     * division, so start 1000 and end 62500 give 61500 and then 61.
     */
    public long getDuration(){
        return    Math.max(this.endTime-this.startTime, 0)/1000;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }


    public Performance getPerformance() {
        return performance;
    }

    public void setPerformance(Performance performance) {
        this.performance = performance;
    }


    /**
     * A negative stored value reads back as 0, so -3.5 becomes 0.0. Math.max of a float and an int
     * returns a float, and a NaN beat stays NaN.
     */
    public float getBeat() {
        return Math.max(beat, 0);
    }

    public void setBeat(float beat) {
        this.beat = beat;
    }




    /**
     * This is the factory the platform uses to rebuild instances from a Parcel; it passes the
     * Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<ShinTrainModel> CREATOR = new Parcelable.Creator<ShinTrainModel>() {
        @Override
        public ShinTrainModel createFromParcel(Parcel in) {
            return new ShinTrainModel(in);
        }

        @Override
        public ShinTrainModel[] newArray(int size) {
            return new ShinTrainModel[size];
        }
    };

    /**
     * Copies the cursor's current row into this object by column name, so the cursor must already
     * sit on a row and the query must select every listed column, because getColumnIndex returns
     * -1 for an absent one. updateTime is not read and keeps its previous value. Some columns feed
     * more than one sub-model: sprintCount goes to stamina and speed, and sharpCount, jumpCount
     * and maxJumpHeight go to explosiveness and dexterity.
     */
    public void resolveCour(Cursor cursor)
    {
        this.id = cursor.getString(cursor.getColumnIndex("id"));
        this.playerId = cursor.getString(cursor.getColumnIndex("userId"));
        this.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
        this.startTime = cursor.getLong(cursor.getColumnIndex("start_time"));
        this.endTime = cursor.getLong(cursor.getColumnIndex("end_time"));
        this.score = cursor.getInt(cursor.getColumnIndex("train_score"));
        this.beat = cursor.getFloat(cursor.getColumnIndex("beat"));
        // Only a stored 1 counts as deleted; 0, 2 or any other value gives false.
        this.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted"))==1);

        // Every line from here on writes through performance, so calling setPerformance(null)
        // before this method makes it throw.
        this.performance.stamina.setScore(cursor.getInt(cursor.getColumnIndex("stamina_score")));
        this.performance.stamina.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
        this.performance.stamina.setEnergyConsumption(cursor.getInt(cursor.getColumnIndex("energyConsumption")));
        this.performance.stamina.setRunningDistance(cursor.getInt(cursor.getColumnIndex("runningDistance")));
        this.performance.stamina.setHighSpeedRunningDistance(cursor.getInt(cursor.getColumnIndex("highSpeedRunningDistance")));
        this.performance.stamina.setSprintDistance(cursor.getInt(cursor.getColumnIndex("sprintDistance")));
        this.performance.stamina.setSprintCount(cursor.getInt(cursor.getColumnIndex("sprintCount")));

        this.performance.speed.setScore(cursor.getInt(cursor.getColumnIndex("speed_score")));
        this.performance.speed.setMaxSpeed(cursor.getInt(cursor.getColumnIndex("maxSpeed")));
        this.performance.speed.setHighSpeedRunningCount(cursor.getInt(cursor.getColumnIndex("highSpeedRunningCount")));
        this.performance.speed.setSprintCount(cursor.getInt(cursor.getColumnIndex("sprintCount")));

        this.performance.strength.setScore(cursor.getInt(cursor.getColumnIndex("strength_score")));
        // The maxLegStrength column is stored as maxKickPower.
        this.performance.strength.setMaxKickPower(cursor.getInt(cursor.getColumnIndex("maxLegStrength")));

        this.performance.explosiveness.setScore(cursor.getInt(cursor.getColumnIndex("explosiveness_score")));
        this.performance.explosiveness.setMaxAcceleration(cursor.getDouble(cursor.getColumnIndex("maxAcceleration")));
        this.performance.explosiveness.setSharpCount(cursor.getInt(cursor.getColumnIndex("sharpCount")));
        this.performance.explosiveness.setJumpCount(cursor.getInt(cursor.getColumnIndex("jumpCount")));
        this.performance.explosiveness.setMaxJumpHeight(cursor.getDouble(cursor.getColumnIndex("maxJumpHeight")));

        this.performance.dexterity.setScore(cursor.getInt(cursor.getColumnIndex("dexterity_score")));
        this.performance.dexterity.setSharpCount(cursor.getInt(cursor.getColumnIndex("sharpCount")));
        this.performance.dexterity.setJumpCount(cursor.getInt(cursor.getColumnIndex("jumpCount")));
        this.performance.dexterity.setMaxJumpHeight(cursor.getDouble(cursor.getColumnIndex("maxJumpHeight")));

        this.performance.balance.setScore(cursor.getInt(cursor.getColumnIndex("balance_score")));
        this.performance.balance.setLeftFootRatio(cursor.getDouble(cursor.getColumnIndex("left")));
        this.performance.balance.setRightFootRatio(cursor.getDouble(cursor.getColumnIndex("right")));
        this.performance.balance.setLeftKicks(cursor.getInt(cursor.getColumnIndex("left_kick")));
        this.performance.balance.setRightKicks(cursor.getInt(cursor.getColumnIndex("right_kick")));
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.playerId);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.score);

        dest.writeByte((byte) (this.deleted?1:0));
        // writeParcelable records the object's class so that readParcelable can recreate it; the
        // class loader given there must be able to load Performance.
        dest.writeParcelable(this.performance,flags);
        dest.writeFloat(beat);
    }

    protected ShinTrainModel(Parcel in) {
        this.id = in.readString();
        this.playerId = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.score = in.readInt();
        // Any nonzero byte reads back as true, which matches the 1 or 0 written by writeToParcel.
        this.deleted =in.readByte() !=0;
        this.performance=in.readParcelable(Performance.class.getClassLoader());
        this.beat=in.readFloat();

    }
}
