/*
 * Runs as the Android service for the football sensor, built on the BLE base service and reporting
 * the FOOTBALL device type. Each bind returns a new ThingyBinder, which holds a scanning flag and
 * looks up a device's connection in the inherited mBleConnections map. The service drops its
 * foreground state and stops itself when the app's task is removed. It also does so on unbind, but
 * only while mIsActivityFinishing is true and the inherited device list is empty.
 */
package com.bravalin.insaitjoyball.modules.train.service;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.bravalin.sdk.ble.BaseSensorService;
import com.bravalin.sdk.ble.core.BleConnection;
import com.bravalin.sdk.ble.dic.BleDeviceType;

public class FootballService extends BaseSensorService {

    /**
     * Gate for onUnbind: while it is false, unbinding never stops the service.
     */
    private boolean mIsActivityFinishing = false;

    @Override
    public BleDeviceType getDeviceType() {
        return BleDeviceType.FOOTBALL;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public ThingyBinder onBind(Intent intent) {
        // A fresh binder is created on each call, so its scanning flag belongs to that binder
        // instance.
        return new ThingyBinder();
    }

    @Override
    protected void onUnbind() {
        if (mIsActivityFinishing) {
            // A null device list leaves the service running; only a non-null list with zero
            // entries stops it.
            if (mDevices != null && mDevices.size() == 0) {
                stopForegroundThingyService();
            }
        }
    }

    @Override
    protected void onRebind() {

    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        // This stop ignores connected devices; it runs after the base handling whenever the task
        // is removed.
        stopForegroundThingyService();
    }

    private void stopForegroundThingyService() {
        // stopForeground(true) removes the notification before stopSelf ends the service.
        stopForeground(true);
        stopSelf();
    }

    public class ThingyBinder extends BaseSensorService.BaseSensorBinder {
        private static final int SCANNING = 1;
        private static final int CONNECTING = 2;
        private int mState;

        private boolean mIsScanning;

        public void setScanningState(boolean isScanning) {
            this.mIsScanning = isScanning;
        }

        public boolean isScanningState() {
            return this.mIsScanning;
        }

        @Override
        public BleConnection getBleConnection(final BluetoothDevice device) {
            // A null device returns null without touching the map; otherwise the result is the map
            // entry, or null if the device has none.
            if (device != null) {
                return mBleConnections.get(device);
            }
            return null;
        }
    }

}
