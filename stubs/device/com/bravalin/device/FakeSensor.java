// Device stand-in: one shin guard (left or right) or ball sensor, spoken to through Robolectric's Bluetooth shadows.
package com.bravalin.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.bravalin.sdk.ble.util.BleConst;
import com.bravalin.sdk.ble.util.BleShinConst;
import com.bravalin.sdk.shinguard.helper.SGDeviceConnectHelper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Advertises while powered on and not connected, accepts one GATT link, answers reads from its
 * state, applies the set-device commands and acknowledges them with the write status, and streams
 * its stored training segments on the sync command; a ball runs the drills the app starts (FakeBallDrill).
 */
public class FakeSensor {
    public enum Kind { LEFT, RIGHT, BALL }

    private static final int CHUNK = 16;

    public final Kind kind;
    public final BluetoothDevice device;
    public String shortName;
    public boolean poweredOn = true;
    public boolean bound;
    public byte[] userId = new byte[16];
    public byte[] pairMac;
    public int height;
    public int sleepTime;
    public boolean ledOn;
    public boolean stepFilter = true;
    public int battery = 76;
    public int charging;
    public int rssi = -60;
    public String firmware = "1.3.0";
    public String hardware = "JOY_H2_V1";
    /** A ball that is not calibrated asks for the 3-step calibration (FakeBallDrill) on connect. */
    public boolean calibrated = true;
    /** The firmware image the last DFU wrote (FakeDfu). */
    public byte[] image;
    /** Stored training: tag -> raw samples. */
    public final Map<Integer, byte[]> training = new TreeMap<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final BluetoothGattService mSensorService = new BluetoothGattService(BleConst.UUID_SERVICE_SENSOR_DATA, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattService mInfoService = new BluetoothGattService(BleConst.UUID_SERVICE_DEVICE_INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final Set<UUID> mSubscribed = new HashSet<>();
    private final FakeBallDrill mDrill = new FakeBallDrill(this);
    private BluetoothGatt mGatt;
    private BluetoothGattCallback mApp;

    public FakeSensor(Kind kind, String address, String shortName) {
        this.kind = kind;
        this.shortName = shortName;
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name());
        shadowOf(device).setGattConnectionInterceptor(this::onNewGatt);
        int read = BluetoothGattCharacteristic.PROPERTY_READ, notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE;
        add(mSensorService, BleConst.UUID_CHARA_R_N_BATTERY, read | notify);
        add(mSensorService, BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE, read | notify);
        add(mSensorService, BleConst.UUID_CHARA_R_N_ALGORITHM, notify);
        add(mSensorService, BleConst.UUID_CHARA_R_TRAIN_DATA, read);
        add(mSensorService, BleConst.UUID_CHARA_R_SENSOR_USE_INFO, read);
        add(mSensorService, BleConst.UUID_CHARA_R_CALIBRATION_VALUE, read);
        add(mSensorService, BleShinConst.UUID_CHARA_R_USER_ID, read);
        add(mSensorService, BleConst.UUID_CHARA_W_CHANGE_MODEL, write);
        add(mSensorService, BleConst.UUID_CHARA_W_SET_DEVICE, write);
        add(mInfoService, BleConst.UUID_CHARA_R_FIRMWARE_VERSION, read);
        add(mInfoService, BleConst.UUID_CHARA_R_HARDWARE_VERSION, read);
        add(mInfoService, BleConst.UUID_CHARA_R_SERIAL_NUMBER, read);
    }

    private static void add(BluetoothGattService service, UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties, BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(BleConst.UUID_DESCRIPTOR_NOTIFY, BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        c.setValue(new byte[0]);
        service.addCharacteristic(c);
    }

    public String name() {
        return kind == Kind.BALL ? shortName : (kind == Kind.LEFT ? "L JOY " : "R JOY ") + shortName;
    }

    public boolean isConnected() {
        return mGatt != null;
    }

    public boolean isAdvertising() {
        return poweredOn && mGatt == null;
    }

    /** Flags AD, manufacturer data (company 0xFFFF, 4 reserved bytes, pair MAC at 11, flags at 17), name. */
    public byte[] advertisement() {
        byte[] name = name().getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[18 + 2 + name.length];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = 14;
        record[4] = (byte) 0xFF;
        record[5] = (byte) 0xFF;
        record[6] = (byte) 0xFF;
        if (pairMac != null) {
            System.arraycopy(pairMac, 0, record, BleShinConst.SCAN_PAIR_ADDRESS_OFFSET, 6);
        }
        record[BleShinConst.SCAN_FLAGS_OFFSET] = (byte) ((bound ? 2 : 0) | (pairMac != null ? 1 : 0));
        record[18] = (byte) (name.length + 1);
        record[19] = 0x09;
        System.arraycopy(name, 0, record, 20, name.length);
        return record;
    }

    private void onNewGatt(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new Link(app));
        shadow.addDiscoverableService(mSensorService);
        shadow.addDiscoverableService(mInfoService);
        for (BluetoothGattService s : Arrays.asList(mSensorService, mInfoService)) {
            for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                shadow.allowCharacteristicNotification(c);
            }
        }
        mHandler.post(() -> {
            if (shadow.isClosed()) {
                return;
            }
            if (isAdvertising()) {
                mGatt = gatt;
                mApp = app;
                mSubscribed.clear();
                shadow.notifyConnection(device.getAddress());
            } else {
                app.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
            }
        });
    }

    private byte[] read(UUID uuid) {
        if (BleConst.UUID_CHARA_R_FIRMWARE_VERSION.equals(uuid)) {
            return firmware.getBytes(StandardCharsets.US_ASCII);
        } else if (BleConst.UUID_CHARA_R_HARDWARE_VERSION.equals(uuid)) {
            return hardware.getBytes(StandardCharsets.US_ASCII);
        } else if (BleConst.UUID_CHARA_R_SERIAL_NUMBER.equals(uuid)) {
            byte[] mac = mac(device.getAddress());
            byte[] id = new byte[6];
            for (int i = 0; i < 6; i++) {
                id[i] = mac[5 - i];
            }
            return id;
        } else if (BleConst.UUID_CHARA_R_N_BATTERY.equals(uuid)) {
            return new byte[]{(byte) battery, (byte) charging};
        } else if (BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE.equals(uuid)) {
            return mDrill.state();
        } else if (BleConst.UUID_CHARA_R_TRAIN_DATA.equals(uuid) && kind == Kind.BALL) {
            return mDrill.record();
        } else if (BleConst.UUID_CHARA_R_CALIBRATION_VALUE.equals(uuid)) {
            return new byte[]{(byte) (calibrated ? 2 : 0), 0};
        } else if (BleConst.UUID_CHARA_R_SENSOR_USE_INFO.equals(uuid)) {
            byte[] v = new byte[16];
            int[] seconds = {3600, 600, 7200, 36000};
            for (int i = 0; i < 16; i++) {
                v[i] = (byte) (seconds[i / 4] >> (8 * (i % 4)));
            }
            return v;
        } else if (BleShinConst.UUID_CHARA_R_USER_ID.equals(uuid)) {
            return userId.clone();
        }
        return new byte[0];
    }

    /** Applies a command and returns the GATT status that acknowledges it. */
    private int write(UUID uuid, byte[] v) {
        if (v == null || v.length == 0) {
            return BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH;
        }
        byte[] p = Arrays.copyOfRange(v, Math.min(2, v.length), v.length);
        if (kind == Kind.BALL || !BleConst.UUID_CHARA_W_SET_DEVICE.equals(uuid)) {
            if (BleConst.UUID_CHARA_W_SET_DEVICE.equals(uuid) && v[0] == 0x04) {
                shortName = new String(p, StandardCharsets.UTF_8);
            } else if (BleConst.UUID_CHARA_W_CHANGE_MODEL.equals(uuid) && kind == Kind.BALL) {
                mDrill.command(v[0], p);
            }
            return BluetoothGatt.GATT_SUCCESS;
        }
        switch (v[0]) {
            case SGDeviceConnectHelper.OP_USER_MODE:
                height = p[0] & 0xff;
                break;
            case SGDeviceConnectHelper.OP_SLEEP_TIME:
                sleepTime = (p[0] & 0xff) | ((p[1] & 0xff) << 8);
                break;
            case SGDeviceConnectHelper.OP_LED:
                ledOn = p[0] == 1;
                break;
            case SGDeviceConnectHelper.OP_PAIR:
                if (p.length != 6) {
                    return BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH;
                }
                pairMac = p;
                break;
            case SGDeviceConnectHelper.OP_NAME:
                shortName = new String(p, StandardCharsets.UTF_8);
                shadowOf(device).setName(name());
                break;
            case SGDeviceConnectHelper.OP_UNPAIR:
                pairMac = null;
                break;
            case SGDeviceConnectHelper.OP_TURN_OFF:
                poweredOn = false;
                mHandler.post(this::dropLink);
                break;
            case SGDeviceConnectHelper.OP_BIND:
                bound = p[0] == 1;
                break;
            case SGDeviceConnectHelper.OP_CLEAR:
                training.clear();
                break;
            case SGDeviceConnectHelper.OP_CONNECT_RESULT:
                break;
            case SGDeviceConnectHelper.OP_SYNC:
                stream();
                break;
            case SGDeviceConnectHelper.OP_STEP_FILTER:
                stepFilter = p[0] == 1;
                break;
            case SGDeviceConnectHelper.OP_USER_ID:
                userId = Arrays.copyOf(p, 16);
                break;
            default:
                return BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED;
        }
        return BluetoothGatt.GATT_SUCCESS;
    }

    /** Each segment: a tag packet (19 x 0xA0, tag), the samples in 16-byte packets; then the end packet. */
    private void stream() {
        for (Map.Entry<Integer, byte[]> segment : training.entrySet()) {
            byte[] tag = new byte[20];
            Arrays.fill(tag, 0, 19, (byte) 0xA0);
            tag[19] = (byte) (int) segment.getKey();
            send(BleShinConst.UUID_CHARA_N_SYNC_DATA, tag);
            byte[] data = segment.getValue();
            for (int i = 0; i < data.length; i += CHUNK) {
                send(BleShinConst.UUID_CHARA_N_SYNC_DATA, Arrays.copyOfRange(data, i, Math.min(data.length, i + CHUNK)));
            }
        }
        byte[] end = new byte[20];
        Arrays.fill(end, 0, 18, (byte) 0x0A);
        send(BleShinConst.UUID_CHARA_N_SYNC_DATA, end);
    }

    void send(UUID uuid, byte[] value) {
        mHandler.post(() -> {
            if (mGatt != null && mSubscribed.contains(uuid)) {
                BluetoothGattCharacteristic c = mSensorService.getCharacteristic(uuid);
                c.setValue(value);
                mApp.onCharacteristicChanged(mGatt, c);
            }
        });
    }

    void dropLink() {
        if (mGatt != null) {
            shadowOf(mGatt).notifyDisconnection(device.getAddress());
        }
    }

    static byte[] mac(String address) {
        byte[] mac = new byte[6];
        String[] parts = address.split(":");
        for (int i = 0; i < 6; i++) {
            mac[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return mac;
    }

    /** Sees each GATT event of the link before the app does. */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && gatt == mGatt) {
                mGatt = null;
            }
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value, int status) {
            byte[] answer = read(c.getUuid());
            c.setValue(answer);
            app.onCharacteristicRead(gatt, c, answer, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicWrite(gatt, c, write(c.getUuid(), c.getValue()));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
            // Any write to a notify descriptor counts as a subscription, even the disable value.
            // Under the GATT standard, writing zero to the client configuration descriptor turns
            // notifications off. Here a characteristic leaves the subscribed set only when the set
            // is cleared on the next accepted connection.
            mSubscribed.add(d.getCharacteristic().getUuid());
            app.onDescriptorWrite(gatt, d, status);
        }
    }
}
