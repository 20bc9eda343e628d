/*
 * Robolectric tests of the shin guard sync dialog against a fake sensor pair installed before each
 * test. Before each test a signed-in session is started, the manager singleton is cleared, runtime
 * permissions are granted and the fake pair is installed with stored training segments. The sync
 * helper saves the pair as the bound suite, opens the dialog on a fresh activity and advances the
 * main looper until the dialog reports success. The tests then check the training row written to
 * SQLite, the clearing of the guards' stored data and their power-off, the age used to score kick
 * strength, and the low-battery warning.
 */
package com.bravalin.insait.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalin.device.FakeSensor;
import com.bravalin.device.FakeSensors;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.model.football.train.StrengthModel;
import com.bravalin.insaitjoy.modules.ble.helper.ShinSyncDataUtil;
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.SGSensorService;
import com.bravalin.sdk.shinguard.JoyShinGuardsStat;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.sdk.shinguard.algorithm.AlgorithmHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShinSyncDialogTest {
    private SignedIn signedIn;
    private FakeSensor[] pair;

    @After
    public void stop() {
        // Guarded because a failure in the setup method can leave signedIn null.
        if (signedIn != null) signedIn.stop();
    }

    @Before
    public void guards() throws Exception {
        signedIn = SignedIn.start("13900000113");
        // Runs before the fakes are installed so that no manager instance from an earlier test is
        // reused.
        ShinGuardManager.clearInstance();
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so that code checking these runtime permissions proceeds as if the user
        // allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        pair = FakeSensors.install(app, SGSensorService.class, FootballService.class)
                .addShinGuardPair("C4:00:00:00:00:01", "C4:00:00:00:00:02", "07");
    }

    @Test
    public void theBoundPairIsFoundConnectedSyncedIntoSqliteClearedAndTurnedOff() throws Exception {
        long totalTime = 0; // the stored segments merge into one training
        // Left and right data are paired by segment key, and each segment's finalised total time
        // is added to the expected duration.
        for (Integer segment : pair[0].training.keySet()) {
            totalTime += AlgorithmHelper.finalizeSession(pair[0].training.get(segment), pair[1].training.get(segment)).totalTime;
        }
        boolean[] synced = sync(pair[0].battery);
        List<ShinTrainModel> rows = new ShinResultDbHelper(BaseApp.getInstance()).queryListModelByCount(10);
        assertEquals(1, rows.size());
        // The factor 1000 converts the summed totalTime into the unit of the row's start and end
        // times.
        assertEquals(totalTime * 1000L, rows.get(0).getEndTime() - rows.get(0).getStartTime());
        // Gives the dialog time to clear the sensors' stored training after the data was reported.
        idle(1000);
        assertTrue(pair[0].training.isEmpty() && pair[1].training.isEmpty());

        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.btn_dialog_confirm).performClick(); // turn the guards off
        idle(1000);
        assertFalse(pair[0].poweredOn || pair[1].poweredOn);
        // synced[1] is set by onSuccessAlterClosed, which is expected after the confirm click.
        assertTrue(synced[1]);
    }

    @Test
    public void aThirteenYearOldsSyncedScoresTakeTheAgeOfThirteen() throws Exception {
        // A birthday one day short of 14 years ago makes the user 13 today. Period.between yields
        // 13, so an age taken from the year difference alone (14) would give a different expected
        // score.
        LocalDate birthday = LocalDate.now().minusYears(14).plusDays(1); // 14 tomorrow
        BaseApp.getInstance().getUserInfo().setBirthday(birthday.toString()); // as the profile screen stores it
        sync(pair[0].battery);
        // Reads the newest row's strength so its score can be recomputed from the maximum kick
        // power alone.
        StrengthModel strength = new ShinResultDbHelper(BaseApp.getInstance()).queryListModelByCount(1).get(0).getPerformance().getStrength();
        JoyShinGuardsStat kick = new JoyShinGuardsStat();
        kick.setMaximumPower(strength.getMaxKickPower());
        assertEquals(ShinSyncDataUtil.assignStrength(kick, Period.between(birthday, LocalDate.now()).getYears()).getScore(), strength.getScore());
    }

    @Test
    public void guardsBoundFullButNowLowWarnAfterTheSync() throws Exception {
        // The live battery is set to 25, while the bound record below stores 80, so the dialog
        // sees a drop since binding.
        pair[0].battery = pair[1].battery = 25;
        sync(80);
        // Lets the dialog show its closing message after the sync.
        idle(500);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_dialog_close_device_low),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
    }

    /** Binds the pair as the bind screen stores it, at boundBattery, and runs the sync dialog until it reports data. */
    private boolean[] sync(int boundBattery) throws Exception {
        ShinSuiteModel bound = new ShinSuiteModel();
        bound.setName("07");
        // Both sides are stored with the same battery level, taken from the caller.
        bound.setLeft(stored(pair[0], boundBattery));
        bound.setRight(stored(pair[1], boundBattery));
        BaseApp.getInstance().setShinSuitModel(bound);

        // setup drives the activity through create, start and resume, so the dialog has a running
        // window to attach to.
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
        // Polls for up to 300 rounds. Each round advances the main looper clock by 100 ms and
        // sleeps 5 ms of real time so work on other threads can run. The loop stops as soon as
        // onSyncSuccessfully fires.
        for (int i = 0; i < 300 && !synced[0]; i++) {
            idle(100);
            Thread.sleep(5);
        }
        // Fails the test when the dialog has not reported success within those rounds.
        assertTrue(synced[0]);
        // Returned so callers can also check whether the success alert was closed.
        return synced;
    }

    /**
     * Builds a device record as the bound suite stores it: the fake's Bluetooth device plus
     * battery info at the given level.
     */
    private static ScanBleDevice stored(FakeSensor sensor, int battery) {
        ScanBleDevice device = new ScanBleDevice();
        device.setBluetoothDevice(sensor.device);
        device.setBatteryInfo(new BatteryInfo(battery, 0));
        return device;
    }

    private static void idle(long ms) {
        // Advances the paused main looper by ms, running the tasks that fall due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
