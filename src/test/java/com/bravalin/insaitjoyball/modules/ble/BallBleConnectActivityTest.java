package com.bravalin.insaitjoyball.modules.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.bravalin.device.FakeSensors;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.guide.GuidePref;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.shinguard.SGSensorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BallBleConnectActivityTest {

    @Test
    public void scannedBallIsConnectedAndTheScreenReturnsOk() throws Exception {
        FakeSensors fakes = FakeSensors.install(RuntimeEnvironment.getApplication(), SGSensorService.class, FootballService.class);
        fakes.addBall("C4:00:00:00:00:10", "B7-INSAIT-01");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        GuidePref.setNeedShowGuide(RuntimeEnvironment.getApplication(), EDeviceType.FOOTBALL + "_connect_ble");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BallBleConnectActivity.redirectToForResult(host, EDeviceType.FOOTBALL, 10001);
        ActivityController<BallBleConnectActivity> controller = Robolectric.buildActivity(BallBleConnectActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        BallBleConnectActivity activity = controller.get();
        idle(3000);
        SignedIn.await(() -> activity.findViewById(R.id.btn_connect_device) != null);
        activity.findViewById(R.id.btn_connect_device).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            idle(50);
            Thread.sleep(50);
        }
        assertTrue(SensorManager.getInstance().isConnected());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
