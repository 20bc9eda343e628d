/*
 * Holds three static listener tables, for connection, data and battery events, and fans each event
 * out to the listeners that match its device. Registration stores the device's address, or null
 * for a listener that hears every device. Dispatch posts to the main looper and picks the targets
 * only when that post runs, under the class lock, then calls them outside the lock. The sensor
 * service is the only caller of the dispatch methods.
 */
package com.bravalin.sdk.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bravalin.sdk.ble.inter.BatteryStateListener;
import com.bravalin.sdk.ble.inter.ConnectionListener;
import com.bravalin.sdk.ble.inter.SensorDataListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Registry of the listeners of each sensor. A listener registered for a device hears only that
 * device; one registered without a device (global, or a null device) hears every device. Events
 * are delivered on the main thread.
 */
public class BleReceiverHelper {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Listener to device address, or null for all devices; insertion order is delivery order, and
     * registering a listener again only updates its address and keeps its place.
     */
    private static final Map<ConnectionListener, String> sConnectionListeners = new LinkedHashMap<>();
    private static final Map<SensorDataListener, String> sDataListeners = new LinkedHashMap<>();
    private static final Map<BatteryStateListener, String> sBatteryListeners = new LinkedHashMap<>();

    public static void registerConnectionListener(Context context, ConnectionListener listener, BluetoothDevice device) {
        put(sConnectionListeners, listener, device);
    }

    public static void registerGlobalConnectionListener(Context context, ConnectionListener listener) {
        put(sConnectionListeners, listener, null);
    }

    public static void registerSensorDataListener(Context context, SensorDataListener listener, BluetoothDevice device) {
        put(sDataListeners, listener, device);
    }

    public static void registerBatteryStateListener(Context context, BatteryStateListener listener, BluetoothDevice device) {
        put(sBatteryListeners, listener, device);
    }

    public static void unregisterConnectListener(ConnectionListener listener) {
        remove(sConnectionListeners, listener);
    }

    public static void unregisterListener(SensorDataListener listener) {
        remove(sDataListeners, listener);
    }

    public static void unregisterBatteryListener(BatteryStateListener listener) {
        remove(sBatteryListeners, listener);
    }

    static void dispatchConnection(BluetoothDevice device, Consumer<ConnectionListener> event) {
        dispatch(sConnectionListeners, device, event);
    }

    static void dispatchData(BluetoothDevice device, Consumer<SensorDataListener> event) {
        dispatch(sDataListeners, device, event);
    }

    static void dispatchBattery(BluetoothDevice device, Consumer<BatteryStateListener> event) {
        dispatch(sBatteryListeners, device, event);
    }

    private static <T> void put(Map<T, String> map, T listener, BluetoothDevice device) {
        // A null listener is ignored rather than stored.
        if (listener != null) {
            synchronized (BleReceiverHelper.class) {
                // Stored by address, so a match does not depend on having the same BluetoothDevice
                // instance.
                map.put(listener, device == null ? null : device.getAddress());
            }
        }
    }

    private static <T> void remove(Map<T, String> map, T listener) {
        synchronized (BleReceiverHelper.class) {
            map.remove(listener);
        }
    }

    private static <T> void dispatch(Map<T, String> map, BluetoothDevice device, Consumer<T> event) {
        // The matching runs inside the posted task, so the listener set used is the one current
        // when the main thread gets to the task.
        sHandler.post(() -> {
            // Targets are copied so a listener can unregister itself or others during its
            // callback, and the callbacks run without the class lock held.
            List<T> targets = new ArrayList<>();
            synchronized (BleReceiverHelper.class) {
                for (Map.Entry<T, String> e : map.entrySet()) {
                    // Example: with entries {A → null, B → "X"}, an event from device X reaches A
                    // and B, while one from device Y reaches only A.
                    if (e.getValue() == null || e.getValue().equals(device.getAddress())) {
                        targets.add(e.getKey());
                    }
                }
            }
            for (T listener : targets) {
                event.accept(listener);
            }
        });
    }
}
