/*
 * Reads identity and usage data from the selected sensor and reports it through
 * SensorHelperCallback. The send methods queue characteristic reads, or a rename, through
 * SensorManager. Read replies are parsed on a single background executor, which keeps the firmware
 * and hardware versions in fields and decodes the four-part use time. Battery updates arrive
 * through a separate BatteryStateListener, and a rename is confirmed from the set-device write
 * result. Set the callback and call registerListener before sending, or the replies are not
 * reported.
 */
package com.bravalin.insaitjoyball.modules.ble.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.bravalin.insaitjoyball.modules.upgrade.entity.VersionModel;
import com.bravalin.insaitjoyball.modules.upgrade.helper.UpdateHelper;
import com.bravalin.sdk.ble.BleReceiverHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.inter.BatteryStateListener;
import com.bravalin.sdk.ble.inter.SensorDataListener;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.ble.util.BleConst;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description: 更新传感器信息 helper
 */
public class SensorInfoHelper {
    private static final String TAG = "SensorInfoHelper";
    private final ExecutorService mResultThread = Executors.newSingleThreadExecutor();
    protected UpdateHelper mUpdateHelper;

    protected Activity mActivity;
    protected SensorManager mSensorManager;
    /**
     * The version strings stay null until their reads succeed; they are written on the executor
     * thread and read by getVersionInfoStr on the caller's thread.
     */
    protected String mFirmwareVersionStr;
    protected VersionModel mMaxVersionModel;
    protected String mHardwareVersionStr;
    /**
     * Public and also set by setSensorHelperCallback; every use checks it for null, so replies
     * that arrive before it is set are dropped.
     */
    public SensorHelperCallback mSensorHelperCallback;

    public SensorInfoHelper(Activity activity) {
        this.mActivity = activity;
        this.mSensorManager = SensorManager.getInstance();
    }

    public void registerListener() {
        BleReceiverHelper.registerBatteryStateListener(mActivity, mBatteryStateListener,
                mSensorManager.getSelectedDevice());
        BleReceiverHelper.registerSensorDataListener(mActivity, mSensorDataListener, mSensorManager.getSelectedDevice());
    }

    public void unRegisterListener() {
        BleReceiverHelper.unregisterListener(mSensorDataListener);
        BleReceiverHelper.unregisterBatteryListener(mBatteryStateListener);

    }


    /**
     * 发送蓝牙修改名字指令
     */
    public void sendSetName(String s) {
        // Completion is reported in onWriteCommandResult, which reads the name back from
        // SensorManager rather than passing s on.
        mSensorManager.setDeviceName(mSensorManager.getSelectedDevice(), s);
    }

    /**
     * 获取传感器详细信息
     */
    public void sendGetSensorDetail() {
        // Queues four reads at once: hardware version, firmware version, battery and use info;
        // each reply is handled on its own by the listeners.
        sendGetVersion();
        sendGetBattery();
        sendGetUseTime();
    }

    /**
     * 获取软硬件版本信息指令
     */
    public void sendGetVersion() {
        // Until both replies have arrived, onResponseVersion reports the missing version as null:
        // if the hardware reply comes first on a fresh helper, the callback gets (null, hardware).
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_DEVICE_INFO, BleConst.UUID_CHARA_R_HARDWARE_VERSION);
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_DEVICE_INFO, BleConst.UUID_CHARA_R_FIRMWARE_VERSION);
    }

    /**
     * 获取剩余使用时间指令
     */
    public void sendGetUseTime() {
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_SENSOR_USE_INFO);
    }

    /**
     * 获取电量指令
     */
    public void sendGetBattery() {
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY);
    }


    private SensorDataListener mSensorDataListener = new SensorDataListener() {
        @Override
        public void onReadCommandResult(final UUID uuid, final byte[] data, final boolean isSuccess) {

            // Read results are handled in arrival order on one background thread, so a hardware
            // reply cannot overtake the firmware reply, and onResponseVersion and
            // onResponseUseTime run off the UI thread and views must not be touched directly
            // there.
            mResultThread.execute(new Runnable() {
                @Override
                public void run() {
                    // A successful reply with null data still fires the callback, passing the
                    // previously stored value, which may be null.
                    if (BleConst.UUID_CHARA_R_FIRMWARE_VERSION.equals(uuid)) {
                        if (isSuccess) {
                            int offset = 0;
                            if (data != null) {
                                mFirmwareVersionStr = getVersion(data, offset);
                            }
                            if (mSensorHelperCallback != null) {

                                mSensorHelperCallback.onResponseVersion(mFirmwareVersionStr, mHardwareVersionStr);
                            }
                        }
                    } else if (BleConst.UUID_CHARA_R_HARDWARE_VERSION.equals(uuid)) {
                        if (isSuccess) {
                            int offset = 0;
                            if (data != null) {
                                mHardwareVersionStr = getHardwareVersion(data, offset);
                            }
                            if (mSensorHelperCallback != null) {
                                mSensorHelperCallback.onResponseVersion(mFirmwareVersionStr, mHardwareVersionStr);
                            }
                        }
                    } else if (BleConst.UUID_CHARA_R_SENSOR_USE_INFO.equals(uuid)) {
                        if (isSuccess) {
                            if (data != null) {
                                // The use-info payload holds four 4-byte little-endian second
                                // counts at offsets 0, 4, 8 and 12: run, sleep, used and left.
                                // Only left and used are passed on, in that order; bytes 10 0E 00
                                // 00 give 0x0E10 = 3600.
                                int index = 0;
                                int runTime = getSecondTime(data, index);
                                index += 4;
                                int sleepTime = getSecondTime(data, index);
                                index += 4;
                                int useTime = getSecondTime(data, index);
                                index += 4;
                                int leftTime = getSecondTime(data, index);
                                if (mSensorHelperCallback != null) {
                                    mSensorHelperCallback.onResponseUseTime(leftTime, useTime);
                                }
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onWriteCommandResult(final UUID uuid, final byte[] data, final boolean isSuccess) {
            if (BleConst.UUID_CHARA_W_SET_DEVICE.equals(uuid)) {
                // The first byte is checked before isSuccess; only replies on the set-device
                // characteristic that start with 0x04 lead to onResponseSensorName.
                if (data[0] == 0x04) {
                    if (isSuccess && mSensorHelperCallback != null) {
                        String deviceName = mSensorManager.getDeviceName(mSensorManager.getSelectedDevice());

                        mSensorHelperCallback.onResponseSensorName(deviceName);

                    }
                }
            }
        }

        @Override
        public void onNotifyCommandResult(UUID uuid, byte[] bytes, boolean b) {

        }

        @Override
        public void onDataUpdated(byte[] bytes) {

        }

        @Override
        public void onDeviceStateChange(UUID uuid, int i, int i1) {
            if (BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE.equals(uuid)) {
                // 状态变化无需处理
            }
        }
    };

    private BatteryStateListener mBatteryStateListener = new BatteryStateListener() {
        @Override
        public void onBatteryStateChanged(BatteryInfo info) {
            if (mSensorHelperCallback != null) {
                mSensorHelperCallback.onResponseBattery(info.getVolume());
                mSensorHelperCallback.onResponseSensorStatus(info.getState());
            }

        }
    };


    /**
     * 获取传感器固件的版本信息
     */
    public static String getVersion(byte[] data, int offset) {

        // Copies data.length bytes starting at offset, so callers pass 0; the bytes are decoded
        // with the platform default charset.
        byte[] ver = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            ver[i] = data[i + offset];
        }
        return new String(ver);

    }


    /**
     * 获取传感器硬件的版本信息
     */
    public static String getHardwareVersion(byte[] data, int offset) {

        // Same copy and decode as getVersion, with the same need for offset 0.
        byte[] ver = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            ver[i] = data[i + offset];
        }
        return new String(ver);

    }

    /**
     * 获取传感器ID
     */
    public static String getSensorId(byte[] data, int offset) {

        // Reads six bytes from data[offset+5] down to data[offset] as two hex digits each,
        // zero-padded, then uppercases: bytes 01 02 03 04 05 AB give "AB0504030201".
        StringBuilder sbd = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            String value = Integer.toHexString(data[5 - i + offset] & 0xff);
            if (value.length() < 2) {
                sbd.append(0);
            }
            sbd.append(value);
        }
        return sbd.toString().toUpperCase();
    }

    /**
     * 获取时间(4 字节小端)
     * 依次为 自主运行、睡眠、已使用、剩余使用时间
     */
    public static int getSecondTime(byte[] data, int offset) {

        // Each byte is masked because Java bytes are signed, so 0xFF would otherwise sign-extend
        // to -1. The fourth byte is the most significant, so a top bit set there comes out
        // negative: bytes 00 00 00 80 give Integer.MIN_VALUE.
        return ((data[offset] & 0xff) | ((data[offset + 1] << 8) & 0xff00) | ((data[offset + 2] << 16) & 0xff0000) | ((data[offset + 3] << 24) & 0xff000000));

    }

    public void setSensorHelperCallback(SensorHelperCallback sensorHelperCallback) {
        this.mSensorHelperCallback = sensorHelperCallback;
    }

    /**
     * 获取版本信息  返回版本-硬件
     */
    public String getVersionInfoStr() {

        // Joins the firmware string, then " / ", then the second and third '_'-separated parts of
        // the hardware string with nothing between them: firmware "1.2" and hardware "HW_A_3" give
        // "1.2 / A3". The separator is added before the split check, so hardware "HW1" with that
        // firmware gives "1.2 / ".
        StringBuilder sbd = new StringBuilder();
        //增加版本
        if (!TextUtils.isEmpty(mFirmwareVersionStr)) {
            sbd.append(mFirmwareVersionStr);
        }
        if (!TextUtils.isEmpty(mHardwareVersionStr)) {
            if (!TextUtils.isEmpty(sbd.toString())) {
                sbd.append(" / ");
            }
            String[] split = mHardwareVersionStr.split("_");
            if (split.length > 2) {
                sbd.append(split[1]);
                sbd.append(split[2]);
            }
        }
        return sbd.toString();
    }

    /**
     * onResponseVersion and onResponseUseTime are called from the executor thread, while the name,
     * battery and status callbacks come straight from the listener callbacks.
     */
    public interface SensorHelperCallback {
        void onResponseSensorName(String sensorName);//蓝牙名字

        void onResponseBattery(int batteryvolume);//电量

        void onResponseVersion(String firmwareVersion, String hardwareVersion);

        void onResponseUseTime(int leftTime, int useTime);//剩余使用时间，已使用时间

        void onResponseSensorStatus(int state);
    }
}
