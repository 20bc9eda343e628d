/*
 * Scans for shin-guard BLE devices through a BLEScanner, keeps the latest advertisement per
 * Bluetooth address in a map, and reports matched left/right pairs to an SGScanListener.
 * startScanDevice registers two receivers (adapter on/off and a custom scan-control action),
 * starts the scanner and posts a once-per-second ticker that evicts devices unheard for over 10
 * seconds. stopScan undoes all of this and destroys the scanner. Scanner callbacks go to
 * bleDeviceFound, which refreshes the map and tries to pair the device through groupShinGuard.
 * isScanRunning is shared by the public methods and both receivers, and mContext is cast to
 * Activity for UI posting, so it must be an Activity or those casts throw.
 */
package com.bravalin.sdk.shinguard.helper;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.core.BLEScanner;
import com.bravalin.sdk.ble.dic.BleDeviceType;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.sdk.shinguard.listener.SGScanListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SGScanHelper {
    /**
     * Action and extra key read by mBroadcastReceiver: state value 1 pauses BLE scanning and value
     * 2 resumes it.
     */
    public static final String BROADCAST_BLE_SCAN_ACTION = "com.bravalin.insaits3.SENSOR.UPGRADE_START";
    public static final String BROADCAST_BLE_SCAN_STATE_VALUE = "com.bravalin.insaits3.SENSOR.UPGRADE_STATE";

    private final static String TAG = SGScanHelper.class.getSimpleName();
    protected Context mContext;
    private SGScanListener mScanListener;
    private BLEScanner mBleScanner;
    // 控制扫描状态开关
    private boolean isScanRunning;

    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by device address; entries are overwritten on each advertisement and removed by
     * checkScanDevices.
     */
    protected Map<String, ScanBleDevice> mBleDevices;
    // 最后一次广播的设备地址
    protected String mLastAddress;
    // 是否已打开页面，注册蓝牙广播
    private boolean isRegistered = false;

    /**
     * 构造函数
     */
    public SGScanHelper(Context context, SGScanListener shingaurdScanListener) {
        mBleDevices = new HashMap<>();
        mContext = context;
        mScanListener = shingaurdScanListener;

        // The scanner made here is later nulled by destroyScanner, which is why startScanDevice
        // checks for null and rebuilds it.
        mBleScanner = new BLEScanner(mContext, BleDeviceType.SHINGUARD);
        mBleScanner.setScanListener(this::bleDeviceFound);
    }

    /**
     * 开始扫描设备
     */
    public boolean startScanDevice() {
        // A previous session is torn down before registering again; stopScan only does this while
        // the receivers are registered.
        if (isRegistered) {
            stopScan();
        }
        if (mBleScanner == null) {
            mBleScanner = new BLEScanner(mContext, BleDeviceType.SHINGUARD);
            mBleScanner.setScanListener(this::bleDeviceFound);
        }
        // Receivers are registered before the support and availability checks, so even a false
        // return leaves isRegistered true; the next stopScan or startScanDevice is what
        // unregisters them.
        registerListener();

        if (!mBleScanner.isBleSupport()) {
            // 设备不支持Ble功能
            return false;
        }

        if (!mBleScanner.isBleAvailable()) {
            // 蓝牙未打开
            if (mScanListener != null) {
                mScanListener.showError(ScanErrorState.BleClose);
            }
            return false;
        }

        // The flag takes startScan's result, so a failed start leaves it false and the STATE_ON
        // receiver will try again.
        if (!isScanRunning) {
            isScanRunning = mBleScanner.startScan();
        }

        // Each session starts from an empty device map, so pairs cannot form with devices seen in
        // an earlier session.
        mBleDevices.clear();
        if (mBleDevices == null) {
            mBleDevices = new HashMap<>();
        }
        // Starts the eviction loop; mCheckScanTicker reposts itself until stopCheckScan removes
        // it.
        mHandler.post(mCheckScanTicker);

        return true;
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        // destroyScanner nulls the scanner, so later receiver callbacks skip their null-guarded
        // scanner calls.
        if (isRegistered) {
            // Order: clear the flag, stop the ticker, unregister receivers, then destroy the
            // scanner.
            isScanRunning = false;
            stopCheckScan();
            unRegisterListener();
            destroyScanner();
        }
    }

    /**
     * 返回扫描记录
     */
    public Map<String, ScanBleDevice> getBleDevices() {
        return mBleDevices;
    }

    /**
     * 获取最近的一组护腿板设备
     */
    public ScanBleDevice getClosestDevice() {
        // Returns null when nothing has been seen; otherwise sorts a copy of the values by
        // ScanBleDevice's own ordering and returns the first, leaving the map untouched.
        if (mBleDevices.size() == 0) {
            return null;
        }

        List<ScanBleDevice> list = new ArrayList<>(mBleDevices.values());
        Collections.sort(list);

        return list.get(0);
    }

    public boolean isScanRunning() {
        return isScanRunning;
    }

    /***************************************************************************************/
    /**                                   扫描 & 广播逻辑                               **/
    /***************************************************************************************/

    /**
     * 动态注册广播
     */
    protected void registerListener() {
        // All sensor connections are dropped before a scan session begins.
        SensorManager.getInstance().disconnectFromAllSensors();

        mContext.registerReceiver(mBluetoothStateBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // 注册广播
        registerBroadcastReceiver();
        isRegistered = true;
    }

    protected void unRegisterListener() {
        // The flag is cleared first; unregisterReceiver on a receiver that is not registered
        // throws, so this must only run after registerListener.
        isRegistered = false;
        mContext.unregisterReceiver(mBluetoothStateBroadcastReceiver);

        // 取消广播
        unRegisterBroadcastReceiver();
    }

    /**
     * 释放扫描器资源
     */
    protected void destroyScanner() {
        if (mBleScanner != null) {
            // Detaching the listener first keeps bleDeviceFound from being called while the
            // scanner is torn down.
            mBleScanner.setScanListener(null);
            mBleScanner.stopScan();
            mBleScanner.destroy();
            mBleScanner = null;
        }
    }

    /**
     * 服务和广播通信，BLEUpgrade 服务
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BROADCAST_BLE_SCAN_ACTION.equals(intent.getAction())) {
                // A missing extra reads as 0 and is ignored. Value 1 uses stopScanBle, which
                // leaves the scanner object alive for value 2 to restart; value 2 notifies
                // showScanDevice even when scanning was already running.
                final int value = intent.getIntExtra(BROADCAST_BLE_SCAN_STATE_VALUE, 0);
                if (value == 1) {
                    // 停止扫描
                    if (mBleScanner != null) {
                        mBleScanner.stopScanBle();
                    }
                    isScanRunning = false;
                } else if (value == 2) {
                    // 开始扫描
                    if (!isScanRunning) {
                        if (mBleScanner != null) {
                            isScanRunning = mBleScanner.startScan();
                        }
                    }
                    if (mScanListener != null) {
                        mScanListener.showScanDevice();
                    }
                }
            }
        }
    };

    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_BLE_SCAN_ACTION);
        // On API 33 and up the receiver is registered as not exported, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }else{
            mContext.registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    private void unRegisterBroadcastReceiver() {
        mContext.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 手机蓝牙开关广播监测，有关闭和打开时会收到通知
     */
    private final BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to STATE_OFF, so it is handled like Bluetooth being turned
            // off.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                case BluetoothAdapter.STATE_TURNING_OFF:
                    // 关闭状态
                    isScanRunning = false;
                    // stopScanBle only halts scanning; the scanner stays so STATE_ON can restart
                    // it.
                    if (mBleScanner != null) {
                        mBleScanner.stopScanBle();
                    }

                    ((Activity) mContext).runOnUiThread(() -> {
                        if (mScanListener != null) {
                            mScanListener.showStopScanDevice();
                        }
                    });
                    break;
                case BluetoothAdapter.STATE_ON:
                    // 打开状态
                    if (!isScanRunning) {
                        if (mBleScanner != null) {
                            isScanRunning = mBleScanner.startScan();
                        }

                        ((Activity) mContext).runOnUiThread(() -> {
                            if (mScanListener != null) {
                                mScanListener.showScanDevice();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /***************************************************************************************/
    /**                                   BLE设备搜索 BleCallback回调                    **/
    /***************************************************************************************/

    private void bleDeviceFound(BleDeviceType bleDeviceType, BluetoothDevice device, int rssi, byte[] bytes) {
        // Each advertisement refreshes the record for its address; the wall-clock timestamp is
        // what checkScanDevices compares against.
        ScanBleDevice bleDevice = mBleDevices.get(device.getAddress());
        if (bleDevice == null) {
            bleDevice = new ScanBleDevice();
        }
        bleDevice.setBluetoothDevice(device);
        bleDevice.setScanRecord(bytes);
        bleDevice.setRssi(rssi);
        bleDevice.setLastAdvertisingTime(System.currentTimeMillis());
        mBleDevices.put(device.getAddress(), bleDevice);

        // Consecutive advertisements from the same address skip grouping. Example: adverts L, L, R
        // run groupShinGuard once for L and once for R. Eviction resets mLastAddress so a
        // returning device is grouped again.
        if (!TextUtils.isEmpty(mLastAddress) && mLastAddress.equals(device.getAddress())) {
            return;
        }
        mLastAddress = device.getAddress();

        // A completed pair is handed to the listener on the UI thread.
        ShinSuiteModel shinsuiteModel = groupShinGuard(bleDevice);
        if (shinsuiteModel != null) {
            ((Activity) mContext).runOnUiThread(() -> {
                if (mScanListener != null) {
                    mScanListener.findSuiteModel(shinsuiteModel);
                }
            });
        }

    }

    /*********************************************************************************************/
    /**                                           计算分组                                     **/
    /*********************************************************************************************/
    /**
     * 停止线程检查
     */
    protected void stopCheckScan() {
        // Handler.hasCallbacks exists only from API 29; removeCallbacks alone does nothing when no
        // callback is queued.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mHandler.hasCallbacks(mCheckScanTicker)) {
                mHandler.removeCallbacks(mCheckScanTicker);
            }
        } else {
            mHandler.removeCallbacks(mCheckScanTicker);
        }
    }

    protected final Runnable mCheckScanTicker = new Runnable() {
        public void run() {
            // Measure against the clock so we don't get delay due to Handler deferral
            long start = SystemClock.uptimeMillis();
            // Aligns the next run to the next whole second of uptime. Example: start 12345 gives
            // wakeup 13000; start exactly 13000 gives 14000.
            long wakeup = start + (1000 - start % 1000);

            checkScanDevices();

            mHandler.postAtTime(mCheckScanTicker, wakeup);
        }
    };

    /**
     * 设备过期检测，超过10秒设备未收到广播则剔除
     */
    protected void checkScanDevices() {
        // Eviction goes through the iterator's remove so the map can shrink while it is being
        // walked.
        Iterator<String> iterator = mBleDevices.keySet().iterator();
        long currentTime = System.currentTimeMillis();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            ScanBleDevice device = mBleDevices.get(key);
            if (device == null) {
                continue;
            }
            // Uses the same wall clock as bleDeviceFound; a device last heard more than 10000 ms
            // ago is removed.
            if (currentTime - device.lastAdvertisingTime > 10 * 1000) {
                iterator.remove();

                // Clearing the last address lets that device pass the repeat check in
                // bleDeviceFound when it is heard again.
                if (key.equals(mLastAddress)) {
                    mLastAddress = "";
                }
            }
        }
    }

    /**
     * 截取设备名称
     */
    protected String getShortDeviceName(String deviceName) {
        // Example: "L JOY 12" gives "12". replace removes every occurrence, not only the prefix.
        // Empty names and names without either prefix give null.
        if (!TextUtils.isEmpty(deviceName)) {
            if (deviceName.startsWith("L JOY ")) {
                return deviceName.replace("L JOY ", "");
            } else if (deviceName.startsWith("R JOY ")) {
                return deviceName.replace("R JOY ", "");
            }
        }
        return null;
    }

    /**
     * 分组护腿仪
     */
    protected ShinSuiteModel groupShinGuard(ScanBleDevice bleDevice) {
        // Two records pair only when each one's pair address equals the other's address. The first
        // mutual match decides the result, and the group name comes from the device just seen.
        String groupName = getShortDeviceName(bleDevice.getDeviceName());
        if (TextUtils.isEmpty(groupName)) {
            return null;
        }

        // toArray iterates over a snapshot of the values rather than the live map.
        for (Object object : mBleDevices.values().toArray()) {
            if (bleDevice.equals(object)) {
                continue;
            }

            ScanBleDevice valueBleDevice = (ScanBleDevice) object;
            if (bleDevice.getAddress().equals(valueBleDevice.getPairAddress()) && valueBleDevice.getAddress().equals(bleDevice.getPairAddress())) {
                ShinSuiteModel shinGuardModel = new ShinSuiteModel();
                shinGuardModel.setName(groupName);

                if (bleDevice.getDeviceName().startsWith("L JOY ")) {
                    shinGuardModel.setLeft(bleDevice);
                } else if (bleDevice.getDeviceName().startsWith("R JOY ")) {
                    shinGuardModel.setRight(bleDevice);
                }

                if (valueBleDevice.getDeviceName().startsWith("L JOY ")) {
                    shinGuardModel.setLeft(valueBleDevice);
                } else if (valueBleDevice.getDeviceName().startsWith("R JOY ")) {
                    shinGuardModel.setRight(valueBleDevice);
                }

                // Two devices with the same side prefix fill only one side, so they yield null.
                if (shinGuardModel.getLeft() != null && shinGuardModel.getRight() != null) {
                    return shinGuardModel;
                }
                return null;
            }
        }
        return null;
    }

}
