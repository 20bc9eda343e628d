/*
 * Drives a left and a right shin guard as one pair for debug commands. sendInstruction first calls
 * configDevices, which stores both devices and builds one ShinBleDeviceDebugHelper per side,
 * giving each the other side as its pairing partner. If both links are up the instruction is sent
 * at once; otherwise it is left on each helper and both sides connect. Each helper reports write
 * results to the shared mDebugListener. For bind, unbind, pair and clear-pair, that listener
 * forwards the result only when both helpers' flags are set, and on every callback it closes the
 * progress dialog.
 */
package com.bravalin.insait.modules.setting.debug.helper;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.bravalin.insait.modules.setting.debug.entity.ShinGuardInstructionType;
import com.bravalin.insait.modules.setting.debug.inter.ShinBleConnectDebugListener;
import com.bravalin.insait.modules.setting.debug.inter.ShinBleConnectHelperListener;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.BleReceiverHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

public class ShinBleConnectDebugHelper {
    /**
     * Outside receiver set through setShinBleHandleListener; it may be null, so every forward
     * checks it first.
     */
    private ShinBleConnectDebugListener mHandleListener;
    //当前是否注册了传感器监听器，不重复注册
    protected boolean isRegisterListener ;
    protected Object mConnLock = new Object();//用于同步防止并发请求
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Both start null and are rebuilt on every configDevices call, so writeUserId and the shared
     * callbacks need configDevices to have run first.
     */
    public ShinBleDeviceDebugHelper mDeviceHelperL;
    public ShinBleDeviceDebugHelper mDeviceHelperR;

    /**
     * Static, so isConnect can check them without an instance, and every instance of this class
     * shares them.
     */
    public static BluetoothDevice mBluetoothDeviceL;
    public static BluetoothDevice mBluetoothDeviceR;
    public ScanBleDevice mBleDeviceL;
    public ScanBleDevice mBleDeviceR;
    protected SensorManager mSensorManager;
    protected Object mListenerLockObj = new Object();
    protected static String TAG = "";
    protected Activity mActivity;
    /**
     * Shared by both helpers, so each callback may come from either side.
     */
    protected ShinBleConnectDebugListener mDebugListener = new ShinBleConnectDebugListener() {
        @Override
        public void onBindingSuccess(boolean bindSuccess) {
            // The first side to answer sees only its own binded flag set and falls through. When
            // the second side answers, the outcome is forwarded with that side's argument and the
            // suite model is saved.
            if (mDeviceHelperL.binded && mDeviceHelperR.binded) {
                if (mHandleListener != null) {
                    mHandleListener.onBindingSuccess(bindSuccess);
                }
                bindToSaveShinSuitModel(true);
            }
            // Runs on every callback, so the dialog closes after the first side's reply even while
            // the pair result waits for the other side.
            TipHelper.dismissProgressDialog();
        }

        @Override
        public void onUnbindingSuccess(boolean result) {
            // afterWriteResult sets binded from the success of any OP_BIND write, so after an
            // unbind this is true when both unbind writes succeeded.
            if (mDeviceHelperL.binded && mDeviceHelperR.binded) {
                if (mHandleListener != null) {
                    mHandleListener.onUnbindingSuccess(result);
                }
                bindToSaveShinSuitModel(false);
            }
            TipHelper.dismissProgressDialog();
        }

        @Override
        public void onPairSuccess(boolean success) {
            if (mDeviceHelperL.paired && mDeviceHelperR.paired) {
                if (mHandleListener != null) {
                    mHandleListener.onPairSuccess(success);
                }
            }
            TipHelper.dismissProgressDialog();
        }

        @Override
        public void onCleanPairSuccess(boolean success) {
            if (mDeviceHelperL.paired && mDeviceHelperR.paired) {
                if (mHandleListener != null) {
                    mHandleListener.onCleanPairSuccess(success);
                }
            }
            TipHelper.dismissProgressDialog();
        }

        @Override
        public void onCleanStatFinish() {
            // Clear-stat and the step-filter results carry no two-sided check, so the outside
            // listener can be called once per side.
            if (mHandleListener != null) {
                mHandleListener.onCleanStatFinish();
            }
            TipHelper.dismissProgressDialog();
        }

        @Override
        public void onCloseStepSuccess(boolean result) {
            if (mHandleListener != null) {
                mHandleListener.onCloseStepSuccess(result);
            }
            TipHelper.dismissProgressDialog();
        }

        @Override
        public void onEnableStepSuccess(boolean result) {
            if (mHandleListener != null) {
                mHandleListener.onEnableStepSuccess(result);
            }
            TipHelper.dismissProgressDialog();
        }
    };
    protected ShinBleConnectHelperListener mShinBleConnectHelperListener;

    /**
     * Stores only the activity and the SensorManager singleton; devices and helpers arrive later
     * through configDevices.
     */
    public ShinBleConnectDebugHelper(Activity activity) {
        mActivity = activity;
        mSensorManager = SensorManager.getInstance();
    }

    /**
     * 注册蓝牙回调
     */
    public void registerListener() {
        synchronized (mListenerLockObj) {
            // Returns early when listeners are already registered or either device is missing, so
            // both devices must be set first.
            if (isRegisterListener) {
                return;
            }
            if (mBluetoothDeviceR == null) {
                Logger.d(TAG, "");
                return;
            }
            if (mBluetoothDeviceL == null) {
                Logger.d(TAG, "");
                return;
            }
            // Each helper's listeners are tied to its own device, so each side's write results and
            // connection events reach that side's helper.
            BleReceiverHelper.registerSensorDataListener(mActivity, mDeviceHelperR.mSensorDataListener, mBluetoothDeviceR);
            BleReceiverHelper.registerSensorDataListener(mActivity, mDeviceHelperL.mSensorDataListener, mBluetoothDeviceL);
            BleReceiverHelper.registerConnectionListener(mActivity, mDeviceHelperR.mConnectionListener, mBluetoothDeviceR);
            BleReceiverHelper.registerConnectionListener(mActivity, mDeviceHelperL.mConnectionListener, mBluetoothDeviceL);
            isRegisterListener = true;
        }
    }

    public void unRegisterListener() {
        synchronized (mListenerLockObj) {
            // Cleared even when the helpers are null, so that the next registerListener call
            // always proceeds.
            isRegisterListener = false;
            // The helpers are null before the first configDevices call, and then there is nothing
            // to unregister.
            if (null != mDeviceHelperR && mDeviceHelperL != null) {
                BleReceiverHelper.unregisterListener(mDeviceHelperR.mSensorDataListener);
                BleReceiverHelper.unregisterListener(mDeviceHelperL.mSensorDataListener);
                BleReceiverHelper.unregisterConnectListener(mDeviceHelperR.mConnectionListener);
                BleReceiverHelper.unregisterConnectListener(mDeviceHelperL.mConnectionListener);
            }
        }
    }


    /**
     * 写入用户id
     */
    public void writeUserId(String userId) {
        // Sends the same id to both sides, so configDevices must have built the helpers.
        mDeviceHelperL.writeUserId(userId);
        mDeviceHelperR.writeUserId(userId);
    }

    public void sendInstruction(ScanBleDevice left, ScanBleDevice right, ShinGuardInstructionType instructionType) {
        // Holding the lock across setup and dispatch keeps helper replacement and sending from
        // interleaving. configDevices takes the same monitor again, which Java allows on the same
        // thread.
        synchronized (mConnLock) {
            configDevices(left, right);
            // If, for example, the left side is connected and the right is not, both helpers still
            // go through connectDevice. The left one sends at once and the right one sends after
            // service discovery.
            if (mSensorManager.isConnected(mBluetoothDeviceL) && mSensorManager.isConnected(mBluetoothDeviceR)) {
                TipHelper.showProgressDialog(mActivity);
                mDeviceHelperL.handleInstruction(instructionType);
                mDeviceHelperR.handleInstruction(instructionType);
            } else {
                TipHelper.showProgressDialog(mActivity, R.string.ble_connecting, true);
                // Kept on each helper because onServiceDiscovered reads it once the link is ready.
                mDeviceHelperL.instructionType = instructionType;
                mDeviceHelperR.instructionType = instructionType;
                mDeviceHelperL.connectDevice();
                mDeviceHelperR.connectDevice();
            }
        }
    }


    /**
     * 设置mac设备地址
     */
    public void configDevices(ScanBleDevice left, ScanBleDevice right) {
        synchronized (mConnLock) {

            // The old helpers are about to be replaced, and unregistering stops their listeners
            // from staying attached to the devices.
            unRegisterListener();
            // The previous device is disconnected only when the new address differs; the same
            // address keeps the live link. left and right must be non-null here.
            if (null != mBluetoothDeviceL) {
                if (!mBluetoothDeviceL.getAddress().equals(left.getAddress())) {
                    mSensorManager.disconnectFromThingy(mBluetoothDeviceL);
                    mBluetoothDeviceL = null;
                }
            }
            if (null != mBluetoothDeviceR) {
                if (!mBluetoothDeviceR.getAddress().equals(right.getAddress())) {
                    mSensorManager.disconnectFromThingy(mBluetoothDeviceR);
                    mBluetoothDeviceR = null;
                }
            }

            // Overwritten in every case; the null assignments above matter only for the disconnect
            // branch.
            mBluetoothDeviceL = left.getBluetoothDevice();
            mBluetoothDeviceR = right.getBluetoothDevice();
            mBleDeviceL = left;
            mBleDeviceR = right;

            // Each helper gets its own device plus the opposite one, whose MAC address
            // sendPairSensor writes.
            mDeviceHelperL = new ShinBleDeviceDebugHelper(mActivity, mBluetoothDeviceL, mBluetoothDeviceR);
            mDeviceHelperR = new ShinBleDeviceDebugHelper(mActivity, mBluetoothDeviceR, mBluetoothDeviceL);
            // Sharing one listener lets the pair-level checks see the flags of both sides.
            mDeviceHelperL.setDebugListener(mDebugListener);
            mDeviceHelperR.setDebugListener(mDebugListener);
            // Registers the new helpers now that both devices are set.
            registerListener();
        }

    }

    public void setShinBleConnectDebugHelperListener(ShinBleConnectHelperListener listener) {
        this.mShinBleConnectHelperListener = listener;
    }

    public void setShinBleHandleListener(ShinBleConnectDebugListener listener) {
        this.mHandleListener = listener;
    }


    /**
     * 判断左右设备是否都已连接，未连接时断开所有传感器
     */
    public static boolean isConnect() {
        // The right side is checked first. A failure on either side disconnects every sensor, so a
        // false result also drops the other side's link.
        if (!SensorManager.getInstance().isConnected(mBluetoothDeviceR)) {
            SensorManager.getInstance().disconnectFromAllSensors();
            return false;
        }
        if (!SensorManager.getInstance().isConnected(mBluetoothDeviceL)) {
            SensorManager.getInstance().disconnectFromAllSensors();
            return false;
        }
        return true;
    }

    /**
     * 绑定或解绑之后将 ShinSuiteModel 保存到app中
     */
    private void bindToSaveShinSuitModel(boolean bindingResult) {
        // On success a model is built from the left device's name and both scan devices and stored
        // on the app; otherwise the stored model is cleared.
        if (bindingResult) {
            ShinSuiteModel shinSuiteModel = new ShinSuiteModel();
            String name = mSensorManager.getBleName(mBluetoothDeviceL).replace("", "");
            shinSuiteModel.setName(name);
            shinSuiteModel.setLeft(mBleDeviceL);
            shinSuiteModel.setRight(mBleDeviceR);
            BaseApp.getInstance().setShinSuitModel(shinSuiteModel);
        } else {
            BaseApp.getInstance().setShinSuitModel(null);
        }
    }

}
