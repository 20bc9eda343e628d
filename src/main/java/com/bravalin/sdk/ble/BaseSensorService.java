/*
 * Keeps one BleConnection per Bluetooth device for a sensor type and acts as their event sink. The
 * binder's connect and disconnect calls fill and drain a shared map, and each link's callbacks
 * come back here, where they are turned into listener calls through BleReceiverHelper's dispatch
 * methods. A link is removed from the map only when it reports itself closed, so the map is both
 * the record of live links and the lookup used by getBleConnection. The map object is also the
 * lock for every access to both collections.
 */
package com.bravalin.sdk.ble;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.bravalin.sdk.ble.core.BleConnection;
import com.bravalin.sdk.ble.dic.BleDeviceType;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.ble.util.BleConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Bound service that owns the GATT links of one kind of sensor and hands their events to the
 * listeners registered in {@link BleReceiverHelper}.
 */
public abstract class BaseSensorService extends Service implements BleConnection.Events {
    /**
     * Devices with a link made through connect, without duplicates; updated together with the map
     * and under its lock.
     */
    protected final List<BluetoothDevice> mDevices = new ArrayList<>();
    /**
     * At most one link per device; connect replaces an inactive one, and onClosed removes an entry
     * only if it still holds the closing link.
     */
    protected final Map<BluetoothDevice, BleConnection> mBleConnections = new HashMap<>();

    public abstract BleDeviceType getDeviceType();

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets a new binder, but all of them act on this service's single map.
        return new BaseSensorBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        onUnbind();
        // Returning true makes the system call onRebind when a client binds again after all had
        // unbound.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        onRebind();
    }

    protected void onUnbind() {
    }

    protected void onRebind() {
    }

    @Override
    public void onDestroy() {
        // The values are copied first because disconnect closes the link at once, and onClosed
        // then removes it from the map while the loop is still running.
        for (BleConnection c : new ArrayList<>(mBleConnections.values())) {
            c.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onConnecting(BleConnection c) {
        BleReceiverHelper.dispatchConnection(c.getDevice(), l -> l.onConnecting());
    }

    @Override
    public void onReady(BleConnection c) {
        BleReceiverHelper.dispatchConnection(c.getDevice(), l -> l.onServiceDiscovered());
    }

    @Override
    public void onClosed(BleConnection c, boolean wasReady, boolean failed) {
        synchronized (mBleConnections) {
            // Identity check: if connect has already put a new link in place for the same device,
            // a late close of the old one must not remove the new entry.
            if (mBleConnections.get(c.getDevice()) == c) {
                mBleConnections.remove(c.getDevice());
                mDevices.remove(c.getDevice());
            }
        }
        // A link that was ready reports a disconnect, one that never got ready and was not closed
        // on request reports a failed connect, and any other close reports nothing.
        if (wasReady) {
            BleReceiverHelper.dispatchConnection(c.getDevice(), l -> l.onDisconnected());
        } else if (failed) {
            BleReceiverHelper.dispatchConnection(c.getDevice(), l -> l.onConnectFail());
        }
    }

    @Override
    public void onRead(BleConnection c, UUID chr, byte[] value, boolean ok) {
        // Device-state reads are reported only as a state change, never as a read result; battery
        // reads are reported both as a battery change and as a read result.
        if (BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE.equals(chr) && ok) {
            onNotified(c, chr, value);
            return;
        }
        if (BleConst.UUID_CHARA_R_N_BATTERY.equals(chr) && ok) {
            onNotified(c, chr, value);
        }
        BleReceiverHelper.dispatchData(c.getDevice(), l -> l.onReadCommandResult(chr, value, ok));
    }

    @Override
    public void onWrite(BleConnection c, UUID chr, byte[] value, boolean ok) {
        BleReceiverHelper.dispatchData(c.getDevice(), l -> l.onWriteCommandResult(chr, value, ok));
    }

    @Override
    public void onNotifyEnabled(BleConnection c, UUID chr, boolean ok) {
        // Enabling notifications yields no data, so listeners always get null as the value here.
        BleReceiverHelper.dispatchData(c.getDevice(), l -> l.onNotifyCommandResult(chr, null, ok));
    }

    /** Battery values go to the battery listeners, state changes as [state, type], the rest as data. */
    @Override
    public void onNotified(BleConnection c, UUID chr, byte[] value) {
        if (BleConst.UUID_CHARA_R_N_BATTERY.equals(chr)) {
            BatteryInfo info = BatteryInfo.parse(value);
            if (info != null) {
                BleReceiverHelper.dispatchBattery(c.getDevice(), l -> l.onBatteryStateChanged(info));
            }
        } else if (BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE.equals(chr) && value != null && value.length > 0) {
            // The mask reads the bytes as unsigned; example: value {0x81} gives state 129 and,
            // with no second byte, type 0.
            int state = value[0] & 0xff;
            int type = value.length > 1 ? value[1] & 0xff : 0;
            BleReceiverHelper.dispatchData(c.getDevice(), l -> l.onDeviceStateChange(chr, state, type));
        } else {
            BleReceiverHelper.dispatchData(c.getDevice(), l -> l.onDataUpdated(value));
        }
    }

    public class BaseSensorBinder extends Binder {
        public BleDeviceType getDeviceType() {
            return BaseSensorService.this.getDeviceType();
        }

        public BleConnection getBleConnection(BluetoothDevice device) {
            synchronized (mBleConnections) {
                // A null device gets null rather than a map lookup.
                return device == null ? null : mBleConnections.get(device);
            }
        }

        /** Starts a link unless one to this device is already up or on its way. */
        public void connect(BluetoothDevice device) {
            BleConnection c;
            synchronized (mBleConnections) {
                c = mBleConnections.get(device);
                // An active link is connecting, discovering or ready, so repeated connect calls
                // for one device start only one link.
                if (c != null && c.isActive()) {
                    return;
                }
                // The entry is in place before connect runs, so if connectGatt returns null the
                // immediate onClosed finds this link and removes it again.
                c = new BleConnection(BaseSensorService.this, device, BaseSensorService.this);
                mBleConnections.put(device, c);
                if (!mDevices.contains(device)) {
                    mDevices.add(device);
                }
            }
            // The GATT call runs after the lock is released.
            c.connect();
        }

        public void disconnect(BluetoothDevice device) {
            BleConnection c = getBleConnection(device);
            if (c != null) {
                c.disconnect();
            }
        }

        public void disconnectAll() {
            List<BleConnection> all;
            synchronized (mBleConnections) {
                // Copied under the lock and disconnected outside it, since each disconnect ends up
                // in onClosed, which changes the map.
                all = new ArrayList<>(mBleConnections.values());
            }
            for (BleConnection c : all) {
                c.disconnect();
            }
        }

        public List<BleConnection> getBleConnections() {
            synchronized (mBleConnections) {
                // A copy, so callers can iterate it while links close and leave the map.
                return new ArrayList<>(mBleConnections.values());
            }
        }
    }
}
