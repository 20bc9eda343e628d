/*
 * One end-to-end test drives the ShinGuardManager singleton against a FakeSensors shin-guard pair
 * and ball: scan, connect, bind, sync, clean, turn off, then connect a ball through SensorManager.
 * The listener fields write callbacks into suites, events and synced. The test reads these after
 * advancing the paused main looper with idle. Each step relies on the state the previous one left.
 * connect needs setupTargetDevice with the scanned addresses, and the expected stats come from
 * training records captured before sync and clean.
 */
package com.bravalin.sdk.shinguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bravalin.device.FakeSensor;
import com.bravalin.device.FakeSensors;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.insaitlib.MyApp;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.ble.util.ByteUtil;
import com.bravalin.sdk.shinguard.algorithm.AlgorithmHelper;
import com.bravalin.sdk.shinguard.algorithm.ShinGuardStats;
import com.bravalin.sdk.shinguard.listener.SGBindListener;
import com.bravalin.sdk.shinguard.listener.SGConnectListener;
import com.bravalin.sdk.shinguard.listener.SGHandleListener;
import com.bravalin.sdk.shinguard.listener.SGScanListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ShinGuardManagerTest {
    /**
     * Filled only by findSuiteModel, in the order pairs are reported.
     */
    private final List<ShinSuiteModel> suites = new ArrayList<>();
    /**
     * Tags from the connect, bind and clean callbacks. The test only checks membership, so repeats
     * and order do not matter.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Stays null until onShinGuardsStatSyncData runs, and the polling loop uses null as "not yet".
     * A failed sync stores an empty list, so the loop ends and the size assertion fails instead of
     * waiting out the limit.
     */
    private List<JoyShinGuardsStat> synced;

    @Test
    public void pairIsScannedBoundSyncedClearedAndTurnedOff_ballConnectsWithBatteryAndFirmware() throws Exception {
        FakeSensors fakes = FakeSensors.install(RuntimeEnvironment.getApplication(), SGSensorService.class, FootballService.class);
        FakeSensor[] pair = fakes.addShinGuardPair("C4:00:00:00:00:01", "C4:00:00:00:00:02", "07");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShinGuardManager manager = ShinGuardManager.getInstance();
        manager.setContext(activity);
        // Height 175 and weight 70 are set before connecting. After connect the left guard reports
        // height 175, which shows the connection pushes these values to the device.
        manager.setPhysicalSigns(175, 70);
        manager.setScanListener(scanListener);
        manager.setConnectListener(connectListener);
        manager.setBindListener(bindListener);
        manager.setHandleListener(handleListener);

        assertTrue(manager.startScanning());
        // Scan results arrive as main-looper callbacks, so two seconds of virtual time are run
        // before suites is read.
        idle(2000);
        // The scan reports the two guards as one suite named after the pair, with left and right
        // addresses in the order the pair was added.
        ShinSuiteModel suite = suites.get(0);
        assertEquals("07", suite.getName());
        assertEquals("C4:00:00:00:00:01", suite.getLeftMacAddress());
        assertEquals("C4:00:00:00:00:02", suite.getRightMacAddress());

        manager.setupTargetDevice(suite.getLeftMacAddress(), suite.getRightMacAddress());
        assertTrue(manager.connect());
        idle(500);
        assertTrue(events.contains("connected"));
        assertTrue(manager.isConnected());
        assertEquals(175, pair[0].height);

        manager.binding("0123abcd-0000-4000-8000-00000000beef");
        idle(500);
        assertTrue(events.contains("bound"));
        assertTrue(pair[0].bound && pair[1].bound);
        // The guard stores the UUID as 16 bytes. Hex-encoded, that is the UUID with its dashes
        // removed: 8+4+4+4+12 = 32 digits, "0123abcd" "0000" "4000" "8000" "00000000beef".
        assertEquals("0123abcd00004000800000000000beef", ByteUtil.bytesToHexString(pair[1].userId));

        // Record 1 of each guard is captured before syncing because cleanStatData later empties
        // training. These raw bytes feed AlgorithmHelper.finalizeSession for the expected totals.
        byte[] left = pair[0].training.get(1), right = pair[1].training.get(1);
        manager.syncStatData("u2/train1");
        // Sleeps real time as well as idling the looper, so work off the main thread and callbacks
        // posted back to it can both progress. Gives up after 300 rounds of about 10 ms sleep
        // each.
        for (int i = 0; i < 300 && synced == null; i++) {
            idle(10);
            Thread.sleep(10);
        }
        assertNotNull(synced);
        assertEquals(2, synced.size());
        ShinGuardStats expected = AlgorithmHelper.finalizeSession(left, right);
        // Two stats come back in no fixed order. The one whose totalTime matches the computed
        // session is the one compared.
        JoyShinGuardsStat first = synced.get(0).getTotalTime() == expected.totalTime ? synced.get(0) : synced.get(1);
        assertEquals(expected.totalTime, first.getTotalTime());
        assertEquals(expected.stepCount, first.getStepCount());
        // Kick, jump and turn counts are fixed numbers from the pair's records, not taken from the
        // computed stats. Speed is only given a lower bound.
        assertEquals(2, first.getLeftKicks());
        assertEquals(1, first.getRightKicks());
        assertEquals(1, first.getJumpCount());
        assertEquals(2, first.getTurnCount());
        assertTrue(first.getMaximumSpeed() >= 25);

        manager.cleanStatData();
        idle(500);
        assertTrue(events.contains("cleaned"));
        assertTrue(pair[0].training.isEmpty() && pair[1].training.isEmpty());

        // turnoff must power down both guards and also drop the manager's connection.
        manager.turnoff();
        idle(500);
        assertFalse(pair[0].poweredOn || pair[1].poweredOn);
        assertFalse(manager.isConnected());

        // The ball is added to the same FakeSensors install, after the guards are off, so the two
        // device kinds share one environment.
        FakeSensor ball = fakes.addBall("C4:00:00:00:00:10", "B7-INSAIT-01");
        SensorManager sensors = SensorManager.getInstance();
        sensors.setSelectedDevice(ball.device);
        sensors.connectToThingy(activity, ball.device, FootballService.class);
        idle(500);
        assertTrue(sensors.isConnected());
        assertEquals("B7-INSAIT-01", sensors.getBleName());
        assertEquals("1.3.0", sensors.getFirmwareVersion(ball.device));
        // Name, firmware "1.3.0" and battery 76 must all be what the connected ball reports
        // through SensorManager.
        assertEquals(76, sensors.getSelectBatteryInfor().getVolume());
    }

    /**
     * Runs main-looper tasks due within ms of virtual time. It does not sleep, so other threads
     * get no extra real time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private final SGScanListener scanListener = new SGScanListener() {
        public void showError(ScanErrorState errorState) {
        }

        public void showScanDevice() {
        }

        public void showStopScanDevice() {
        }

        public void findScanBleDevice(ScanBleDevice device) {
        }

        public void findSuiteModel(ShinSuiteModel model) {
            suites.add(model);
        }
    };

    private final SGConnectListener connectListener = new SGConnectListener() {
        public void onShinGuardsConnected(ShinSuiteModel model) {
            events.add("connected");
        }

        public void onShinGuardsFailedToConnect(ShinSuiteModel model) {
            events.add("connect failed");
        }

        public void onShinGuardsDisconnected(ShinSuiteModel model) {
            events.add("disconnected");
        }
    };

    private final SGBindListener bindListener = new SGBindListener() {
        public void onShinGuardsMarkBindStatus(ShinSuiteModel model, boolean success) {
            events.add(success ? "bound" : "bind failed");
        }

        public void onShinGuardsMarkUnBindStatus(ShinSuiteModel model, boolean success) {
        }
    };

    private final SGHandleListener handleListener = new SGHandleListener() {
        public void onShinGuardsStatsClean(boolean isSuccess) {
            events.add(isSuccess ? "cleaned" : "clean failed");
        }

        public void onShinGuardsBatteryStatusChanged(ShinSuiteModel shinSuiteModel) {
        }

        public void onShinGuardsFirmwareVersionRead(ShinSuiteModel shinSuiteModel, String firmwareVersion) {
        }

        public void onShinGuardsNameChanged(boolean isSuccess) {
        }

        public void onShinGuardsHardwareVersionRead(ShinSuiteModel shinSuiteModel, String hardwareVersion) {
        }

        public void onUserIdRead(String deviceUserID) {
        }

        public void onShinGuardsStatSyncData(boolean isSuccess, List<JoyShinGuardsStat> list) {
            // A failed sync is recorded as an empty list, never null, so the wait loop still ends.
            synced = isSuccess ? list : new ArrayList<>();
        }
    };
}
