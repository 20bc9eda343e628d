/*
 * Reads a sensor's details over BLE and stores them as one database record once every awaited
 * answer has come back. The constructor stamps a new SensorInfoModel and registers
 * mSensorDataListener for the device selected at that moment. runSaveSensorInfo then queues five
 * characteristic reads. Each read result is handed to processReadData on a new thread, which fills
 * the shared model, sets that characteristic's flag and calls saveIfComplete. Once firmware,
 * hardware, use info and serial number have all answered, the listener is removed and the record
 * is inserted if its fields pass the checks.
 */
package com.bravalin.insaitjoyball.modules.ble.helper;

import android.text.TextUtils;

import com.bravalin.insait.db.SensorInfoDbHelper;
import com.bravalin.insait.model.db.SensorInfoModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.sdk.ble.BleReceiverHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.inter.SensorDataListener;
import com.bravalin.sdk.ble.util.BleConst;

import java.util.UUID;

public class SensorSaveHelper {
    final static String TAG = "SensorSaveHelper";
    protected SensorManager mSensorManager;
    protected SensorInfoModel mSensorInfoModel;
    protected SensorInfoDbHelper mSensorInfoDbHelper;
    protected boolean isGetUseTimeS;
    protected boolean isGetVersionS;
    protected boolean isGetSensorIdS;
    protected boolean isGetHardwareVersionS;

    /**
     * Each read result is processed on its own new thread, so the callback returns at once; write,
     * notify, data and state callbacks do nothing here.
     */
    private SensorDataListener mSensorDataListener = new SensorDataListener() {
        @Override
        public void onReadCommandResult(final UUID uuid, final byte[] data, boolean result) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    processReadData(uuid, data, result);
                }
            }).start();
        }

        @Override
        public void onWriteCommandResult(UUID uuid, byte[] data, boolean result) {

        }

        @Override
        public void onNotifyCommandResult(UUID uuid, byte[] data, boolean result) {

        }

        @Override
        public void onDataUpdated(byte[] data) {

        }

        @Override
        public void onDeviceStateChange(UUID uuid, int connectedState, int bondState) {

        }
    };

    public SensorSaveHelper() {
        mSensorInfoDbHelper = new SensorInfoDbHelper(BaseApp.getInstance());
        mSensorInfoModel = new SensorInfoModel();
        // createTime is the moment this helper was built, not when any data arrived.
        mSensorInfoModel.createTime = System.currentTimeMillis();
        mSensorManager = SensorManager.getInstance();
        BleReceiverHelper.registerSensorDataListener(BaseApp.getInstance(), mSensorDataListener, mSensorManager.getSelectedDevice());
    }

    /**
     * Only queues the reads; results come back later through mSensorDataListener. The battery
     * read's result matches no branch in processReadData, so it never counts towards completeness.
     */
    public void runSaveSensorInfo() {
        sendGetBattery();
        sendGetUseTime();
        sendGetVersion();
    }

    public void sendGetVersion() {
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_DEVICE_INFO, BleConst.UUID_CHARA_R_FIRMWARE_VERSION); // Version
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_DEVICE_INFO, BleConst.UUID_CHARA_R_HARDWARE_VERSION); // Version
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_DEVICE_INFO, BleConst.UUID_CHARA_R_SERIAL_NUMBER); // Sensor Id
    }

    public void sendGetUseTime() {
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_SENSOR_USE_INFO); // usetime
    }

    public void sendGetBattery() {
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY); // battery
    }

    /**
     * Called after each handled read and does nothing until all four flags are set. A failed read
     * still sets its flag, so the model can be complete yet hold null or zero fields; the check
     * below then skips the insert, e.g. use info read as chargeCount 0 means nothing is saved. The
     * hardware version is not part of the check.
     */
    public void saveIfComplete() {
        if (isGetSensorIdS && isGetUseTimeS && isGetVersionS && isGetHardwareVersionS) {
            // Removing the listener once the record is decided stops later results from reaching
            // this helper.
            BleReceiverHelper.unregisterListener(mSensorDataListener);
            mSensorInfoModel.name = mSensorManager.getBleName();
            if (!TextUtils.isEmpty(mSensorInfoModel.id) && !TextUtils.isEmpty(mSensorInfoModel.firmwareVersion)
                    && mSensorInfoModel.chargeCount >= 1 && mSensorInfoModel.chargeDuration >= 1 && mSensorInfoModel.usingDuration >= 1) {
                mSensorInfoDbHelper.insert(mSensorInfoModel, false);
            }
        }
    }

    /**
     * Each branch sets its field and flag even when result is false or readData is null, so one
     * reply of any kind marks that characteristic as answered.
     */
    protected void processReadData(final UUID uuid, final byte[] readData, boolean result) {
        if (BleConst.UUID_CHARA_R_FIRMWARE_VERSION.equals(uuid)) {
            String version = null;
            if (result && readData != null) {
                version = SensorInfoHelper.getVersion(readData, 0);
            }
            mSensorInfoModel.firmwareVersion = version;
            isGetVersionS = true;
            saveIfComplete();
        } else if (BleConst.UUID_CHARA_R_HARDWARE_VERSION.equals(uuid)) {
            String version = null;
            if (result && readData != null) {
                version = SensorInfoHelper.getHardwareVersion(readData, 0);
            }
            mSensorInfoModel.hardwareVersion = version;
            isGetHardwareVersionS = true;
            saveIfComplete();
        } else if (BleConst.UUID_CHARA_R_SENSOR_USE_INFO.equals(uuid)) {
            int second = 0;
            int count = 0;
            int usingTime = 0;
            int systemTime = 0;
            if (result && readData != null) {
                // Values are taken at offsets 0, 4, 8 and 12: offset 0 becomes chargeDuration, 4
                // becomes chargeCount and 8 becomes usingDuration.
                second = SensorInfoHelper.getSecondTime(readData, 0);
                count = SensorInfoHelper.getSecondTime(readData, 4);
                usingTime = SensorInfoHelper.getSecondTime(readData, 8);
                systemTime = SensorInfoHelper.getSecondTime(readData, 12);
            }
            // Holds the lock on mSensorInfoDbHelper while the three counters and the flag are set
            // and completeness is checked.
            synchronized (mSensorInfoDbHelper) {
                mSensorInfoModel.chargeCount = count;
                mSensorInfoModel.chargeDuration = second;
                mSensorInfoModel.usingDuration = usingTime;
                isGetUseTimeS = true;
                saveIfComplete();
            }
        }
        //设备号
        else if (BleConst.UUID_CHARA_R_SERIAL_NUMBER.equals(uuid)) {
            // Starts as an empty string, so a failed read leaves id empty and the
            // TextUtils.isEmpty check in saveIfComplete rejects the record.
            String deviceId = "";
            if (result && readData != null) {
                deviceId = SensorInfoHelper.getSensorId(readData, 0);
            }
            mSensorInfoModel.id = deviceId;
            isGetSensorIdS = true;
            saveIfComplete();
        }
    }
}
