/*
 * Groups the left and right guard of a suite under a name, and gives the suite an identity built
 * from both MAC addresses. The accessors go through ScanBleDevice, so a suite restored from JSON
 * or a parcel resolves each BluetoothDevice again from the stored address. Equality, hashing and
 * the id all depend on which guard sits on which side.
 */
package com.bravalin.sdk.shinguard;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import com.bravalin.sdk.ble.model.ScanBleDevice;

import java.util.Objects;

/** A left and a right shin guard paired with each other, under the suite's short name. */
public class ShinSuiteModel implements Parcelable {
    private String name;
    private ScanBleDevice left;
    private ScanBleDevice right;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ScanBleDevice getLeft() {
        return left;
    }

    public void setLeft(ScanBleDevice left) {
        this.left = left;
    }

    public ScanBleDevice getRight() {
        return right;
    }

    public void setRight(ScanBleDevice right) {
        this.right = right;
    }

    public BluetoothDevice getLeftDevice() {
        // Goes through ScanBleDevice's lazy lookup, which rebuilds the device after
        // deserialisation.
        return left == null ? null : left.getBluetoothDevice();
    }

    public BluetoothDevice getRightDevice() {
        return right == null ? null : right.getBluetoothDevice();
    }

    public String getLeftMacAddress() {
        return left == null ? null : left.getAddress();
    }

    public String getRightMacAddress() {
        return right == null ? null : right.getAddress();
    }

    /** The two addresses, left first. */
    public String getId() {
        // A missing side is written as the text "null", so a suite with only a left guard gets
        // "addr_null".
        return getLeftMacAddress() + "_" + getRightMacAddress();
    }

    @Override
    public boolean equals(Object o) {
        // Swapping the sides gives a different id, so the same two guards assigned the other way
        // round are not equal.
        return o instanceof ShinSuiteModel && getId().equals(((ShinSuiteModel) o).getId());
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the same id string.
        return Objects.hashCode(getId());
    }

    /** Passed between screens in the same JSON form it is stored in. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each side's BluetoothDevice is transient and is left out; only addresses and other
        // fields travel.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShinSuiteModel> CREATOR = new Creator<ShinSuiteModel>() {
        @Override
        public ShinSuiteModel createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ShinSuiteModel.class);
        }

        @Override
        public ShinSuiteModel[] newArray(int size) {
            return new ShinSuiteModel[size];
        }
    };
}
