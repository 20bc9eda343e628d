/*
 * Helpers shared by the ball tests in this package. add installs FakeSensors with one ball in
 * range. connect selects and connects that ball through SensorManager and blocks until the link is
 * up. close ends a finished screen with Robolectric set to Android's unbind behaviour.
 * storeNewerFirmware puts a 1.4.0 ball version into the version table. Call add before connect,
 * and storeNewerFirmware before opening a screen that compares versions.
 */
package com.bravalin.insaitjoyball.modules.ble;

import static org.robolectric.Shadows.shadowOf;

import com.bravalin.device.FakeSensor;
import com.bravalin.device.FakeSensors;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.insaitjoyball.modules.upgrade.db.VersionDbHelper;
import com.bravalin.insaitjoyball.modules.upgrade.entity.VersionModel;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.shinguard.SGSensorService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test fixture: the device stand-in's ball, connected through the app's SensorManager. */
public final class ConnectedBall {

    private ConnectedBall() {
    }

    /** Installs the device stand-in with one ball in range (not connected yet). */
    public static FakeSensor add() {
        return FakeSensors.install(RuntimeEnvironment.getApplication(), SGSensorService.class, FootballService.class)
                .addBall("C4:00:00:00:00:10", "B7-INSAIT-01");
    }

    /** Selects the ball and connects it as the app does, then waits until the link is up. */
    public static void connect(FakeSensor ball) {
        SensorManager.getInstance().setSelectedDevice(ball.device);
        SensorManager.getInstance().connectToThingy(RuntimeEnvironment.getApplication(), ball.device, FootballService.class);
        // SignedIn.await polls the condition, so connect returns only once isConnected is true.
        SignedIn.await(() -> SensorManager.getInstance().isConnected());
    }

    /**
     * Ends a finished screen as Android does once the next one is set up: paused, stopped, destroyed.
     * Android calls onServiceDisconnected only when the service's process dies, not on an unbind as
     * Robolectric does by default.
     */
    public static void close(ActivityController<?> finished) {
        // Without this, unbinding during destroy would report the service as disconnected. Screens
        // reacting to that could drop the link the tests expect to survive.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        finished.pause().stop().destroy();
    }

    /** Stores a newer ball firmware (1.4.0) than the stand-in's, as the version sync would. */
    public static void storeNewerFirmware() {
        VersionModel newer = new VersionModel();
        newer.firmwareVersion = "1.4.0";
        newer.versionType = "MAX";
        newer.hardwareVersion = "JOY_H2_V1";
        newer.deviceType = "FOOTBALL";
        new VersionDbHelper(RuntimeEnvironment.getApplication()).insert(newer);
    }
}
