/*
 * Parcelable holder for one device: its type, display name and uuid. writeToParcel and the Parcel
 * constructor must handle the same three values in the same order: name, uuid, then the type's
 * ordinal.
 */
package com.bravalin.insait.modules.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.model.BaseModel;
import com.bravalin.insait.modules.home.common.EDeviceType;

public class DeviceInfo extends BaseModel {

    public EDeviceType eDeviceType;
    public String name;
    public String uuid;


    public DeviceInfo(EDeviceType eDeviceType){
        this.eDeviceType = eDeviceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.uuid);
        // A null type is written as -1 and others as their ordinal, so both sides must share the
        // same EDeviceType declaration order.
        dest.writeInt(this.eDeviceType == null ? -1 : this.eDeviceType.ordinal());
    }

    protected DeviceInfo(Parcel in) {
        this.name = in.readString();
        this.uuid = in.readString();
        int typeOrdinal = in.readInt();
        this.eDeviceType = typeOrdinal == -1 ? null : EDeviceType.values()[typeOrdinal];
    }

    public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(source);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
