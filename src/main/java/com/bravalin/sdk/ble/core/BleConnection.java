/*
 * Drives one Bluetooth LE GATT link from connect, through service discovery, to close, and runs
 * characteristic reads, writes and notification enables one after another from a FIFO queue, so
 * that at most one GATT operation is outstanding. Public commands and the two startup reads go
 * through enqueue, which starts next when nothing is in flight. Each GATT callback that matches
 * the in-flight command calls complete, which reports to Events and then starts the following
 * command. The queue and the in-flight command share mQueue as their lock, while the volatile
 * mState decides whether commands are accepted and whether close reports. Values read or notified
 * from the firmware-version and battery characteristics are cached for the getters.
 */
package com.bravalin.sdk.ble.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.ble.util.BleConst;
import com.bravalin.sdk.ble.util.ByteUtil;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

/**
 * The GATT link to one sensor. Read, write and notify commands are queued and run one at a time,
 * each after the previous one has completed. Results go to {@link Events}.
 */
public class BleConnection extends BluetoothGattCallback {
    /**
     * Command kinds; NOTIFY enables notifications by writing the characteristic's notify
     * descriptor, and its completion arrives through onDescriptorWrite.
     */
    private static final int READ = 0, WRITE = 1, NOTIFY = 2;
    /**
     * Link states in order of progress; only READY accepts commands, and close reports onClosed
     * only when leaving a state other than DISCONNECTED.
     */
    private static final int DISCONNECTED = 0, CONNECTING = 1, DISCOVERING = 2, READY = 3;

    /** Receives what happens on the link (BaseSensorService hands it on to the listeners). */
    public interface Events {
        void onConnecting(BleConnection c);
        void onReady(BleConnection c);
        void onClosed(BleConnection c, boolean wasReady, boolean failed);
        void onRead(BleConnection c, UUID chr, byte[] value, boolean ok);
        void onWrite(BleConnection c, UUID chr, byte[] value, boolean ok);
        void onNotifyEnabled(BleConnection c, UUID chr, boolean ok);
        void onNotified(BleConnection c, UUID chr, byte[] value);
    }

    /**
     * One queued GATT operation; value holds the bytes for WRITE and is null otherwise, and silent
     * suppresses only the onRead event while the read value is still cached.
     */
    private static class Command {
        final int kind;
        final UUID service, chr;
        final byte[] value;
        final boolean silent;

        Command(int kind, UUID service, UUID chr, byte[] value, boolean silent) {
            this.kind = kind;
            this.service = service;
            this.chr = chr;
            this.value = value;
            this.silent = silent;
        }
    }

    private final Context mContext;
    private final BluetoothDevice mDevice;
    private final Events mEvents;
    /**
     * Pending commands in FIFO order; this queue is also the lock that guards mCurrent, so adding,
     * polling and clearing never interleave.
     */
    private final Queue<Command> mQueue = new ArrayDeque<>();
    /**
     * The command whose GATT operation is in flight, or null when idle; complete drops callbacks
     * for any other command.
     */
    private Command mCurrent;
    private BluetoothGatt mGatt;
    /**
     * Volatile because GATT callbacks and the app's own calls to connect, disconnect and
     * isConnected can run on different threads.
     */
    private volatile int mState = DISCONNECTED;
    /**
     * Set by disconnect so that the drop it causes is not reported as a failure; each connect
     * resets it.
     */
    private boolean mUserClosed;
    private boolean mUpgrading;
    private String mFirmwareVersion;
    private BatteryInfo mBatteryInfo;

    public BleConnection(Context context, BluetoothDevice device, Events events) {
        mContext = context;
        mDevice = device;
        mEvents = events;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public boolean isConnected() {
        return mState == READY;
    }

    public boolean isActive() {
        return mState != DISCONNECTED;
    }

    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public BatteryInfo getBatteryInfo() {
        return mBatteryInfo;
    }

    /** While a firmware upgrade owns the device, no commands are sent and its drop is not reported. */
    public void setUpgrading(boolean upgrading) {
        mUpgrading = upgrading;
    }

    public void connect() {
        // Set before connectGatt so that a close caused by an immediate failure still sees an
        // active state and reports onClosed.
        mState = CONNECTING;
        mUserClosed = false;
        mEvents.onConnecting(this);
        // autoConnect false asks for a direct connection attempt, over the LE transport.
        mGatt = mDevice.connectGatt(mContext, false, this, BluetoothDevice.TRANSPORT_LE);
        // connectGatt returned null: close reports failed true, because the state was CONNECTING,
        // wasReady is false and the user did not close, unless an upgrade is running.
        if (mGatt == null) {
            close(false);
        }
    }

    /**
     * Closes at once instead of waiting for the disconnected callback; since close nulls mGatt,
     * that later callback fails the gatt check and is ignored, so onClosed fires once.
     */
    public void disconnect() {
        mUserClosed = true;
        if (mGatt != null) {
            mGatt.disconnect();
        }
        // mState is read before close resets it, so wasReady is true only for a link that had
        // reached READY.
        close(mState == READY);
    }

    public void read(UUID service, UUID chr) {
        enqueue(new Command(READ, service, chr, null, false));
    }

    public void write(UUID service, UUID chr, byte[] value) {
        enqueue(new Command(WRITE, service, chr, value, false));
    }

    public void notify(UUID service, UUID chr) {
        enqueue(new Command(NOTIFY, service, chr, null, false));
    }

    /**
     * Commands given while not READY or during an upgrade are dropped without any event; next runs
     * outside the lock, so GATT calls and event handlers never run while holding it.
     */
    private void enqueue(Command command) {
        synchronized (mQueue) {
            if (mUpgrading || mState != READY) {
                return;
            }
            mQueue.add(command);
            if (mCurrent != null) {
                return;
            }
        }
        next();
    }

    /**
     * Moves the queue head into mCurrent under the lock, then starts the GATT call; if the service
     * or characteristic is missing, or the platform refuses to start, the command completes at
     * once with ok false, which also starts the following command.
     */
    private void next() {
        Command c;
        synchronized (mQueue) {
            if (mCurrent != null) {
                return;
            }
            c = mCurrent = mQueue.poll();
        }
        if (c == null) {
            return;
        }
        BluetoothGatt gatt = mGatt;
        BluetoothGattService service = gatt == null ? null : gatt.getService(c.service);
        BluetoothGattCharacteristic chr = service == null ? null : service.getCharacteristic(c.chr);
        boolean started = false;
        if (chr != null) {
            if (c.kind == READ) {
                started = gatt.readCharacteristic(chr);
            } else if (c.kind == WRITE) {
                // writeCharacteristic sends the value stored on the characteristic, so it is set
                // first.
                chr.setValue(c.value);
                started = gatt.writeCharacteristic(chr);
            } else {
                BluetoothGattDescriptor d = chr.getDescriptor(BleConst.UUID_DESCRIPTOR_NOTIFY);
                // Enabling needs both the local notification switch and ENABLE_NOTIFICATION_VALUE
                // written to the notify descriptor; a missing descriptor counts as not started.
                if (gatt.setCharacteristicNotification(chr, true) && d != null) {
                    d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    started = gatt.writeDescriptor(d);
                }
            }
        }
        if (!started) {
            complete(c, c.value, false);
        }
    }

    /**
     * Clears mCurrent only if c is still in flight, so late or duplicate callbacks after close or
     * after completion are dropped; if an event handler enqueues a command, it starts from inside
     * the handler, and the trailing next then finds it in flight and returns.
     */
    private void complete(Command c, byte[] value, boolean ok) {
        synchronized (mQueue) {
            if (mCurrent != c) {
                return;
            }
            mCurrent = null;
        }
        if (c.kind == READ) {
            if (ok) {
                // Only successful reads update the cached firmware version or battery.
                keep(c.chr, value);
            }
            if (!c.silent) {
                mEvents.onRead(this, c.chr, value, ok);
            }
        } else if (c.kind == WRITE) {
            mEvents.onWrite(this, c.chr, value, ok);
        } else {
            mEvents.onNotifyEnabled(this, c.chr, ok);
        }
        next();
    }

    /**
     * Parses and caches the two known characteristics and ignores all other UUIDs; it is called
     * for successful reads and for every notification.
     */
    private void keep(UUID chr, byte[] value) {
        if (BleConst.UUID_CHARA_R_FIRMWARE_VERSION.equals(chr)) {
            mFirmwareVersion = ByteUtil.getFirmwareVersion(value, 0);
        } else if (BleConst.UUID_CHARA_R_N_BATTERY.equals(chr)) {
            mBatteryInfo = BatteryInfo.parse(value);
        }
    }

    /**
     * Reports only when leaving an active state, so a second close is silent; for example, a link
     * that never got ready and was not closed by the user reports wasReady false and failed true,
     * and during an upgrade both flags are false.
     */
    private void close(boolean wasReady) {
        int state = mState;
        mState = DISCONNECTED;
        synchronized (mQueue) {
            mQueue.clear();
            mCurrent = null;
        }
        if (mGatt != null) {
            // After close and null, callbacks from the old BluetoothGatt no longer match mGatt and
            // are ignored.
            mGatt.close();
            mGatt = null;
        }
        if (state != DISCONNECTED) {
            mEvents.onClosed(this, wasReady && !mUpgrading, !wasReady && !mUserClosed && !mUpgrading);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Ignores callbacks from a BluetoothGatt that has been closed or replaced by a later
        // connect.
        if (gatt != mGatt) {
            return;
        }
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            mState = DISCOVERING;
            if (!gatt.discoverServices()) {
                gatt.disconnect();
                close(false);
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            close(mState == READY);
        }
    }

    /** Once the services are known, the firmware version and battery are read and battery
     *  notifications enabled before the link is reported ready. */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (gatt != mGatt) {
            return;
        }
        if (status != BluetoothGatt.GATT_SUCCESS) {
            gatt.disconnect();
            close(false);
            return;
        }
        // READY is set before enqueueing, because enqueue drops commands in any other state;
        // onReady runs afterwards, so commands the listener issues queue behind the two silent
        // reads.
        mState = READY;
        enqueue(new Command(READ, BleConst.UUID_SERVICE_DEVICE_INFO, BleConst.UUID_CHARA_R_FIRMWARE_VERSION, null, true));
        enqueue(new Command(READ, BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY, null, true));
        mEvents.onReady(this);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic chr, int status) {
        // mCurrent is read here without the lock; complete checks under the lock that the command
        // is still in flight.
        Command c = mCurrent;
        if (c != null && c.kind == READ && chr.getUuid().equals(c.chr)) {
            complete(c, chr.getValue(), status == BluetoothGatt.GATT_SUCCESS);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic chr, int status) {
        Command c = mCurrent;
        if (c != null && c.kind == WRITE && chr.getUuid().equals(c.chr)) {
            complete(c, c.value, status == BluetoothGatt.GATT_SUCCESS);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        Command c = mCurrent;
        if (c != null && c.kind == NOTIFY && descriptor.getCharacteristic().getUuid().equals(c.chr)) {
            complete(c, null, status == BluetoothGatt.GATT_SUCCESS);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic chr) {
        // Notifications bypass the queue: they are cached and forwarded whenever they arrive, even
        // while a command is in flight.
        byte[] value = chr.getValue();
        keep(chr.getUuid(), value);
        mEvents.onNotified(this, chr.getUuid(), value);
    }
}
