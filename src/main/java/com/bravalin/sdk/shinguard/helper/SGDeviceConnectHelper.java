/*
 * Drives one shin guard for the app. It connects through SensorManager and registers three
 * listeners with BleReceiverHelper; it frames every command with DataUtil.makeCommand and writes
 * it to the set-device characteristic. Write and read results come back through the registered
 * listeners, where bind, user-id, pair and unpair acknowledgements are decoded from the echoed
 * command bytes before the raw result is forwarded. At most one helper per MAC address is
 * registered, because constructing a new one unregisters the previous one. Events that arrive
 * while no SGDeviceConnectListener is set are dropped.
 */
package com.bravalin.sdk.shinguard.helper;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.bravalin.sdk.ble.BleReceiverHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.core.BleConnection;
import com.bravalin.sdk.ble.inter.BatteryStateListener;
import com.bravalin.sdk.ble.inter.ConnectionListener;
import com.bravalin.sdk.ble.inter.SensorDataListener;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.ble.util.BleConst;
import com.bravalin.sdk.ble.util.BleShinConst;
import com.bravalin.sdk.ble.util.ByteUtil;
import com.bravalin.sdk.ble.util.DataUtil;
import com.bravalin.sdk.shinguard.SGSensorService;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The link to one shin guard and the encoder of its commands. Every command is
 * DataUtil.makeCommand(op, payload) written to BleShinConst.UUID_CHARA_W_SET_DEVICE; the guard
 * acknowledges it with the write's GATT status.
 */
public class SGDeviceConnectHelper {
    public static final byte OP_USER_MODE = 0x01;      // [height cm]
    public static final byte OP_SLEEP_TIME = 0x02;     // [time, little-endian int16]
    public static final byte OP_LED = 0x03;            // [1 = flash, 0 = stop]
    public static final byte OP_PAIR = 0x04;           // [6-byte MAC of the other side]
    public static final byte OP_NAME = 0x05;           // [UTF-8 short name]
    public static final byte OP_UNPAIR = 0x06;         // []
    public static final byte OP_TURN_OFF = 0x07;       // []
    public static final byte OP_BIND = 0x08;           // [1 = bind, 0 = unbind]
    public static final byte OP_CLEAR = 0x09;          // []
    public static final byte OP_CONNECT_RESULT = 0x0A; // [1]
    public static final byte OP_SYNC = 0x0B;           // [] streams the stored training
    public static final byte OP_STEP_FILTER = 0x0C;    // [1 = on, 0 = off]
    public static final byte OP_USER_ID = 0x0D;        // [16-byte user id]

    /** One helper listens to a device at a time; a newer one replaces the older. */
    private static final Map<String, SGDeviceConnectHelper> sHelpers = new HashMap<>();

    private final Context mContext;
    private final BluetoothDevice mDevice;
    /**
     * Shared singleton; the link itself belongs to SensorManager, not to this helper.
     */
    private final SensorManager mSensorManager = SensorManager.getInstance();
    private SGDeviceConnectListener mListener;
    /**
     * Prevents registering the same listeners twice when connectDevice is called again.
     */
    private boolean mRegistered;
    /**
     * Set only once services are discovered; it decides whether a disconnect is reported.
     */
    private boolean mLinked;

    public SGDeviceConnectHelper(Context context, BluetoothDevice device) {
        mContext = context;
        mDevice = device;
        SGDeviceConnectHelper previous;
        synchronized (sHelpers) {
            // The map is updated under its lock. The older helper is then unregistered outside the
            // lock, so only this helper receives the device's callbacks from now on.
            previous = sHelpers.put(device.getAddress(), this);
        }
        if (previous != null) {
            previous.removeRegisterListener();
        }
    }

    public void setListener(SGDeviceConnectListener listener) {
        mListener = listener;
    }

    public void connectDevice() {
        if (!mRegistered) {
            mRegistered = true;
            // Listeners are registered before connecting so that the first callbacks are not
            // missed.
            BleReceiverHelper.registerConnectionListener(mContext, mConnectionListener, mDevice);
            BleReceiverHelper.registerSensorDataListener(mContext, mDataListener, mDevice);
            BleReceiverHelper.registerBatteryStateListener(mContext, mBatteryListener, mDevice);
        }
        // Runs on every call, so a repeated call asks for the connection again without registering
        // again.
        mSensorManager.connectToThingy(mContext, mDevice, SGSensorService.class);
    }

    public void disconnectDevice() {
        // Listeners stay registered; use removeRegisterListener to stop callbacks.
        mSensorManager.disconnectFromThingy(mDevice);
    }

    public boolean isConnected() {
        return mSensorManager.isConnected(mDevice);
    }

    public void removeRegisterListener() {
        // Cleared first so that a later connectDevice registers again.
        mRegistered = false;
        BleReceiverHelper.unregisterConnectListener(mConnectionListener);
        BleReceiverHelper.unregisterListener(mDataListener);
        BleReceiverHelper.unregisterBatteryListener(mBatteryListener);
    }

    public void sendConnectResult() {
        send(mDevice, OP_CONNECT_RESULT, new byte[]{1});
    }

    public void sendUserMode(BluetoothDevice device, int height) {
        // Sent as one unsigned byte: 180 goes as 0xB4, and heights over 255 wrap.
        send(device, OP_USER_MODE, new byte[]{(byte) height});
    }

    public void sendBind() {
        // The flag lands at index 2 of the frame, where onWriteCommandResult reads it back to tell
        // bind from unbind.
        send(mDevice, OP_BIND, new byte[]{1});
    }

    public void sendUnbind() {
        send(mDevice, OP_BIND, new byte[]{0});
    }

    /** The id's hex digits as 16 bytes, zero-filled. */
    public void sendUserId(String userId) {
        // Example: "0a1b" becomes {0x0a, 0x1b, 0, …, 0}. Digits beyond 32 are cut off, and null
        // gives 16 zero bytes.
        send(mDevice, OP_USER_ID, ByteUtil.copyBytesToBytes(ByteUtil.hexStringToBytes(userId), new byte[16], 0));
    }

    public void readUserId() {
        BleConnection c = mSensorManager.getBleConnection(mDevice);
        // Does nothing without a live connection; the value arrives in onReadCommandResult.
        if (c != null) {
            c.read(BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_R_USER_ID);
        }
    }

    public void sendWriteName(BluetoothDevice device, String name) {
        // Raw UTF-8 bytes, so a multi-byte character takes more than one byte of the length.
        send(device, OP_NAME, name.getBytes(StandardCharsets.UTF_8));
    }

    public void changeSleepTime(BluetoothDevice device, int time) {
        // Cast to short, then sent low byte first: 600 gives {0x58, 0x02}.
        send(device, OP_SLEEP_TIME, DataUtil.shortToByte((short) time));
    }

    public void sendTurnOff() {
        send(mDevice, OP_TURN_OFF, new byte[0]);
    }

    public void sendStepFilter(boolean on) {
        send(mDevice, OP_STEP_FILTER, new byte[]{(byte) (on ? 1 : 0)});
    }

    public void syncStatData() {
        // The guard answers on the sync characteristic subscribed to in onServiceDiscovered; the
        // packets reach the listener through onDataUpdated.
        send(mDevice, OP_SYNC, new byte[0]);
    }

    public void sendClearData() {
        send(mDevice, OP_CLEAR, new byte[0]);
    }

    public void sendLedDetect() {
        send(mDevice, OP_LED, new byte[]{1});
    }

    public void sendEndDetect() {
        send(mDevice, OP_LED, new byte[]{0});
    }

    public void sendPairDevice(String otherMac) {
        // Colons are stripped and each pair of hex digits becomes one byte, in address order; a
        // full MAC gives 6 bytes.
        send(mDevice, OP_PAIR, ByteUtil.hexStringToBytes(otherMac.replace(":", "")));
    }

    public void sendUnpairDevice() {
        send(mDevice, OP_UNPAIR, new byte[0]);
    }

    private void send(BluetoothDevice device, byte op, byte[] payload) {
        // The frame written here is what onWriteCommandResult decodes: op at index 0, first
        // payload byte at index 2.
        mSensorManager.joinWriteCharaCommand(device, BleShinConst.UUID_SERVICE_SENSOR_DATA,
                BleShinConst.UUID_CHARA_W_SET_DEVICE, DataUtil.makeCommand(op, payload));
    }

    private final ConnectionListener mConnectionListener = new ConnectionListener() {
        @Override
        public void onConnecting() {
        }

        /** Subscribes to the sync stream and battery, reads the versions, then reports. */
        @Override
        public void onServiceDiscovered() {
            // Set before the requests are queued, so a drop during setup is still reported as a
            // disconnect.
            mLinked = true;
            BleConnection c = mSensorManager.getBleConnection(mDevice);
            if (c != null) {
                // Enables the sync stream and battery notifications, then reads battery and both
                // version strings; results arrive later through the data and battery listeners.
                c.notify(BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_N_SYNC_DATA);
                c.notify(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY);
                c.read(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY);
                c.read(BleConst.UUID_SERVICE_DEVICE_INFO, BleShinConst.UUID_CHARA_R_FIRMWARE_VERSION);
                c.read(BleConst.UUID_SERVICE_DEVICE_INFO, BleShinConst.UUID_CHARA_R_HARDWARE_VERSION);
            }
            if (mListener != null) {
                // Reported as soon as the requests are queued, without waiting for them to
                // complete.
                mListener.onResponseConnect(mDevice, true);
            }
        }

        /** Only a link this helper saw come up is reported as lost. */
        @Override
        public void onDisconnected() {
            if (mLinked) {
                // Cleared so that repeated disconnect callbacks report only once.
                mLinked = false;
                if (mListener != null) {
                    mListener.onResponseDisconnect();
                }
            }
        }

        @Override
        public void onConnectFail() {
            if (mListener != null) {
                mListener.onResponseConnect(mDevice, false);
            }
        }
    };

    private final SensorDataListener mDataListener = new SensorDataListener() {
        @Override
        public void onDeviceStateChange(UUID uuid, int state, int type) {
        }

        @Override
        public void onDataUpdated(byte[] data) {
            if (mListener != null) {
                mListener.onDataUpdated(mDevice, data);
            }
        }

        @Override
        public void onWriteCommandResult(UUID uuid, byte[] data, boolean isSuccess) {
            if (mListener == null) {
                return;
            }
            // Only non-empty acknowledgements for the set-device characteristic are decoded; other
            // ops fall through the switch.
            if (BleShinConst.UUID_CHARA_W_SET_DEVICE.equals(uuid) && data != null && data.length > 0) {
                switch (data[0]) {
                    case OP_BIND:
                        // A frame shorter than 3 bytes or with a 0 flag counts as unbind;
                        // sendBind's frame {0x08, 0x01, 0x01} counts as bind.
                        if (data.length > 2 && data[2] == 1) {
                            mListener.onResponseBind(mDevice, isSuccess);
                        } else {
                            mListener.onResponseUnbind(mDevice, isSuccess);
                        }
                        break;
                    case OP_USER_ID:
                        mListener.onResponseWriteUserId(mDevice, isSuccess);
                        break;
                    case OP_PAIR:
                        mListener.onPairSuccess(mDevice, isSuccess);
                        break;
                    case OP_UNPAIR:
                        mListener.onUnpairSuccess(mDevice, isSuccess);
                        break;
                }
            }
            // Every write result is also forwarded raw, including ones already decoded above, so a
            // listener can see the same event twice.
            mListener.onResponseWriteData(uuid, data, isSuccess);
        }

        @Override
        public void onReadCommandResult(UUID uuid, byte[] data, boolean isSuccess) {
            if (mListener == null) {
                return;
            }
            // Failed or null reads are not decoded, only forwarded raw below.
            if (BleShinConst.UUID_CHARA_R_USER_ID.equals(uuid) && isSuccess && data != null) {
                // A guard bound to nobody holds zeros: reported as no user id.
                String userId = ByteUtil.bytesToHexString(data);
                // An empty value gives "", which also matches "0*" and is reported as null.
                mListener.onResponseUserId(mDevice, userId.matches("0*") ? null : userId);
            }
            // Every read result is forwarded raw, whether or not it was decoded above.
            mListener.onResponseReadData(uuid, data, isSuccess);
        }

        @Override
        public void onNotifyCommandResult(UUID uuid, byte[] data, boolean isSuccess) {
        }
    };

    private final BatteryStateListener mBatteryListener = new BatteryStateListener() {
        @Override
        public void onBatteryStateChanged(BatteryInfo info) {
            if (mListener != null) {
                // Each battery update is forwarded together with the device this helper owns.
                mListener.onBluetoothStatChange(mDevice, info);
            }
        }
    };

    /**
     * Callbacks run on the thread that delivers the ConnectionListener and SensorDataListener
     * events, which those interfaces document as the main thread.
     */
    public interface SGDeviceConnectListener {
        void onResponseConnect(BluetoothDevice device, boolean connected);

        void onResponseDisconnect();

        void onResponseBind(BluetoothDevice device, boolean isSuccess);

        void onResponseUnbind(BluetoothDevice device, boolean isSuccess);

        void onResponseUserId(BluetoothDevice device, String userId);

        void onResponseWriteUserId(BluetoothDevice device, boolean isSuccess);

        void onResponseReadData(UUID uuid, byte[] value, boolean isSuccess);

        void onResponseWriteData(UUID uuid, byte[] value, boolean isSuccess);

        void onDataUpdated(BluetoothDevice device, byte[] data);

        void onBluetoothStatChange(BluetoothDevice device, BatteryInfo info);

        void onPairSuccess(BluetoothDevice device, boolean isSuccess);

        void onUnpairSuccess(BluetoothDevice device, boolean isSuccess);
    }
}
