/*
 * One timed action in a sequence, holding its number, ActionType, start time and duration, two
 * instruction values, a count and an image resource id, and carried through a Parcel.
 */
package com.bravalin.insaitjoyball.modules.train.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.model.BaseModel;

public class StarAction extends BaseModel {
    public int number;
    public ActionType type;

    public long startTime;
    public long duration;

    public int instruction;
    public int trainInstruction;

    public int count;
    public int imageRes;

    public StarAction() {
    }

    /**
     * Plain field-by-field constructor; no value is checked or defaulted.
     */
    public StarAction(int number, ActionType type, long startTime, long duration, int instruction, int trainInstruction, int count, int imageRes) {
        this.number = number;
        this.type = type;
        this.startTime = startTime;
        this.duration = duration;
        this.instruction = instruction;
        this.trainInstruction = trainInstruction;
        this.count = count;
        this.imageRes = imageRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.number);
        // The enum is stored as its ordinal, with -1 for null. The reader indexes
        // ActionType.values() with it, so both sides need the same enum order.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeLong(this.startTime);
        dest.writeLong(this.duration);
        dest.writeInt(this.instruction);
        dest.writeInt(this.trainInstruction);
        dest.writeInt(this.count);
        dest.writeInt(this.imageRes);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them.
     */
    protected StarAction(Parcel in) {
        this.number = in.readInt();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : ActionType.values()[tmpType];
        this.startTime = in.readLong();
        this.duration = in.readLong();
        this.instruction = in.readInt();
        this.trainInstruction = in.readInt();
        this.count = in.readInt();
        this.imageRes = in.readInt();
    }

    public static final Parcelable.Creator<StarAction> CREATOR = new Parcelable.Creator<StarAction>() {
        @Override
        public StarAction createFromParcel(Parcel source) {
            return new StarAction(source);
        }

        @Override
        public StarAction[] newArray(int size) {
            return new StarAction[size];
        }
    };
}
