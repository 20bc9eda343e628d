/*
 * Holds a record of several int ids, three long timestamps, current and target values, total
 * points, a count and a reached flag, and moves it between Android components through a Parcel.
 * writeToParcel fixes the byte order. The Parcel constructor used by CREATOR and readFromParcel
 * both replay that order exactly, so the three lists must stay aligned field for field. The
 * reached flag is kept as a separate boolean. Nothing here derives it from curValue or
 * targetValue, so callers set it independently.
 */
package com.bravalin.insaitjoyball.modules.home.sa;

import android.os.Parcel;
import android.os.Parcelable;

public class SaSignInfoModel implements Parcelable {

    private int id;
    private int saId;
    private int saTaskId;
    private int latestMatchId;
    /**
     * The three timestamps are longs and travel with writeLong and readLong. Reading one of them
     * with readInt would consume only half of its bytes and misalign every later field.
     */
    private long firstTimestamp;
    private long latestTimestamp;
    private int targetValue;
    private long reachTargetTimestamp;
    private int curValue;
    private int totalPoints;
    private int times;
    private boolean reachTarget;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSaId() {
        return saId;
    }

    public void setSaId(int saId) {
        this.saId = saId;
    }

    public int getSaTaskId() {
        return saTaskId;
    }

    public void setSaTaskId(int saTaskId) {
        this.saTaskId = saTaskId;
    }

    public int getLatestMatchId() {
        return latestMatchId;
    }

    public void setLatestMatchId(int latestMatchId) {
        this.latestMatchId = latestMatchId;
    }

    public long getFirstTimestamp() {
        return firstTimestamp;
    }

    public void setFirstTimestamp(long firstTimestamp) {
        this.firstTimestamp = firstTimestamp;
    }

    public long getLatestTimestamp() {
        return latestTimestamp;
    }

    public void setLatestTimestamp(long latestTimestamp) {
        this.latestTimestamp = latestTimestamp;
    }

    public int getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
    }

    public long getReachTargetTimestamp() {
        return reachTargetTimestamp;
    }

    public void setReachTargetTimestamp(long reachTargetTimestamp) {
        this.reachTargetTimestamp = reachTargetTimestamp;
    }

    public int getCurValue() {
        return curValue;
    }

    public void setCurValue(int curValue) {
        this.curValue = curValue;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public boolean isReachTarget() {
        return reachTarget;
    }

    public void setReachTarget(boolean reachTarget) {
        this.reachTarget = reachTarget;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the parcel layout, and flags is unused since there are no
        // nested Parcelables.
        dest.writeInt(this.id);
        dest.writeInt(this.saId);
        dest.writeInt(this.saTaskId);
        dest.writeInt(this.latestMatchId);
        dest.writeLong(this.firstTimestamp);
        dest.writeLong(this.latestTimestamp);
        dest.writeInt(this.targetValue);
        dest.writeLong(this.reachTargetTimestamp);
        dest.writeInt(this.curValue);
        dest.writeInt(this.totalPoints);
        dest.writeInt(this.times);
        // reachTarget is written last as one byte, 1 for true and 0 for false, and read back as
        // true for any nonzero byte.
        dest.writeByte(this.reachTarget ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites every field of this instance from the Parcel in write order. It must start
     * exactly where writeToParcel began, or each value lands in the wrong field.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.saId = source.readInt();
        this.saTaskId = source.readInt();
        this.latestMatchId = source.readInt();
        this.firstTimestamp = source.readLong();
        this.latestTimestamp = source.readLong();
        this.targetValue = source.readInt();
        this.reachTargetTimestamp = source.readLong();
        this.curValue = source.readInt();
        this.totalPoints = source.readInt();
        this.times = source.readInt();
        this.reachTarget = source.readByte() != 0;
    }

    /**
     * All numbers start at 0 and reachTarget at false until the setters run.
     */
    public SaSignInfoModel() {
    }

    /**
     * Used by CREATOR. It must mirror writeToParcel and readFromParcel read for read.
     */
    protected SaSignInfoModel(Parcel in) {
        this.id = in.readInt();
        this.saId = in.readInt();
        this.saTaskId = in.readInt();
        this.latestMatchId = in.readInt();
        this.firstTimestamp = in.readLong();
        this.latestTimestamp = in.readLong();
        this.targetValue = in.readInt();
        this.reachTargetTimestamp = in.readLong();
        this.curValue = in.readInt();
        this.totalPoints = in.readInt();
        this.times = in.readInt();
        this.reachTarget = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field to rebuild instances. newArray returns a
     * null-filled array for typed array reads.
     */
    public static final Parcelable.Creator<SaSignInfoModel> CREATOR = new Parcelable.Creator<SaSignInfoModel>() {
        @Override
        public SaSignInfoModel createFromParcel(Parcel source) {
            return new SaSignInfoModel(source);
        }

        @Override
        public SaSignInfoModel[] newArray(int size) {
            return new SaSignInfoModel[size];
        }
    };
}
