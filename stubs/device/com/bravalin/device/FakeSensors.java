// Device stand-in: plugs the fake shin guards and ball into Robolectric's Bluetooth adapter, scanner and service binding.
package com.bravalin.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bravalin.sdk.ble.BaseSensorService;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns Bluetooth on, starts the sensor services for binding, and lets every powered, unconnected
 * fake sensor advertise to the running scans twice a second; DFU starts for them go to FakeDfu.
 */
public class FakeSensors {
    private static final long ADVERTISING_INTERVAL_MS = 500;

    public final List<FakeSensor> sensors = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final FakeDfu mDfu = new FakeDfu(sensors);

    private final Runnable mAdvertise = new Runnable() {
        @Override
        public void run() {
            BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
            if (scanner != null) {
                for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
                    for (FakeSensor sensor : sensors) {
                        if (sensor.isAdvertising()) {
                            // Every running scan callback gets every advertising sensor with the
                            // all-matches callback type. A real Android scanner would first apply
                            // the filters and settings passed to startScan.
                            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(sensor.device,
                                    ScanRecord.parseFromBytes(sensor.advertisement()), sensor.rssi, SystemClock.elapsedRealtimeNanos()));
                        }
                    }
                }
            }
            mDfu.poll();
            mHandler.postDelayed(this, ADVERTISING_INTERVAL_MS);
        }
    };

    @SafeVarargs
    public static FakeSensors install(Application app, Class<? extends BaseSensorService>... services) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        for (Class<? extends BaseSensorService> service : services) {
            Intent intent = new Intent(app, service);
            BaseSensorService instance = Robolectric.buildService(service, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service), instance.onBind(intent));
        }
        FakeSensors fakes = new FakeSensors();
        fakes.mHandler.post(fakes.mAdvertise);
        return fakes;
    }

    /** A left and a right guard paired with each other, both holding the same two-segment training. */
    public FakeSensor[] addShinGuardPair(String leftAddress, String rightAddress, String name) {
        FakeSensor left = new FakeSensor(FakeSensor.Kind.LEFT, leftAddress, name);
        FakeSensor right = new FakeSensor(FakeSensor.Kind.RIGHT, rightAddress, name);
        left.pairMac = FakeSensor.mac(rightAddress);
        right.pairMac = FakeSensor.mac(leftAddress);
        FakeTraining.store(left, right);
        sensors.add(left);
        sensors.add(right);
        return new FakeSensor[]{left, right};
    }

    public FakeSensor addBall(String address, String name) {
        FakeSensor ball = new FakeSensor(FakeSensor.Kind.BALL, address, name);
        sensors.add(ball);
        return ball;
    }
}
