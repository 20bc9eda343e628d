/*
 * Holds one advertising sensor: its scan record, signal strength, bind and pair flags, and values
 * read from it later. setBluetoothDevice and setScanRecord fill in the address and name; a name
 * found in the advertisement replaces the device-reported one whichever setter runs first.
 * getPairAddress reads the pairing block from the stored record. The BluetoothDevice field is
 * transient, so Gson copies and parcels carry only the address, and getBluetoothDevice rebuilds
 * the device from that address on first use. Equality and hashing use the address alone, while
 * natural order sorts by signal strength.
 */
package com.bravalin.sdk.ble.model;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import com.bravalin.sdk.ble.util.BleShinConst;

import java.nio.charset.StandardCharsets;

/**
 * One advertising sensor. Stored with Gson, so the BluetoothDevice itself is not serialised; it
 * is looked up again by address.
 */
public class ScanBleDevice implements Comparable<ScanBleDevice>, Parcelable {
    /**
     * Transient, so Gson skips it; it is null after deserialisation until getBluetoothDevice
     * resolves it again.
     */
    private transient BluetoothDevice bluetoothDevice;
    private String address;
    private String deviceName;
    private byte[] scanRecord;
    private int rssi;
    public long lastAdvertisingTime;
    private boolean binded;
    private boolean paired;
    private BatteryInfo batteryInfo;
    private String firmwareVersion;
    private String hardwareVersion;
    private String userId;

    public BluetoothDevice getBluetoothDevice() {
        // Lazily rebuilds the device after a Gson or parcel round trip, which restores the address
        // but not this field.
        if (bluetoothDevice == null && address != null) {
            bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        }
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice device) {
        this.bluetoothDevice = device;
        // The address is what survives serialisation, so it is taken from the device here.
        this.address = device.getAddress();
        // Fills the name only when none is set, so an advertised name from setScanRecord keeps
        // priority.
        if (deviceName == null) {
            try {
                // getName can throw SecurityException without Bluetooth permission; the name then
                // stays null.
                deviceName = device.getName();
            } catch (SecurityException ignored) {
            }
        }
    }

    public String getAddress() {
        return address;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /** Takes the advertised name (AD type 0x09 or 0x08) from the record when it carries one. */
    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
        // Walks the length-type-value AD structures, stepping length + 1 bytes each time. The walk
        // stops at a zero length byte or at a length of 0x80 or more, because the byte is compared
        // as signed.
        for (int i = 0; scanRecord != null && i + 1 < scanRecord.length && scanRecord[i] > 0; i += (scanRecord[i] & 0xff) + 1) {
            int len = scanRecord[i] & 0xff;
            int type = scanRecord[i + 1] & 0xff;
            // The bound check keeps the name inside the record. For example, {0x05, 0x09, 'A',
            // 'B', 'C', 'D'} has len 5, 0 + 1 + 5 = 6 ≤ 6, so the name is the 4 bytes "ABCD".
            if ((type == 0x09 || type == 0x08) && i + 1 + len <= scanRecord.length) {
                // If several name structures are present, the last one in the record wins.
                deviceName = new String(scanRecord, i + 2, len - 1, StandardCharsets.UTF_8);
            }
        }
    }

    /** The other side's MAC from the scan record, or null when the guard is not paired. */
    public String getPairAddress() {
        int off = BleShinConst.SCAN_PAIR_ADDRESS_OFFSET;
        // A record too short to hold all six bytes counts as not paired.
        if (scanRecord == null || scanRecord.length < off + 6) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int sum = 0;
        for (int i = 0; i < 6; i++) {
            // ORs all six bytes together, so only an all-zero block reports as unpaired.
            sum |= scanRecord[off + i];
            // Formats uppercase hex joined by colons, with the first byte first, for example
            // "0A:1B:…".
            sb.append(i == 0 ? "" : ":").append(String.format("%02X", scanRecord[off + i] & 0xff));
        }
        return sum == 0 ? null : sb.toString();
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setLastAdvertisingTime(long lastAdvertisingTime) {
        this.lastAdvertisingTime = lastAdvertisingTime;
    }

    public boolean getBinded() {
        return binded;
    }

    public void setBinded(boolean binded) {
        this.binded = binded;
    }

    public boolean getPaired() {
        return paired;
    }

    public void setPaired(boolean paired) {
        this.paired = paired;
    }

    public BatteryInfo getBatteryInfo() {
        return batteryInfo;
    }

    public void setBatteryInfo(BatteryInfo batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Strongest signal first. */
    @Override
    public int compareTo(ScanBleDevice o) {
        // Arguments are swapped for a descending sort: rssi -40 sorts before -70.
        return Integer.compare(o.rssi, rssi);
    }

    @Override
    public boolean equals(Object o) {
        // Compares by address only, so the same sensor from two scans is equal even when RSSI or
        // flags differ.
        return o instanceof ScanBleDevice && address != null && address.equals(((ScanBleDevice) o).address);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: same address, same hash.
        return address == null ? 0 : address.hashCode();
    }

    /** Passed between screens in the same JSON form it is stored in. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The transient device is left out; the receiver gets it back through getBluetoothDevice.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScanBleDevice> CREATOR = new Creator<ScanBleDevice>() {
        @Override
        public ScanBleDevice createFromParcel(Parcel in) {
            // Rebuilds the object from the JSON written by writeToParcel.
            return new Gson().fromJson(in.readString(), ScanBleDevice.class);
        }

        @Override
        public ScanBleDevice[] newArray(int size) {
            return new ScanBleDevice[size];
        }
    };
}
