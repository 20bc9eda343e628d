/*
 * Holds six public fields for one activity: identifier, duration, type, upload address, and the
 * best and challenge numbers. Android passes it between components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the same six fields in the same order, four strings then
 * two ints. CREATOR is what the platform calls to rebuild an instance, so changing one side
 * without the other scrambles the fields.
 */
package com.bravalin.insaitjoyball.modules.train.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.model.BaseModel;

public class ActivityTrainInfo extends BaseModel {
    public String activityId;
    public String duration;
    public String type;
    public String uploadUrl;
    public int best;
    public int challenge;

    public ActivityTrainInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityId);
        dest.writeString(this.duration);
        dest.writeString(this.type);
        dest.writeString(this.uploadUrl);
        dest.writeInt(this.best);
        dest.writeInt(this.challenge);
    }

    protected ActivityTrainInfo(Parcel in) {
        this.activityId = in.readString();
        this.duration = in.readString();
        this.type = in.readString();
        this.uploadUrl = in.readString();
        this.best = in.readInt();
        this.challenge = in.readInt();
    }

    public static final Parcelable.Creator<ActivityTrainInfo> CREATOR = new Parcelable.Creator<ActivityTrainInfo>() {
        @Override
        public ActivityTrainInfo createFromParcel(Parcel source) {
            return new ActivityTrainInfo(source);
        }

        @Override
        public ActivityTrainInfo[] newArray(int size) {
            return new ActivityTrainInfo[size];
        }
    };
}
