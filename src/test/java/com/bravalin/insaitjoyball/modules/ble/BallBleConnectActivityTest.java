/*
 * Robolectric tests for connecting a sensor ball over Bluetooth LE. FakeSensors.install registers
 * fake sensors for the two service classes, and addBall adds a ball by address and name.
 * tapConnect grants the permissions, turns on the LE feature, sets the connect guide to be shown,
 * starts BallBleConnectActivity for a result from a host and taps its connect button. The tests
 * then advance the main looper in steps with real sleeps between them, and expect the screen to
 * finish with RESULT_OK and the link to stay connected after the screen closes; one test drives
 * the three-step calibration guide for an uncalibrated ball.
 */
package com.bravalin.insaitjoyball.modules.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bravalin.device.FakeSensor;
import com.bravalin.device.FakeSensors;
import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.presenter.BleScanPresenter;
import com.bravalin.insaitjoyball.view.guide.GuidePref;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.dic.BleDeviceType;
import com.bravalin.sdk.shinguard.SGSensorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BallBleConnectActivityTest {

    @Test
    public void scannedBallIsConnectedAndTheScreenReturnsOk() throws Exception {
        FakeSensors fakes = FakeSensors.install(RuntimeEnvironment.getApplication(), SGSensorService.class, FootballService.class);
        fakes.addBall("C4:00:00:00:00:10", "B7-INSAIT-01");
        ActivityController<BallBleConnectActivity> controller = tapConnect();
        BallBleConnectActivity activity = controller.get();
        // Up to 100 rounds of 50 ms looper time plus 50 ms real sleep; the sleep gives work off
        // the main thread real time to run while the looper's clock advances.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            idle(50);
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The screen is closed, and a second of looper time passes before the link is checked.
        ConnectedBall.close(controller);
        idle(1000);
        assertTrue(SensorManager.getInstance().isConnected()); // the link outlives the closed screen
    }

    @Test
    public void uncalibratedBallGoesThroughTheThreeCalibrationStepsBeforeTheScreenReturnsOk() throws Exception {
        FakeSensor ball = FakeSensors.install(RuntimeEnvironment.getApplication(), SGSensorService.class, FootballService.class)
                .addBall("C4:00:00:00:00:10", "B7-INSAIT-01");
        // An uncalibrated ball makes the connection go through the calibration guide.
        ball.calibrated = false;
        ActivityController<BallBleConnectActivity> controller = tapConnect();
        BallBleConnectActivity activity = controller.get();
        // Idling inside the wait advances the looper on each poll, so the guide popup can appear.
        SignedIn.await(() -> {
            idle(50);
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        // The step image shows which calibration step the guide is on.
        View guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ImageView step = guide.findViewById(R.id.img_calibration_state_step);
        guide.findViewById(R.id.loadingbutton_calibration_next).performClick();
        // 60 rounds of 100 ms looper time, 6 seconds, with 20 ms real sleep each, 1.2 seconds, for
        // the ball to answer the first step.
        for (int i = 0; i < 60; i++) {
            idle(100);
            Thread.sleep(20);
        }
        assertEquals(R.drawable.pic_step2, shadowOf(step.getDrawable()).getCreatedFromResId());
        guide.findViewById(R.id.loadingbutton_calibration_next).performClick();
        // Polls until the latest dialog is a MessageAlert, which the test expects once calibration
        // ends, for up to 100 rounds.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof MessageAlert); i++) {
            idle(200);
            Thread.sleep(50);
        }
        assertEquals(R.drawable.pic_step3, shadowOf(step.getDrawable()).getCreatedFromResId());
        // The ball's calibrated flag is set back to true by the calibration flow.
        assertTrue(ball.calibrated);
        // Confirming the alert is what finishes the screen with RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        idle(100);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ConnectedBall.close(controller);
        idle(1000);
        assertTrue(SensorManager.getInstance().isConnected());
    }

    @Test
    public void aStoppedScanCanBeStartedAgain() {
        FakeSensors.install(RuntimeEnvironment.getApplication(), SGSensorService.class, FootballService.class);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BleScanPresenter presenter = new BleScanPresenter(Robolectric.buildActivity(Activity.class).setup().get(), null, BleDeviceType.FOOTBALL);
        // Start, stop and start again: the second start must report true, and exactly one scan
        // callback must be left registered.
        presenter.startScanDevice();
        presenter.stopScan();
        assertTrue(presenter.startScanDevice());
        assertEquals(1, shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().size());
        // Unregistering at the end keeps the presenter's listener from outliving the test.
        presenter.unRegisterListener();
    }

    private static ActivityController<BallBleConnectActivity> tapConnect() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Guide preference is keyed on the device type plus "_connect_ble".
        GuidePref.setNeedShowGuide(RuntimeEnvironment.getApplication(), EDeviceType.FOOTBALL + "_connect_ble");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 10001; the test reads the started intent back from the host.
        BallBleConnectActivity.redirectToForResult(host, EDeviceType.FOOTBALL, 10001);
        ActivityController<BallBleConnectActivity> controller = Robolectric.buildActivity(BallBleConnectActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        BallBleConnectActivity activity = controller.get();
        // 3000 ms of looper time, then the connect button is waited for before it is tapped.
        idle(3000);
        SignedIn.await(() -> activity.findViewById(R.id.btn_connect_device) != null);
        activity.findViewById(R.id.btn_connect_device).performClick();
        return controller;
    }

    /**
     * Advances the main looper's clock by ms without any real sleep.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
