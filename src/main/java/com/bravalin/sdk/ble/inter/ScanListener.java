/*
 * Callback for each advertisement, carrying the sensor kind, device, signal strength and the raw
 * record that ScanBleDevice.setScanRecord parses.
 */
package com.bravalin.sdk.ble.inter;

import android.bluetooth.BluetoothDevice;

import com.bravalin.sdk.ble.dic.BleDeviceType;

public interface ScanListener {
    void onDeviceFound(BleDeviceType deviceType, BluetoothDevice device, int rssi, byte[] scanRecord);
}
