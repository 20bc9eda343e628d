/*
 * Drives one shin guard over BLE for the debug screen. Each instruction becomes a command written
 * through SensorManager to the set-device characteristic. The write result comes back through
 * mSensorDataListener to afterWriteResult, which updates the binded, paired or cleanedStat flag
 * and reports to mDebugListener. The pair helper registers this class's two listeners for its
 * device and sets instructionType before connectDevice, so onServiceDiscovered can send the
 * pending instruction. isUnbinding and isCloseStep record which of two commands sharing an opcode
 * was sent, because the result is dispatched only on its first byte.
 */
package com.bravalin.insait.modules.setting.debug.helper;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.bravalin.insait.modules.setting.debug.entity.ShinGuardInstructionType;
import com.bravalin.insait.modules.setting.debug.inter.ShinBleConnectDebugListener;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.inter.ConnectionListener;
import com.bravalin.sdk.ble.inter.SensorDataListener;
import com.bravalin.sdk.ble.util.BleConst;
import com.bravalin.sdk.ble.util.BleShinConst;
import com.bravalin.sdk.ble.util.ByteUtil;
import com.bravalin.sdk.ble.util.DataUtil;
import com.bravalin.sdk.shinguard.SGSensorService;
import com.bravalin.sdk.shinguard.helper.SGDeviceConnectHelper;

import java.util.UUID;

public class ShinBleDeviceDebugHelper {
    /**
     * Each flag holds the success of the last write result for its opcode, and the pair helper
     * reads these flags to decide when both sides have finished.
     */
    public boolean binded;
    public boolean paired;
    public boolean cleanedStat;

    protected static String TAG = "ShinBleDeviceDebugHelper";
    private final Context mContext;
    protected ShinBleConnectDebugListener mDebugListener;
    protected SensorManager mSensorManager;
    /**
     * The pending instruction, set by the pair helper before connecting; it must be set before a
     * connection callback arrives, because a switch on a null enum throws.
     */
    public ShinGuardInstructionType instructionType;

    protected BluetoothDevice mBluetoothDevice;
    /**
     * The other side's device, whose MAC address is the payload of the pair command.
     */
    protected BluetoothDevice mPairingDevice;

    protected boolean isConnect;
    /**
     * Tells afterWriteResult whether an OP_BIND result belongs to an unbind; set on send, cleared
     * on the result.
     */
    protected boolean isUnbinding;
    protected boolean isCloseStep;
    /**
     * Serialises dispatch on service discovery with write-result handling for this helper.
     */
    protected final Object mConnLock = new Object();
    public ShinBleDeviceDebugHelper(Context context, BluetoothDevice bluetoothDevice, BluetoothDevice pairingDevice) {
        this.mContext = context;
        this.mBluetoothDevice = bluetoothDevice;
        this.mPairingDevice = pairingDevice;
        mSensorManager = SensorManager.getInstance();
    }

    public void setDebugListener(ShinBleConnectDebugListener listener) {
        this.mDebugListener = listener;
    }

    public void connectDevice() {
        // If the device is not connected, connectToThingy runs instead and the instruction waits
        // for onServiceDiscovered. That callback arrives only if mConnectionListener is
        // registered.
        if (mSensorManager.isConnected(mBluetoothDevice)) {
            Logger.d(TAG, mBluetoothDevice.getName() + " had connected.");
            // no service-discovered callback follows for a live link, so the instruction goes now
            handleInstruction(instructionType);
            return;
        }
        Logger.e(TAG, mBluetoothDevice.getName() + " connectDevice");
        mSensorManager.connectToThingy(mContext, mBluetoothDevice, SGSensorService.class);
    }

    /**
     * 发送绑定
     */

    public void sendBindSensor() {
        // Bind and unbind share OP_BIND and differ only in the payload byte, 1 for bind and 0 for
        // unbind.
        mSensorManager.joinWriteCharaCommand(mBluetoothDevice, BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_W_SET_DEVICE, DataUtil.makeCommand(SGDeviceConnectHelper.OP_BIND, new byte[]{1}));
    }

    /**
     * 发送解绑
     */
    public void sendUnbindSensor() {
        // Set before the write so that the matching OP_BIND result is reported as an unbind.
        isUnbinding = true;
        mSensorManager.joinWriteCharaCommand(mBluetoothDevice, BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_W_SET_DEVICE, DataUtil.makeCommand(SGDeviceConnectHelper.OP_BIND, new byte[]{0}));
    }

    /**
     * 发送配对
     * mPairingDevice 需要配对的另一个设备
     */
    public void sendPairSensor() {
        // Without a partner nothing is written and no pair result follows, so this side's paired
        // flag is never updated.
        if (null == mPairingDevice) {
            return;
        }
        // A colon-separated MAC gives 12 hex digits, which become six bytes.
        String mac = mPairingDevice.getAddress().replaceAll(":", "");
        byte[] macBytes = ByteUtil.hexStringToBytes(mac);
        // Eight bytes hold the opcode and the length 6, with the six MAC bytes starting at index
        // 2.
        byte[] head = new byte[8];
        head[0] = SGDeviceConnectHelper.OP_PAIR;
        head[1] = 0x06;
        byte[] data = DataUtil.copyBytesToBytes(macBytes, head, 2);
        mSensorManager.joinWriteCharaCommand(mBluetoothDevice, BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_W_SET_DEVICE, data);
    }

    /**
     * 发送清除配对
     */
    public void sendClearPairSensor() {
        // The command is the opcode alone, with no length or payload.
        byte[] head = new byte[1];
        head[0] = SGDeviceConnectHelper.OP_UNPAIR;
        mSensorManager.joinWriteCharaCommand(mBluetoothDevice, BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_W_SET_DEVICE, head);
    }


    /**
     * 发送清除数据
     */
    public void sendClearStat() {
        mSensorManager.joinWriteCharaCommand(mBluetoothDevice, BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_W_SET_DEVICE, DataUtil.makeCommand(SGDeviceConnectHelper.OP_CLEAR, new byte[0]));
    }

    /**
     * 关闭计步
     */
    public void closeStepFilter() {
        // Set so that the OP_STEP_FILTER result is reported as a close rather than an enable.
        isCloseStep = true;
        mSensorManager.joinWriteCharaCommand(mBluetoothDevice, BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_W_SET_DEVICE, DataUtil.makeCommand(SGDeviceConnectHelper.OP_STEP_FILTER, new byte[]{0}));
    }

    /**
     * 开启计步
     */
    public void enableStepFilter() {
        mSensorManager.joinWriteCharaCommand(mBluetoothDevice, BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_W_SET_DEVICE, DataUtil.makeCommand(SGDeviceConnectHelper.OP_STEP_FILTER, new byte[]{1}));
    }


    /**
     * 写入用户id
     */
    public void writeUserId(String userId) {
        byte[] body = ByteUtil.hexStringToBytes(userId);
        // Eighteen bytes hold the opcode and the length 0x10 (16), then 16 id bytes from index 2,
        // so userId should be 32 hex digits.
        byte[] head = new byte[18];
        head[0] = SGDeviceConnectHelper.OP_USER_ID;
        head[1] = 0x10;
        byte[] data = ByteUtil.copyBytesToBytes(body, head, 2);
        mSensorManager.joinWriteCharaCommand(mBluetoothDevice, BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_W_SET_DEVICE, data);
    }

    public void handleInstruction(ShinGuardInstructionType instructionType) {
        // Values not listed fall through and send nothing.
        switch (instructionType) {
            case BINDING:
                sendBindSensor();
                break;
            case UNBINDING:
                sendUnbindSensor();
                break;
            case PAIR:
                sendPairSensor();
                break;
            case UNPAIR:
                sendClearPairSensor();
                break;
            case CLEAN:
                sendClearStat();
                break;
            case CLOSE_STEP_FILTER:
                closeStepFilter();
                break;
            case ENABLE_STEP_FILTER:
                enableStepFilter();
                break;
        }
    }

    /**
     * 连接状态回调
     */
    public ConnectionListener mConnectionListener = new ConnectionListener() {
        @Override
        public void onConnecting() {
            //正在连接
        }

        @Override
        public void onDisconnected() {
            Logger.e(TAG, mBluetoothDevice.getName() + " 设备断开连接");

        }

        @Override
        public void onServiceDiscovered() {
            // The link is ready once services are discovered, so the pending instruction is sent
            // here under the helper's lock.
            synchronized (mConnLock) {
                Logger.d(TAG, mBluetoothDevice.getName() + " 发现设备，连接成功");
                handleInstruction(instructionType);
            }
        }

        @Override
        public void onConnectFail() {
            Logger.e(TAG, mBluetoothDevice.getName() + "");

        }
    };
    /**
     * notify 回调
     */
    public SensorDataListener mSensorDataListener = new SensorDataListener() {
        @Override
        public void onDeviceStateChange(UUID cuuid, int device_state, int type) {

            Logger.w(TAG, "state==" + device_state + " type=" + type);

        }

        @Override
        public void onDataUpdated(byte[] data) {

        }

        @Override
        public void onWriteCommandResult(UUID cuuid, byte[] data, boolean suc) {
            synchronized (mConnLock) {
                // Only results from the set-device characteristic are handled, because every
                // command here writes to it.
                if (BleShinConst.UUID_CHARA_W_SET_DEVICE.equals(cuuid)) {
                    afterWriteResult(data, suc);
                }
            }
        }

        @Override
        public void onReadCommandResult(UUID cuuid, byte[] data, boolean suc) {
            //不需要
        }

        @Override
        public void onNotifyCommandResult(UUID cuuid, byte[] data, boolean suc) {

        }
    };


    /**
     * 字节写入回调
     */
    private void afterWriteResult(byte[] data, boolean suc) {
        // Every command puts its opcode in the first byte, which is how the result is matched to
        // its command.
        byte head = data[0];
        switch (head) {
            case SGDeviceConnectHelper.OP_PAIR://配对
                paired = suc;
                if (mDebugListener != null) {
                    mDebugListener.onPairSuccess(suc);
                }
                break;
            case SGDeviceConnectHelper.OP_UNPAIR://清除配对
                // Clear-pair also stores its success here, so paired means the last pair-related
                // write succeeded, not that the device is paired.
                paired = suc;
                if (mDebugListener != null) {
                    mDebugListener.onCleanPairSuccess(suc);
                }
                break;
            case SGDeviceConnectHelper.OP_BIND:
                // Stores write success for bind and unbind alike; isUnbinding alone decides which
                // callback fires.
                binded = suc;
                if (isUnbinding) {
                    isUnbinding = false;
                    if (null != mDebugListener) {
                        mDebugListener.onUnbindingSuccess(suc);
                    }
                } else {
                    if (null != mDebugListener) {
                        mDebugListener.onBindingSuccess(suc);
                    }
                }

                break;
            case SGDeviceConnectHelper.OP_CLEAR:
                cleanedStat = suc;
                if (null != mDebugListener) {
                    mDebugListener.onCleanStatFinish();
                }
                break;
            case SGDeviceConnectHelper.OP_STEP_FILTER://关闭打开步进
                // A pending close is reported once and then cleared, so any later OP_STEP_FILTER
                // result counts as an enable.
                if (isCloseStep) {
                    isCloseStep = false;
                    if (mDebugListener != null) {
                        mDebugListener.onCloseStepSuccess(suc);
                    }
                } else {
                    if (mDebugListener != null) {
                        mDebugListener.onEnableStepSuccess(suc);
                    }
                }
                break;
        }
    }

}
