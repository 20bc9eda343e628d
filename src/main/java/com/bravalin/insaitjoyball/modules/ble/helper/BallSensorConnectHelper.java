/*
 * Takes a ball sensor from BLE connection to a ready state. connectDevice registers the listeners
 * and connects, and service discovery triggers battery and state reads. State notifications and
 * read results then decide whether to read firmware versions, check for an upgrade, resume a
 * recorded training or run calibration. Read results are handled on new background threads, which
 * share the calibration flag, the calibration step and two 30-second timeout threads with the
 * listener callbacks. Outcomes reach the UI only through the callback given to
 * setSensorConnectHelperCallback, and unRegisterListener detaches both listeners.
 */
package com.bravalin.insaitjoyball.modules.ble.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.insaitjoyball.modules.upgrade.UpgradeManager;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.sdk.ble.BleReceiverHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.inter.ConnectionListener;
import com.bravalin.sdk.ble.inter.SensorDataListener;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.ble.util.BleConst;
import com.bravalin.sdk.ble.util.DataUtil;

import java.util.UUID;

public class BallSensorConnectHelper {

    private static String TAG = BallSensorConnectHelper.class.getSimpleName();

    /**
     * Makes sendStartCalibrationAction wait while the firmware-result step clears
     * isSendCalibration and queues the calibration read, so a calibration request cannot run
     * between those two steps.
     */
    protected Object mLockCalibration = new Object();

    protected Activity mActivity;
    protected SensorManager mSensorManager;
    /**
     * When true, no data listener is registered at construction and service discovery reports
     * success at once, skipping every sensor check.
     */
    protected boolean isNotRequestCheck;

    /**
     * Parsed hardware version of the connected sensor; it is set to null on each hardware-version
     * result and stays null when that read fails or returns no data.
     */
    protected String mConnectHardwareVersion;
    protected UpgradeManager mUpgradeManager;
    /**
     * Set only by sendStartCalibration and cleared only when a firmware-version result passes the
     * upgrade check; it decides whether state notifications follow the calibration branches or
     * trigger a new calibration request.
     */
    protected boolean isSendCalibration;
    /**
     * Calibration step: 0 after a passing calibration read or a timeout, 1 after a request or the
     * device's first step, and 2 or 3 after the device reports those steps. The timeout threads
     * compare against it to see whether the step has moved on.
     */
    protected int mCalibrationState;
    /**
     * Timeout threads for steps 2 and 3; each is interrupted and replaced when its step is
     * reported again, and sendStartCalibrationAction interrupts both.
     */
    protected Thread mCalibration2Thread;
    protected Thread mCalibration3Thread;

    protected SensorConnectHelperCallback mSensorConnectHelperCallback;

    /**
     * With isNotCheck false, the data listener is registered right away for the device already
     * selected in the SensorManager singleton. App and sensor upgrade results are both forwarded
     * to the same callback method.
     */
    public BallSensorConnectHelper(final Activity activity, boolean isNotCheck) {
        mActivity = activity;
        isNotRequestCheck = isNotCheck;
        mSensorManager = SensorManager.getInstance();
        if (!isNotRequestCheck) {
            BleReceiverHelper.registerSensorDataListener(mActivity, mSensorDataListener, mSensorManager.getSelectedDevice());
        }

        mUpgradeManager = new UpgradeManager(mActivity);
        mUpgradeManager.setBroadCast(true);
        mUpgradeManager.setUpgradeManagerCallback(new UpgradeManager.UpgradeManagerCallback() {
            @Override
            public void onUpgrading() {

            }

            @Override
            public void onAppUpgradeResult(boolean isSuccess) {
                if (mSensorConnectHelperCallback != null) {
                    mSensorConnectHelperCallback.onResponseUpgradeResult(isSuccess);
                }
            }

            @Override
            public void onSensorUpgradeResult(boolean isSuccess) {
                if (mSensorConnectHelperCallback != null) {
                    mSensorConnectHelperCallback.onResponseUpgradeResult(isSuccess);
                }
            }
        });
    }

    /**
     * Detaches both listeners from the receiver helper; the UpgradeManager callback stays set.
     */
    public void unRegisterListener() {
        BleReceiverHelper.unregisterListener(mSensorDataListener);
        BleReceiverHelper.unregisterConnectListener(mConnectionListener);
    }


    public void connectDevice(ScanBleDevice device) {
        // The connection listener is removed before it is registered again for this device; the
        // data listener is registered without a prior removal.
        BleReceiverHelper.unregisterConnectListener(mConnectionListener);
        BleReceiverHelper.registerConnectionListener(mActivity, mConnectionListener, device.getBluetoothDevice());
        BleReceiverHelper.registerSensorDataListener(mActivity, mSensorDataListener, device.getBluetoothDevice());

        mSensorManager.setSelectedDevice(device.getBluetoothDevice());
        // For a device that is already connected, the version reads start at once instead of
        // waiting for onServiceDiscovered.
        if (mSensorManager.isConnected(device.getBluetoothDevice())) {
            sendGetSensorVersion();
        } else {
            mSensorManager.connectToThingy(mActivity, device.getBluetoothDevice(), FootballService.class);
        }
    }

    /**
     * Queues reads of the battery and device-state characteristics; the device-state
     * characteristic is the one onDeviceStateChange reacts to.
     */
    public void sendGetSensorState() {
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY);
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE);
    }

    public void sendGetSensorVersion() {
        // Blocks the calling thread for 200 ms between the battery read and the two version reads;
        // an interrupt only cuts the pause short. The firmware-version result continues the flow
        // in processReadData.
        try {
            mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY);
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_DEVICE_INFO, BleConst.UUID_CHARA_R_HARDWARE_VERSION);
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_DEVICE_INFO, BleConst.UUID_CHARA_R_FIRMWARE_VERSION);
    }

    public void sendGetCalibrationState() {
        // processReadData handles the result: a first byte of 2 ends the connection as successful,
        // and any other value asks for calibration.
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_CALIBRATION_VALUE);
    }

    /**
     * Subscribes to state-change notifications before writing command 6 with payload 0x01. Setting
     * isSendCalibration afterwards makes later state 0 and state 7 notifications follow the
     * calibration branches in onDeviceStateChange.
     */
    public void sendStartCalibration() {
        mSensorManager.joinNotifyCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE);
        byte[] data = new byte[1];
        data[0] = (byte) 0x01;
        byte[] value = DataUtil.makeCommand((byte) 6, data);
        mSensorManager.joinWriteCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_W_CHANGE_MODEL, value);
        isSendCalibration = true;
    }

    /**
     * Writes the same command 6 with payload 0x02; unlike sendStartCalibration, it leaves
     * isSendCalibration unchanged.
     */
    public void sendStartCalibrationValidation() {
        mSensorManager.joinNotifyCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE);
        byte[] data = new byte[1];
        data[0] = (byte) 0x02;
        byte[] value = DataUtil.makeCommand((byte) 6, data);
        mSensorManager.joinWriteCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_W_CHANGE_MODEL, value);
    }

    /**
     * Command 6 with payload 0xff and no notify subscription; it clears neither isSendCalibration
     * nor mCalibrationState, so callers reset the step themselves where needed.
     */
    public void sendStopCalibration() {
        byte[] data = new byte[1];
        data[0] = (byte) 0xff;
        byte[] value = DataUtil.makeCommand((byte) 6, data);
        mSensorManager.joinWriteCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_W_CHANGE_MODEL, value);
    }


    /**
     * Only one callback is held, and every callback call checks it for null, so events that arrive
     * before it is set are dropped.
     */
    public void setSensorConnectHelperCallback(SensorConnectHelperCallback callback) {
        mSensorConnectHelperCallback = callback;
    }

    private SensorDataListener mSensorDataListener = new SensorDataListener() {
        @Override
        public void onNotifyCommandResult(UUID uuid, byte[] data, boolean isSuc) {
        }

        @Override
        public void onWriteCommandResult(UUID uuid, byte[] bytes, boolean b) {

        }

        @Override
        public void onDeviceStateChange(final UUID uuid, final int state, final int value) {
            // Only the device-state characteristic is handled; states 0, 4 and 7 each choose a
            // branch, and all other states are ignored.
            if (BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE.equals(uuid)) {
                if (state == 0) {
                    // With no calibration running, a stored needReCalibration flag for a football
                    // forces a stop and a calibration request; otherwise the connection moves on
                    // to the version reads.
                    if (!isSendCalibration) {
                        if (UserSpUtils.getInstance().getBoolean("needReCalibration", false) && BallBleScanHelper.getCurrentDeviceType() == EDeviceType.FOOTBALL) {
                            sendStopCalibration();
                            sendStartCalibrationAction(true);
                        } else {
                            sendGetSensorVersion();
                        }
                    } else {
                        // During calibration, state 0 at step 3 moves on to the version reads, at
                        // step 1 reports validation 3, and at step 0 or 2 restarts at step 1 and
                        // reports validation 1.
                        if (mCalibrationState == 3) {
                            sendGetSensorVersion();
                        } else if (mCalibrationState == 1) {
                            if (mSensorConnectHelperCallback != null) {
                                mSensorConnectHelperCallback.onCalibrationValidation(3);
                            }
                        } else {
                            sendStartCalibrationAction(false);
                        }
                    }

                } else if (state == 4) {
                    // The notification value is compared with the stored record type, which
                    // defaults to -1; a match means a recorded training can be resumed.
                    boolean isRecord = false;
                    int recoverType = UserSpUtils.getInstance().getInt("record_recover_type", -1);
                    if (recoverType == value) {
                        isRecord = true;
                    }

                    if (isRecord) {
                        int recoverTypeIndex = UserSpUtils.getInstance().getInt("record_recover_type_index", -1);
                        long recoverTime = UserSpUtils.getInstance().getLong("record_recover_time", 0L);
                        // Example: a start stored as 1,000,000 ms and a current time of 1,095,500
                        // ms give 95,500 / 1000 = 95 seconds for onShowTrainWnd. The stored time
                        // defaults to 0 when absent.
                        long currentTime = System.currentTimeMillis();
                        // elapsed seconds since the recorded training started
                        recoverTime = (int) ((currentTime - recoverTime) / 1000);
                        if (mSensorConnectHelperCallback != null) {
                            mSensorConnectHelperCallback.onShowTrainWnd(recoverType, recoverTypeIndex, (int) recoverTime);
                        }
                    } else {
                        sendGetSensorVersion();
                    }

                } else if (state == 7) {
                    // Outside a calibration, state 7 stops the device and requests calibration.
                    // During calibration, values 1 to 3 set the step and report validation 2, 4 or
                    // 5, and other values are ignored.
                    if (!isSendCalibration) {
                        sendStopCalibration();
                        sendStartCalibrationAction(true);
                    } else {
                        if (value == 1) {
                            mCalibrationState = 1;
                            if (mSensorConnectHelperCallback != null) {
                                mSensorConnectHelperCallback.onCalibrationValidation(2);
                            }

                        } else if (value == 2) {
                            // A repeated step-2 report cancels the earlier timer, so only one
                            // step-2 timeout is pending at a time.
                            if (mCalibration2Thread != null) {
                                mCalibration2Thread.interrupt();
                                mCalibration2Thread = null;
                            }
                            // abort the calibration step if it does not advance within 30 seconds
                            mCalibration2Thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // If the step is still 2 after 30 seconds, it resets to 0,
                                        // sends the stop command and posts the warning to the main
                                        // looper, since the tip is a UI call; an interrupt during
                                        // the sleep cancels the timeout.
                                        Thread.sleep(30 * 1000);
                                        if (mCalibrationState == 2) {
                                            mCalibrationState = 0;
                                            sendStopCalibration();
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TipHelper.showWarnTip(mActivity, R.string.sensor_calibration_error);
                                                }
                                            });
                                        }

                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            mCalibration2Thread.start();

                            // The step is set after the thread starts, which is harmless because
                            // the thread reads it only after sleeping 30 seconds.
                            mCalibrationState = 2;
                            if (mSensorConnectHelperCallback != null) {
                                mSensorConnectHelperCallback.onCalibrationValidation(4);
                            }

                        } else if (value == 3) {
                            // Same timeout as for step 2, checked against step 3.
                            if (mCalibration3Thread != null) {
                                mCalibration3Thread.interrupt();
                                mCalibration3Thread = null;
                            }
                            // abort the calibration step if it does not advance within 30 seconds
                            mCalibration3Thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(30 * 1000);
                                        if (mCalibrationState == 3) {
                                            mCalibrationState = 0;
                                            sendStopCalibration();
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TipHelper.showWarnTip(mActivity, R.string.sensor_calibration_error);
                                                }
                                            });
                                        }

                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            mCalibration3Thread.start();

                            mCalibrationState = 3;
                            if (mSensorConnectHelperCallback != null) {
                                mSensorConnectHelperCallback.onCalibrationValidation(5);
                            }
                        }
                    }
                }
            }

        }

        @Override
        public void onDataUpdated(byte[] buffer) {

        }

        @Override
        public void onReadCommandResult(final UUID uuid, final byte[] buffer, final boolean isSuc) {
            // Each read result is processed on its own new thread, off the listener's thread, with
            // no ordering between those threads.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    processReadData(uuid, buffer, isSuc);
                }
            }).start();
        }
    };

    /**
     * Dispatches on the characteristic: the hardware version is parsed and stored, the firmware
     * version drives the upgrade check, and the calibration value decides between success and a
     * calibration request.
     */
    protected void processReadData(UUID uuid, byte[] buffer, boolean isSuc) {
        if (BleConst.UUID_CHARA_R_HARDWARE_VERSION.equals(uuid)) {
            mConnectHardwareVersion = null;
            if (isSuc) {
                if (buffer != null) {
                    mConnectHardwareVersion = SensorInfoHelper.getHardwareVersion(buffer, 0);
                }
            }
        } else if (BleConst.UUID_CHARA_R_FIRMWARE_VERSION.equals(uuid)) {
            if (isSuc) {
                if (buffer != null) {
                    String sensorVersion = SensorInfoHelper.getVersion(buffer, 0);
                    // Upgrade states -1, 1 and 2 end the flow with a failed connect result; any
                    // other state moves on to the calibration check.
                    int upgradeState = mUpgradeManager.checkUpgrade(sensorVersion);
                    if (upgradeState == -1 || upgradeState == 1 || upgradeState == 2) {
                        if (mSensorConnectHelperCallback != null) {
                            mSensorConnectHelperCallback.onResponseConnectResult(false, false);
                        }
                    } else {
                        // Clearing the flag and queueing the calibration read under the lock keeps
                        // sendStartCalibrationAction from running between them. With the flag
                        // false, a calibration value other than 2 can then trigger a request.
                        synchronized (mLockCalibration) {
                            isSendCalibration = false;
                            sendGetCalibrationState();
                        }
                    }
                }
            } else {
                // A failed firmware read disconnects every sensor and reports failure with the
                // second flag true; a successful read with a null buffer does nothing.
                mSensorManager.disconnectFromAllSensors();
                if (mSensorConnectHelperCallback != null) {
                    mSensorConnectHelperCallback.onResponseConnectResult(false, true);
                }
            }

        } else if (BleConst.UUID_CHARA_R_CALIBRATION_VALUE.equals(uuid)) {
            if (isSuc) {
                // Results of one byte or fewer are ignored, even though only the first byte is
                // checked.
                if (buffer != null && buffer.length > 1) {
                    if (buffer[0] == 2) {
                        mCalibrationState = 0;
                        if (mSensorConnectHelperCallback != null) {
                            mSensorConnectHelperCallback.onResponseConnectResult(true, false);
                        }
                    } else {
                        sendStartCalibrationAction(true);
                    }
                }
            }
        }
    }

    /**
     * With isRequest true it asks the UI to start calibration, but returns early without touching
     * the timers if a calibration is already marked as sent; with false it reports validation 1.
     * Otherwise both paths set step 1 and cancel both timeout threads, so an old timer cannot stop
     * the new calibration.
     */
    protected void sendStartCalibrationAction(boolean isRequest) {
        synchronized (mLockCalibration) {
            if (isRequest) {
                if (isSendCalibration) {
                    return;
                }
                mCalibrationState = 1;
                if (mSensorConnectHelperCallback != null) {
                    mSensorConnectHelperCallback.onRequestCalibration();
                }
            } else {
                mCalibrationState = 1;
                if (mSensorConnectHelperCallback != null) {
                    mSensorConnectHelperCallback.onCalibrationValidation(1);
                }
            }
            // cancel pending calibration timeouts
            if (mCalibration2Thread != null) {
                mCalibration2Thread.interrupt();
                mCalibration2Thread = null;
            }
            if (mCalibration3Thread != null) {
                mCalibration3Thread.interrupt();
                mCalibration3Thread = null;
            }
        }

        return;
    }

    /**
     * Only service discovery is acted on; connecting, disconnection and failure events trigger no
     * callback.
     */
    private ConnectionListener mConnectionListener = new ConnectionListener() {
        @Override
        public void onServiceDiscovered() {
            if (isNotRequestCheck) {
                if (mSensorConnectHelperCallback != null) {
                    mSensorConnectHelperCallback.onResponseConnectResult(true, false);
                }
            } else {
                sendGetSensorState();
            }
        }

        @Override
        public void onConnecting() {

        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onConnectFail() {

        }
    };

    /**
     * onResponseConnectResult arrives as (true, false) on success, (false, false) when the upgrade
     * check returns -1, 1 or 2, and (false, true) when the firmware read fails.
     * onCalibrationValidation carries the values 1 to 5 set in onDeviceStateChange and
     * sendStartCalibrationAction.
     */
    public interface SensorConnectHelperCallback {

        void onResponseConnectResult(boolean isSuc, boolean isChecking);

        void onRequestCalibration();

        void onCalibrationValidation(int state);

        void onShowTrainWnd(int type, int index, int time);

        void onResponseUpgradeResult(boolean isSuc);

    }

}
