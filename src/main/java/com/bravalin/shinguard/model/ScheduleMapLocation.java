/*
 * Holds one address name and carries it across Android Parcel boundaries. The parcel constructor
 * reads back exactly the single string that writeToParcel writes.
 */
package com.bravalin.shinguard.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a schedule takes place.
 */
public class ScheduleMapLocation implements Parcelable {
    private String addressName;

    public String getAddressName() {
        return addressName;
    }

    public ScheduleMapLocation() {
    }

    /**
     * Reads fields in the order writeToParcel writes them, so a new field must be added at the
     * same position in both methods.
     */
    protected ScheduleMapLocation(Parcel in) {
        addressName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable so the platform can recreate single instances and arrays from a
     * parcel.
     */
    public static final Creator<ScheduleMapLocation> CREATOR = new Creator<ScheduleMapLocation>() {
        @Override
        public ScheduleMapLocation createFromParcel(Parcel in) {
            return new ScheduleMapLocation(in);
        }

        @Override
        public ScheduleMapLocation[] newArray(int size) {
            return new ScheduleMapLocation[size];
        }
    };
}
