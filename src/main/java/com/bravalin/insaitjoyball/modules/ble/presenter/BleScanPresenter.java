/*
 * Runs a Bluetooth LE scan for one device type and passes found devices, errors and scan-state
 * changes to an IBleScanListener. The constructor builds the scanner, disconnects all sensors and
 * registers two receivers: one for Bluetooth adapter state and one for the sensor-upgrade
 * broadcast. startScanDevice starts the scan plus a countdown thread that shows a warning if no
 * device arrives in time. The receivers, the scanner callback and the countdown thread all read
 * and write isScanRunning and mStopRunCountdonwTime. Each presenter needs one unRegisterListener
 * call to undo the constructor's registrations.
 */
package com.bravalin.insaitjoyball.modules.ble.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.ui.inter.IBleScanListener;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.core.BLEScanner;
import com.bravalin.sdk.ble.dic.BleDeviceType;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.inter.ScanListener;
import com.bravalin.sdk.ble.model.ScanBleDevice;

public class BleScanPresenter {
    private static final String TAG = "BleScanPresenter";
    protected Context mContext;
    private IBleScanListener mIBleScanListener;

    /**
     * Created with no looper argument, so it posts to the thread that built the presenter; the
     * countdown thread shows its warning tip through it.
     */
    protected Handler mHandler = new Handler();

    private BLEScanner mBleScanner;
    private BleDeviceType mBleDeviceType;

    /**
     * Holds the result of the last startScan call, so a failed start stays false and a later
     * Bluetooth-on or upgrade-end broadcast tries again.
     */
    private boolean isScanRunning;
    protected Thread mThread;
    /**
     * Set to true when a device is found, when the scan is stopped or when Bluetooth turns off;
     * the countdown loop exits on it, and the STATE_ON branch reads it to decide whether to
     * restart the countdown.
     */
    private boolean mStopRunCountdonwTime;
    private int mScanTime;

    public BleScanPresenter(Context context, IBleScanListener listener, BleDeviceType deviceType) {
        this.mContext = context;
        this.mIBleScanListener = listener;
        this.mBleDeviceType = deviceType;

        mBleScanner = new BLEScanner(context, mBleDeviceType);
        mBleScanner.setScanListener(mScanListener);

        // Any open sensor connections are dropped before scanning begins.
        SensorManager.getInstance().disconnectFromAllSensors();

        mContext.registerReceiver(mBluetoothStateBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        registerBroadcastReceiver();
    }

    /**
     * Stops scanning before the scanner is destroyed, then unregisters both receivers and clears
     * the listener, so callbacks already queued on the UI thread find it null and do nothing.
     */
    public void unRegisterListener() {
        stopScan();
        destroyScanner();
        mContext.unregisterReceiver(mBluetoothStateBroadcastReceiver);
        unRegisterBroadcastReceiver();

        mIBleScanListener = null;
    }

    protected void destroyScanner(){
        if(null != mBleScanner){
            // The listener is detached before stopScan, so the scanner cannot report a device
            // during teardown.
            mBleScanner.setScanListener(null);
            mBleScanner.stopScan();

            mScanListener = null;
            mBleScanner = null;
        }
    }

    /**
     * Returns false without scanning when BLE is unsupported (warning tip) or the adapter is off
     * (BleClose error to the listener). Otherwise it returns true even if startScan failed, and
     * each call restarts the countdown from zero, even when a scan is already running.
     */
    public boolean startScanDevice() {
        if(!mBleScanner.isBleSupport()){
            TipHelper.showWarnTip(mContext, R.string.connect_ble_not_support);
            return false;
        }

        if(!mBleScanner.isBleAvailable()){
            if (mIBleScanListener != null) {
                mIBleScanListener.showError(ScanErrorState.BleClose);
            }

            return false;
        }

        if (!isScanRunning) {
            isScanRunning = mBleScanner.startScan(null);
        }

        runCountdownTime();

        return true;
    }

    /**
     * The flags are cleared before the interrupt, so the countdown loop ends whether it is
     * sleeping or between checks.
     */
    public void stopScan() {
        isScanRunning = false;
        mStopRunCountdonwTime = true;
        synchronized (this) {
            if (mThread != null) {
                mThread.interrupt();
            }
        }
        // the scanner is kept, so startScanDevice can scan again; unRegisterListener destroys it
        if (null != mBleScanner) {
            mBleScanner.stopScan();
        }
    }

    /**
     * Locks the same monitor as stopScan, so only one countdown thread is referenced at a time;
     * the previous one is interrupted before being replaced.
     */
    public synchronized void runCountdownTime() {
        if (mThread != null) {
            mThread.interrupt();
        }

        mStopRunCountdonwTime = false;
        mScanTime = 0;
        // Each tick sleeps one second and then counts up. The test mScanTime > 20 first passes on
        // tick 21, about 21 seconds after start, and the thread then posts the not-found tip and
        // ends.
        mThread = new Thread(() -> {
            while (!mStopRunCountdonwTime) {
                try {
                    Thread.sleep(1000L);
                    ++mScanTime;
                    // The flag is checked again after the sleep, so a device found during the last
                    // second suppresses the tip.
                    if (!mStopRunCountdonwTime && mScanTime > 20) {
                        mHandler.post(() -> TipHelper.showWarnTip(mContext, R.string.connect_ble_not_find_error));
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        });
        mThread.start();
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // State 1 pauses the scan. State 2 resumes it unless it is already running and tells
            // the view that scanning is shown. Any other state is ignored.
            if ("com.bravalin.insaits3.SENSOR.UPGRADE_START".equals(action)) {
                final int state = intent.getIntExtra("com.bravalin.insaits3.SENSOR.UPGRADE_STATE", 0);
                // state为1时，传感器升级，不进行扫描操作
                if (state == 1) {
                    if (null != mBleScanner) {
                        mBleScanner.stopScanBle();
                    }
                    isScanRunning = false;
                } else if (state == 2) {
                    if (!isScanRunning) {
                        if (null != mBleScanner) {
                            isScanRunning = mBleScanner.startScan(null);
                        }
                    }

                    if (mIBleScanListener != null) {
                        mIBleScanListener.showScanDevice();
                    }
                }
            }
        }
    };

    public void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bravalin.insaits3.SENSOR.UPGRADE_START");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // android 13 针对Broadcast Receiver功能增强
            mContext.registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mBroadcastReceiver, filter);
        }
    }

    public void unRegisterBroadcastReceiver() {
        mContext.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * A missing EXTRA_STATE defaults to STATE_OFF, so such an intent is treated as Bluetooth
     * turning off.
     */
    private final BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    if (!isScanRunning) {
                        if (null != mBleScanner) {
                            isScanRunning = mBleScanner.startScan(null);
                        }

                        // The OFF branch sets the stop flag, so after an off-then-on cycle the
                        // countdown is not restarted here.
                        if (!mStopRunCountdonwTime) {
                            runCountdownTime();
                        }

                        ((Activity) mContext).runOnUiThread(() -> {
                            if (mIBleScanListener != null) {
                                mIBleScanListener.showScanDevice();
                            }
                        });
                    }
                    break;
                // Turning off and fully off are handled the same way: the scan and countdown stop
                // and the view shows the stopped state.
                case BluetoothAdapter.STATE_TURNING_OFF:
                case BluetoothAdapter.STATE_OFF:
                    isScanRunning = false;
                    TipHelper.showWarnTip(mContext, R.string.connect_ble_cancel_turn_error);
                    if (null != mBleScanner) {
                        mBleScanner.stopScanBle();
                    }

                    mStopRunCountdonwTime = true;
                    ((Activity) mContext).runOnUiThread(() -> {
                        if (mIBleScanListener != null) {
                            mIBleScanListener.showStopScanDevice();
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Every found device stops the countdown; each result is wrapped in a new ScanBleDevice and
     * delivered on the UI thread, and the listener is checked there because unRegisterListener may
     * have cleared it.
     */
    private ScanListener mScanListener = new ScanListener() {
        @Override
        public void onDeviceFound(BleDeviceType deviceType, BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
            mStopRunCountdonwTime = true;
            final ScanBleDevice deviceEntiy = new ScanBleDevice();
            deviceEntiy.setBluetoothDevice(bluetoothDevice);
            deviceEntiy.setRssi(rssi);
            deviceEntiy.setScanRecord(scanRecord);

            ((Activity) mContext).runOnUiThread(() -> {
                if (mIBleScanListener != null) {
                    mIBleScanListener.findDevice(deviceEntiy);
                }
            });
        }
    };
}
