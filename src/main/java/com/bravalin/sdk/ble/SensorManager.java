/*
 * Gives the app one entry point to the sensor services, which are started and then bound by
 * service class. A binder arrives asynchronously, so connect requests made before it exists are
 * parked per service class and replayed once the binding completes. All per-device calls find the
 * device's link by asking each bound binder in turn, and the single-device calls use the selected
 * device set by the caller. The manager's monitor guards the binder, pending and binding tables;
 * callbacks from bound services take it explicitly, and every link call runs outside it.
 */
package com.bravalin.sdk.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.bravalin.sdk.ble.core.BleConnection;
import com.bravalin.sdk.ble.dic.BleDeviceType;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.ble.util.BleConst;
import com.bravalin.sdk.ble.util.DataUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Owns the links to the ball sensor and the shin guards through the bound sensor services. The
 * selected device is the ball the single-device calls act on.
 */
public class SensorManager {
    /**
     * Volatile so the double-checked creation below publishes a fully built instance to other
     * threads.
     */
    private static volatile SensorManager sInstance;

    public interface ServiceConnectionListener {
        void onServiceConnected();
    }

    /**
     * Remembers which context made each binding, so unbindService can undo exactly the bindings of
     * one context.
     */
    private static class Binding {
        final Context context;
        final Class<?> service;
        final ServiceConnection connection;

        Binding(Context context, Class<?> service, ServiceConnection connection) {
            this.context = context;
            this.service = service;
            this.connection = connection;
        }
    }

    /**
     * The binder from each bound service class, filled in when the binding completes and dropped
     * when the service's process goes away.
     */
    private final Map<Class<?>, BaseSensorService.BaseSensorBinder> mBinders = new HashMap<>();
    /**
     * Devices waiting for a service class whose binder has not arrived yet; the list exists only
     * while that binding is under way.
     */
    private final Map<Class<?>, List<BluetoothDevice>> mPending = new HashMap<>();
    private final List<Binding> mBindings = new ArrayList<>();
    /**
     * User-given names by device address, held in memory only.
     */
    private final Map<String, String> mDeviceNames = new HashMap<>();
    private BluetoothDevice mSelectedDevice;
    /**
     * Set by the disconnect calls and cleared by the next connectToThingy.
     */
    private boolean mUserDisconnected;

    public static SensorManager getInstance() {
        if (sInstance == null) {
            synchronized (SensorManager.class) {
                if (sInstance == null) {
                    sInstance = new SensorManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each call makes its own binding and record, even for a service class that is already bound.
     */
    public synchronized void bindService(Context context, Class<? extends BaseSensorService> service, ServiceConnectionListener listener) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                List<BluetoothDevice> pending;
                // The callback runs later on the main thread, outside the synchronized
                // bindService, so it takes the manager's lock itself.
                synchronized (SensorManager.this) {
                    if (binder instanceof BaseSensorService.BaseSensorBinder) {
                        mBinders.put(service, (BaseSensorService.BaseSensorBinder) binder);
                    }
                    // Removing the list hands the parked devices over once; connect requests after
                    // this point go straight to the binder.
                    pending = mPending.remove(service);
                }
                // Parked connects run outside the lock, in the order they were requested.
                if (pending != null && binder instanceof BaseSensorService.BaseSensorBinder) {
                    for (BluetoothDevice device : pending) {
                        ((BaseSensorService.BaseSensorBinder) binder).connect(device);
                    }
                }
                if (listener != null) {
                    listener.onServiceConnected();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                synchronized (SensorManager.this) {
                    // Only the binder is dropped; devices parked in the meantime stay parked until
                    // a later binding completes.
                    mBinders.remove(service);
                }
            }
        };
        mBindings.add(new Binding(context, service, connection));
        // Started before it is bound, so the service and its links outlive the screens that bind it
        // until it stops itself.
        context.startService(new Intent(context, service));
        // BIND_AUTO_CREATE creates the service if it is not running yet.
        context.bindService(new Intent(context, service), connection, Context.BIND_AUTO_CREATE);
    }

    /** Drops the bindings made with this context; the started service keeps running with its links. */
    public synchronized void unbindService(Context context) {
        // Iterates a copy because matching records are removed along the way.
        for (Binding b : new ArrayList<>(mBindings)) {
            // Matched by identity, so only the exact context instance that bound is unbound.
            if (b.context == context) {
                mBindings.remove(b);
                context.unbindService(b.connection);
            }
        }
    }

    public void connectToThingy(Context context, BluetoothDevice device, Class<? extends BaseSensorService> service) {
        BaseSensorService.BaseSensorBinder binder;
        synchronized (this) {
            mUserDisconnected = false;
            binder = mBinders.get(service);
            // No binder yet: the device is parked and the first such request also starts the
            // binding, made with the application context so it does not end with the calling
            // screen.
            if (binder == null) {
                List<BluetoothDevice> pending = mPending.get(service);
                if (pending == null) {
                    mPending.put(service, pending = new ArrayList<>());
                    // bindService takes the same monitor; Java locks are reentrant, so calling it
                    // here while holding the lock does not block.
                    bindService(context.getApplicationContext(), service, null);
                }
                // Repeated requests for a device while the binding is under way park it only once.
                if (!pending.contains(device)) {
                    pending.add(device);
                }
                return;
            }
        }
        // The link is started outside the lock; the binder itself skips devices that already have
        // an active link.
        binder.connect(device);
    }

    public void reconnect(Context context, Class<? extends BaseSensorService> service) {
        // Does nothing when no device is selected.
        if (mSelectedDevice != null) {
            connectToThingy(context, mSelectedDevice, service);
        }
    }

    public void disconnectFromThingy(BluetoothDevice device) {
        // Set before the links drop, so code that runs on the resulting disconnect event already
        // sees it.
        mUserDisconnected = true;
        // The device is looked up in every bound service, since the manager does not record which
        // one owns it.
        for (BaseSensorService.BaseSensorBinder binder : binders()) {
            binder.disconnect(device);
        }
    }

    public void disconnectFromAllSensors() {
        mUserDisconnected = true;
        for (BaseSensorService.BaseSensorBinder binder : binders()) {
            binder.disconnectAll();
        }
    }

    public boolean isConnected() {
        return isConnected(mSelectedDevice);
    }

    public boolean isConnected(BluetoothDevice device) {
        BleConnection c = getBleConnection(device);
        return c != null && c.isConnected();
    }

    public boolean isConnected(BleDeviceType type) {
        // True as soon as any ready link exists in any service of that type; connecting or
        // discovering links do not count.
        for (BaseSensorService.BaseSensorBinder binder : binders()) {
            if (binder.getDeviceType() == type) {
                for (BleConnection c : binder.getBleConnections()) {
                    if (c.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** True when the last link was dropped on request rather than lost. */
    public boolean isUserDisconnected() {
        return mUserDisconnected;
    }

    public boolean isBleTurnOn(Activity activity) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public BluetoothDevice getSelectedDevice() {
        return mSelectedDevice;
    }

    public void setSelectedDevice(BluetoothDevice device) {
        mSelectedDevice = device;
    }

    /** Advertised name of the selected ball ("...-INSAIT..."). */
    public String getBleName() {
        return getBleName(mSelectedDevice);
    }

    /**
     * getName can throw SecurityException when the app lacks the Bluetooth connect permission;
     * that case yields null.
     */
    public String getBleName(BluetoothDevice device) {
        try {
            return device == null ? null : device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The name the user gave the device, or null. */
    public String getDeviceName(BluetoothDevice device) {
        return device == null ? null : mDeviceNames.get(device.getAddress());
    }

    public String getDeviceShortName() {
        return getDeviceName(mSelectedDevice);
    }

    /** Writes the user's name for the device (op 4 on the set-device characteristic). */
    public void setDeviceName(BluetoothDevice device, String name) {
        if (device == null || name == null) {
            return;
        }
        // The name is stored here even when the device has no link and the write below is skipped.
        mDeviceNames.put(device.getAddress(), name);
        joinWriteCharaCommand(device, BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_W_SET_DEVICE,
                DataUtil.makeCommand((byte) 0x04, name.getBytes(StandardCharsets.UTF_8)));
    }

    public String getFirmwareVersion(BluetoothDevice device) {
        BleConnection c = getBleConnection(device);
        return c == null ? null : c.getFirmwareVersion();
    }

    public BatteryInfo getBatteryInfo(BluetoothDevice device) {
        BleConnection c = getBleConnection(device);
        return c == null ? null : c.getBatteryInfo();
    }

    public BatteryInfo getSelectBatteryInfor() {
        return getBatteryInfo(mSelectedDevice);
    }

    /**
     * Returns the first link found across bound services; with a null device none is looked up.
     */
    public BleConnection getBleConnection(BluetoothDevice device) {
        if (device == null) {
            return null;
        }
        for (BaseSensorService.BaseSensorBinder binder : binders()) {
            BleConnection c = binder.getBleConnection(device);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /**
     * Does nothing when the selected device has no link; the link also drops the command unless it
     * is ready.
     */
    public void joinReadCharaCommand(UUID service, UUID chr) {
        BleConnection c = getBleConnection(mSelectedDevice);
        if (c != null) {
            c.read(service, chr);
        }
    }

    public void joinNotifyCommand(UUID service, UUID chr) {
        BleConnection c = getBleConnection(mSelectedDevice);
        if (c != null) {
            c.notify(service, chr);
        }
    }

    public void joinWriteCharaCommand(UUID service, UUID chr, byte[] value) {
        joinWriteCharaCommand(mSelectedDevice, service, chr, value);
    }

    public void joinWriteCharaCommand(BluetoothDevice device, UUID service, UUID chr, byte[] value) {
        BleConnection c = getBleConnection(device);
        if (c != null) {
            c.write(service, chr, value);
        }
    }

    /**
     * A copy taken under the monitor, so callers iterate binders without holding the lock while
     * they call into links.
     */
    private synchronized List<BaseSensorService.BaseSensorBinder> binders() {
        return new ArrayList<>(mBinders.values());
    }
}
