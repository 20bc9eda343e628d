/*
 * Holds one buff entry, with the buff name read from the JSON key buffType and a count, and
 * resolves the name to a BuffType on demand. writeToParcel puts the base class data first, then
 * buff and count. readFromParcel and the Parcel constructor read buff and count in that same
 * order.
 */
package com.bravalin.insait.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.model.BaseModel;
import com.google.gson.annotations.SerializedName;

public class UserBuff extends BaseModel {
    @SerializedName("buffType")
    private String buff;
    private int count;

    public String getBuff() {
        return buff;
    }

    public void setBuff(String buff) {
        this.buff = buff;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Resolved on every call, not cached, and gives null for an empty or unmatched name.
     */
    public BuffType getBuffType() {
        return BuffType.getBuffType(buff);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.buff);
        dest.writeInt(this.count);
    }

    public void readFromParcel(Parcel source) {
        this.buff = source.readString();
        this.count = source.readInt();
    }

    public UserBuff() {
        super();
    }

    protected UserBuff(Parcel in) {
        this.buff = in.readString();
        this.count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads only buff and count.
     */
    public static final Parcelable.Creator<UserBuff> CREATOR = new Parcelable.Creator<UserBuff>() {
        @Override
        public UserBuff createFromParcel(Parcel source) {
            return new UserBuff(source);
        }

        @Override
        public UserBuff[] newArray(int size) {
            return new UserBuff[size];
        }
    };
}
