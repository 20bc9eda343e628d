/*
 * Drives a left and a right shin guard as a pair over Bluetooth Low Energy, each through its own
 * SGDeviceConnectHelper, and reports combined results to one SGMemberSyncListener. connect must
 * run first, because it creates both helpers that turnoff, syncStatData and cleanStatData call.
 * Each side's connect and clear responses update shared retry counters and result flags.
 * checkConnect reports once both sides have answered, and checkClearResult reports success only
 * after two successful clear acknowledgements. Data notifications from both sides go to one
 * SGSyncDataHelper, tagged left or right, whose parsed result reaches the listener on the UI
 * thread.
 */
package com.bravalin.sdk.shinguard;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.ble.util.BleShinConst;
import com.bravalin.sdk.shinguard.helper.SGDeviceConnectHelper;
import com.bravalin.sdk.shinguard.helper.SGSyncDataHelper;

import java.util.List;
import java.util.UUID;

public class SGMemberSyncManager {

    private static final String TAG = "SGMemberSyncManager";

    protected Context mContext;
    private final SensorManager mSensorManager;
    private final SGSyncDataHelper mSyncDataHelper;
    private SGDeviceConnectHelper mConnectHelperL;
    private SGDeviceConnectHelper mConnectHelperR;
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Per-side attempt counters shared by connect retries, connect-result resends and clear-data
     * resends; a side stops retrying once its counter reaches 2.
     */
    protected int mRetryCountL;
    protected int mRetryCountR;
    /**
     * True from connect until both sides have reported; while it is false, connect responses are
     * ignored.
     */
    private boolean isConnecting;

    private BluetoothDevice mDeviceL;
    private BluetoothDevice mDeviceR;
    /**
     * Set once a side's connect attempt has finished, whether it succeeded or ran out of retries.
     */
    protected boolean hadConnectResultL;
    protected boolean hadConnectResultR;

    protected boolean writing;
    protected final Object mConnLock = new Object();
    private SGMemberSyncListener mListener;

    private int mHeight;
    private int mWeight;
    /**
     * Set by the first successful clear acknowledgement, so that the second one can finish the
     * clear.
     */
    protected boolean hadClear;

    public SGMemberSyncManager(Context context) {
        this.mContext = context;
        this.mSensorManager = SensorManager.getInstance();
        this.mSyncDataHelper = new SGSyncDataHelper();

        // The context is cast to Activity when the callback fires, so it must be an Activity. The
        // result is posted to the UI thread and the listener is read at that time, so a listener
        // cleared by contextStop receives nothing.
        mSyncDataHelper.setBleSyncHelperCallback((isSucc, stats) -> ((Activity) mContext).runOnUiThread(() -> {
            if (mListener != null) {
                mListener.onShinGuardsStatSyncData(isSucc, stats);
            }
        }));
    }

    /**
     * Unregisters both helpers' listeners and drops the sync listener, so queued callbacks,
     * including the delayed clean report, deliver nothing.
     */
    public void contextStop() {
        if (mConnectHelperL != null) {
            mConnectHelperL.removeRegisterListener();
        }
        if (mConnectHelperR != null) {
            mConnectHelperR.removeRegisterListener();
        }
        mListener = null;
    }

    /**
     * True only when both devices are set and SensorManager reports each as connected; false
     * before the first connect.
     */
    public boolean isConnected() {
        return mDeviceL != null && SensorManager.getInstance().isConnected(mDeviceL)
                && mDeviceR != null && SensorManager.getInstance().isConnected(mDeviceR);
    }

    public boolean isConnected(BluetoothDevice device) {
        return SensorManager.getInstance().isConnected(device);
    }

    /**
     * Values are passed on to the sync helper in weight-then-height order.
     */
    public void setPhysicalSigns(int height, int weight) {
        this.mHeight = height;
        this.mWeight = weight;
        mSyncDataHelper.setupSigns(weight, height);
    }

    public void disconnectAllDevices() {
        SensorManager.getInstance().disconnectFromAllSensors();
    }

    /**
     * Resets retries and result flags, replaces both helpers with fresh ones and sets isConnecting
     * before either connect starts, so early responses are not dropped. The outcome arrives later
     * through onShinGuardsConnected or onShinGuardsSyncFail, and the return value is always true.
     */
    public boolean connect(final BluetoothDevice deviceL, final BluetoothDevice deviceR) {
        this.mDeviceL = deviceL;
        this.mDeviceR = deviceR;

        mRetryCountL = 0;
        mRetryCountR = 0;
        hadConnectResultL = false;
        hadConnectResultR = false;

        configConnectHelper(deviceL, deviceR);
        isConnecting = true;
        mConnectHelperL.connectDevice();
        mConnectHelperR.connectDevice();

        return true;
    }

    public void disconnect() {
        if (mDeviceL != null) {
            SensorManager.getInstance().disconnectFromThingy(mDeviceL);
        }
        if (mDeviceR != null) {
            SensorManager.getInstance().disconnectFromThingy(mDeviceR);
        }
    }

    public void turnoff() {
        mConnectHelperL.sendTurnOff();
        mConnectHelperR.sendTurnOff();
    }

    /**
     * Starts a new sync session under a random 32-character hex id, a UUID without dashes, before
     * asking either side for data.
     */
    public void syncStatData() {
        mSyncDataHelper.startSync(UUID.randomUUID().toString().replace("-", ""));
        mConnectHelperL.syncStatData();
        mConnectHelperR.syncStatData();
    }

    /**
     * Clearing needs two successful acknowledgements, so hadClear is reset first. The retry
     * counters are not reset here, so retries already used since connect count against the clear
     * retries.
     */
    public void cleanStatData() {
        hadClear = false;
        mConnectHelperL.sendClearData();
        mConnectHelperR.sendClearData();
    }

    public void setSyncListener(SGMemberSyncListener syncListener) {
        this.mListener = syncListener;
    }

    /**
     * Both listeners follow the same pattern and differ only in the helper, counter and result
     * flag they use and in the left/right flag passed with data.
     */
    private void configConnectHelper(BluetoothDevice deviceL, BluetoothDevice deviceR) {
        mConnectHelperL = new SGDeviceConnectHelper(mContext, deviceL);
        mConnectHelperR = new SGDeviceConnectHelper(mContext, deviceR);

        mConnectHelperL.setListener(new SGDeviceConnectHelper.SGDeviceConnectListener() {
            @Override
            public void onResponseConnect(BluetoothDevice device, boolean isSuccessful) {
                Log.d(TAG, "L onResponseConnect: " + isSuccessful + " count = " + mRetryCountL);
                if (!isConnecting) {
                    return;
                }
                // A failed attempt is retried once. The second failure disconnects this side and
                // still counts as a result, so checkConnect can report failure.
                if (!isSuccessful) {
                    mRetryCountL++;
                    if (mRetryCountL < 2) {
                        mConnectHelperL.connectDevice();
                        return;
                    } else {
                        mConnectHelperL.disconnectDevice();
                    }
                } else {
                    // Success sends the connect result to the device; a failed write of it is
                    // resent from onResponseWriteData.
                    if (mConnectHelperL != null) {
                        mConnectHelperL.sendConnectResult();
                    }
                }

                hadConnectResultL = true;
                checkConnect();
            }

            @Override
            public void onResponseDisconnect() {
            }

            @Override
            public void onUnpairSuccess(BluetoothDevice device, boolean isSuccessful) {
            }

            @Override
            public void onResponseUnbind(BluetoothDevice device, boolean isSuccessful) {
            }

            @Override
            public void onResponseUserId(BluetoothDevice device, String userId) {
            }

            @Override
            public void onPairSuccess(BluetoothDevice device, boolean isSuccessful) {
            }

            @Override
            public void onResponseBind(BluetoothDevice device, boolean isSuccessful) {
            }

            @Override
            public void onDataUpdated(BluetoothDevice device, byte[] data) {
                // Raw notification bytes go to the shared sync helper, flagged as coming from the
                // left guard.
                mSyncDataHelper.processSyncData(data, true);
            }

            @Override
            public void onResponseWriteUserId(BluetoothDevice device, boolean success) {
            }

            @Override
            public void onBluetoothStatChange(BluetoothDevice device, BatteryInfo stat) {
            }

            @Override
            public void onResponseReadData(UUID character, byte[] data, boolean isSuccessful) {
            }

            @Override
            public void onResponseWriteData(UUID character, byte[] data, boolean isSuccessful) {
                byte operType = 0;
                // Only writes to the device-settings characteristic are handled, and their first
                // byte names the operation that was written.
                if (BleShinConst.UUID_CHARA_W_SET_DEVICE.equals(character) && data != null) {
                    operType = data[0];
                } else {
                    return;
                }
                switch (operType) {
                    // clear data
                    case SGDeviceConnectHelper.OP_CLEAR:
                        Log.e(TAG, "onResponseWriteData: left " + isSuccessful + " count " + mRetryCountL);
                        // One side's success counts toward the pair. A failure is resent while the
                        // counter is below 2 and is then reported as a failed clear.
                        if (isSuccessful) {
                            checkClearResult(true);
                        } else {
                            if (mRetryCountL < 2) {
                                if (mConnectHelperL != null) {
                                    mRetryCountL++;
                                    mConnectHelperL.sendClearData();
                                }
                            } else {
                                checkClearResult(false);
                            }
                        }
                        break;
                    // connect result
                    case SGDeviceConnectHelper.OP_CONNECT_RESULT:
                        // A failed connect-result write is resent only while retries remain and
                        // the device is still connected.
                        if (!isSuccessful && mRetryCountL < 2 && mConnectHelperL != null && mConnectHelperL.isConnected()) {
                            mRetryCountL++;
                            mConnectHelperL.sendConnectResult();
                        }
                        break;
                }
            }
        });

        mConnectHelperR.setListener(new SGDeviceConnectHelper.SGDeviceConnectListener() {
            @Override
            public void onResponseConnect(BluetoothDevice device, boolean isSuccessful) {
                Log.d(TAG, "R onResponseConnect: " + isSuccessful + " " + mRetryCountR);
                if (!isConnecting) {
                    return;
                }
                if (!isSuccessful) {
                    mRetryCountR++;
                    if (mRetryCountR < 2) {
                        mConnectHelperR.connectDevice();
                        return;
                    } else {
                        mConnectHelperR.disconnectDevice();
                    }
                } else {
                    if (mConnectHelperR != null) {
                        // This side's counter is reset on success, so later resends start with a
                        // full allowance.
                        mRetryCountR = 0;
                        mConnectHelperR.sendConnectResult();
                    }
                }

                hadConnectResultR = true;
                checkConnect();
            }

            @Override
            public void onResponseDisconnect() {
            }

            @Override
            public void onUnpairSuccess(BluetoothDevice device, boolean isSuccessful) {
            }

            @Override
            public void onResponseUnbind(BluetoothDevice device, boolean isSuccessful) {
            }

            @Override
            public void onResponseUserId(BluetoothDevice device, String userId) {
            }

            @Override
            public void onPairSuccess(BluetoothDevice device, boolean isSuccessful) {
            }

            @Override
            public void onResponseBind(BluetoothDevice device, boolean isSuccessful) {
            }

            @Override
            public void onDataUpdated(BluetoothDevice device, byte[] data) {
                // As on the left, but flagged as right-side data.
                mSyncDataHelper.processSyncData(data, false);
            }

            @Override
            public void onResponseWriteUserId(BluetoothDevice device, boolean success) {
            }

            @Override
            public void onBluetoothStatChange(BluetoothDevice device, BatteryInfo stat) {
            }

            @Override
            public void onResponseReadData(UUID character, byte[] data, boolean isSuccessful) {
            }

            @Override
            public void onResponseWriteData(UUID character, byte[] data, boolean isSuccessful) {
                byte operType = 0;
                if (BleShinConst.UUID_CHARA_W_SET_DEVICE.equals(character) && data != null) {
                    operType = data[0];
                } else {
                    return;
                }
                switch (operType) {
                    // clear data
                    case SGDeviceConnectHelper.OP_CLEAR:
                        Log.e(TAG, "onResponseWriteData: right " + isSuccessful + " count " + mRetryCountR);
                        if (isSuccessful) {
                            checkClearResult(true);
                        } else {
                            if (mRetryCountR < 2) {
                                if (mConnectHelperR != null) {
                                    mRetryCountR++;
                                    mConnectHelperR.sendClearData();
                                }
                            } else {
                                checkClearResult(false);
                            }
                        }
                        break;
                    // connect result
                    case SGDeviceConnectHelper.OP_CONNECT_RESULT:
                        if (!isSuccessful && mRetryCountR < 2 && mConnectHelperR != null && mConnectHelperR.isConnected()) {
                            mRetryCountR++;
                            mConnectHelperR.sendConnectResult();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Runs after each side's result but acts only when both are in. It then ends the connecting
     * phase and reports success only if SensorManager shows both devices connected; otherwise it
     * calls onShinGuardsSyncFail.
     */
    protected void checkConnect() {
        if (hadConnectResultL && hadConnectResultR) {
            isConnecting = false;
            boolean successful = SensorManager.getInstance().isConnected(mDeviceL)
                    && SensorManager.getInstance().isConnected(mDeviceR);

            if (mListener != null) {
                if (successful) {
                    mListener.onShinGuardsConnected();
                } else {
                    mListener.onShinGuardsSyncFail();
                }
            }
        }
    }

    /**
     * The first success only sets hadClear; the next turns both guards off and reports success
     * 1000 ms later on the main thread. Any failure is reported at once. Sides are not tracked
     * apart, so two successes from the same side also complete the clear.
     */
    protected void checkClearResult(boolean success) {
        if (success) {
            if (hadClear) {
                turnoff();
                mHandler.postDelayed(() -> {
                    if (mListener != null) {
                        mListener.onShinGuardsStatsClean(true);
                    }
                }, 1000);
            }
            hadClear = true;
        } else {
            if (mListener != null) {
                mListener.onShinGuardsStatsClean(false);
            }
        }
    }

    /**
     * Callbacks for the pair. onShinGuardsStatSyncData arrives on the UI thread through the
     * activity, while a clean success arrives through the main-looper handler.
     */
    public interface SGMemberSyncListener {
        void onShinGuardsConnected();

        void onShinGuardsSyncFail();

        void onShinGuardsStatSyncData(boolean isSucc, List<JoyShinGuardsStat> stats);

        void onShinGuardsStatsClean(boolean isSucc);
    }
}
