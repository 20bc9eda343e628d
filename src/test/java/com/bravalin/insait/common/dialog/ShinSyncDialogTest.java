package com.bravalin.insait.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalin.device.FakeSensor;
import com.bravalin.device.FakeSensors;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.SGSensorService;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.sdk.shinguard.algorithm.AlgorithmHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShinSyncDialogTest {
    private SignedIn signedIn;

    @After
    public void stop() {
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void theBoundPairIsFoundConnectedSyncedIntoSqliteClearedAndTurnedOff() throws Exception {
        signedIn = SignedIn.start("13900000113");
        ShinGuardManager.clearInstance();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        FakeSensor[] pair = FakeSensors.install(app, SGSensorService.class, FootballService.class)
                .addShinGuardPair("C4:00:00:00:00:01", "C4:00:00:00:00:02", "07");
        long totalTime = 0; // the stored segments merge into one training
        for (Integer segment : pair[0].training.keySet()) {
            totalTime += AlgorithmHelper.finalizeSession(pair[0].training.get(segment), pair[1].training.get(segment)).totalTime;
        }
        ShinSuiteModel bound = new ShinSuiteModel();
        bound.setName("07");
        bound.setLeft(stored(pair[0]));
        bound.setRight(stored(pair[1]));
        BaseApp.getInstance().setShinSuitModel(bound);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShinSyncDialog dialog = new ShinSyncDialog(activity);
        boolean[] synced = new boolean[2];
        dialog.setSyncDialogListener(new ShinSyncDialog.ShinSyncDialogListener() {
            public void onClickCancel() {
            }

            public void onSyncSuccessfully() {
                synced[0] = true;
            }

            public void onSuccessAlterClosed() {
                synced[1] = true;
            }
        });
        dialog.show();
        for (int i = 0; i < 300 && !synced[0]; i++) {
            idle(100);
            Thread.sleep(5);
        }
        assertTrue(synced[0]);
        List<ShinTrainModel> rows = new ShinResultDbHelper(BaseApp.getInstance()).queryListModelByCount(10);
        assertEquals(1, rows.size());
        assertEquals(totalTime * 1000L, rows.get(0).getEndTime() - rows.get(0).getStartTime());
        idle(1000);
        assertTrue(pair[0].training.isEmpty() && pair[1].training.isEmpty());

        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.btn_dialog_confirm).performClick(); // turn the guards off
        idle(1000);
        assertFalse(pair[0].poweredOn || pair[1].poweredOn);
        assertTrue(synced[1]);
    }

    private static ScanBleDevice stored(FakeSensor sensor) {
        ScanBleDevice device = new ScanBleDevice();
        device.setBluetoothDevice(sensor.device);
        device.setBatteryInfo(new BatteryInfo(sensor.battery, 0));
        return device;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
