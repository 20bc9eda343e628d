/*
 * Runs one low-latency BLE scan at a time and passes matching advertisements to the scan listener.
 * A non-null scanner field marks a running scan, so starts are idempotent and stop clears it
 * first. Every result, single or batched, goes through the same name filter for the configured
 * sensor type, and the listener gets the device, signal strength and raw advertisement record.
 * destroy stops the scan and drops the listener, after which results are ignored.
 */
package com.bravalin.sdk.ble.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;

import com.bravalin.sdk.ble.dic.BleDeviceType;
import com.bravalin.sdk.ble.inter.ScanListener;

import java.util.List;

/**
 * BLE scan for one kind of sensor: balls advertise a name containing "-INSAIT", shin guards
 * "L JOY name" or "R JOY name".
 */
public class BLEScanner {
    private final Context mContext;
    private final BleDeviceType mDeviceType;
    private ScanListener mScanListener;
    /**
     * Non-null exactly while a scan started by this object is running.
     */
    private BluetoothLeScanner mScanner;

    /**
     * One callback instance for the object's lifetime, so stopScan is handed the same callback
     * that startScan used.
     */
    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onFound(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onFound(result);
            }
        }
    };

    public BLEScanner(Context context, BleDeviceType deviceType) {
        mContext = context;
        mDeviceType = deviceType;
    }

    public void setScanListener(ScanListener listener) {
        mScanListener = listener;
    }

    public boolean isBleSupport() {
        // Needs both an adapter and the system's BLE feature flag; it does not check whether
        // Bluetooth is switched on.
        return BluetoothAdapter.getDefaultAdapter() != null
                && mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBleAvailable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean startScan() {
        return startScan(null);
    }

    /** Starts scanning (optionally with extra filters); true when the scan is running. */
    public boolean startScan(List<ScanFilter> filters) {
        // A second start while scanning returns true and keeps the running scan; new filters are
        // not applied until it is stopped.
        if (mScanner != null) {
            return true;
        }
        if (!isBleAvailable()) {
            return false;
        }
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null) {
            return false;
        }
        try {
            // Low-latency mode reports devices sooner at the cost of more radio use.
            scanner.startScan(filters, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), mScanCallback);
        } catch (SecurityException | IllegalStateException e) {
            // A missing permission or an adapter turned off mid-call makes the start fail; the
            // field stays null so a later start can try again.
            return false;
        }
        mScanner = scanner;
        return true;
    }

    /** Stops the radio scan; the listener stays for a later start. */
    public void stopScanBle() {
        BluetoothLeScanner scanner = mScanner;
        // Cleared before stopping, so the object counts as stopped even if the stop call throws.
        mScanner = null;
        // When the adapter is off there is no stop call, and the scanner field is still cleared.
        if (scanner != null && isBleAvailable()) {
            try {
                scanner.stopScan(mScanCallback);
            } catch (SecurityException | IllegalStateException ignored) {
            }
        }
    }

    public void stopScan() {
        stopScanBle();
    }

    public void destroy() {
        stopScanBle();
        mScanListener = null;
    }

    private void onFound(ScanResult result) {
        byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
        // Results without an advertisement record, or with no listener set, are dropped.
        if (record == null || mScanListener == null) {
            return;
        }
        String name = result.getScanRecord().getDeviceName();
        BluetoothDevice device = result.getDevice();
        // Example: "Pod-INSAIT-07" matches for FOOTBALL; for any other type "L JOY Max" matches,
        // but "LJOY Max" and "X L JOY" do not.
        boolean match = name != null && (mDeviceType == BleDeviceType.FOOTBALL
                ? name.contains("-INSAIT")
                : name.startsWith("L JOY ") || name.startsWith("R JOY "));
        if (match) {
            // The raw advertisement bytes go to the listener unparsed.
            mScanListener.onDeviceFound(mDeviceType, device, result.getRssi(), record);
        }
    }
}
