/*
 * Covers three error paths and the message each shows: training with no ball connected, an upgrade
 * tried while the ball charges, and Bluetooth off on the connect screen followed by a refused
 * enable request. A message counts as shown when a TextView in the dialog's view tree has exactly
 * the expected string. The @Before resets SensorManager's singleton, so no connection or service
 * binding carries over between cases.
 */
package com.bravalin.insaitjoyball.modules.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravalin.device.FakeSensor;
import com.bravalin.device.FakeSensors;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.football.FootballInfoActivity;
import com.bravalin.insaitjoyball.modules.train.TrainingActivity;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.insaitjoyball.view.guide.GuidePref;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.shinguard.SGSensorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The ball's error paths: each shows its own message. */
@RunWith(RobolectricTestRunner.class)
public class BallErrorMessagesTest {

    /** Each case starts as a fresh app process does: no sensor links or bindings left from the case before. */
    @Before
    public void freshSensorManager() throws Exception {
        // Clears the private static sInstance through reflection, so the next
        // SensorManager.getInstance() builds a new manager. This depends on the field keeping that
        // name.
        Field instance = SensorManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void trainingWithoutTheBallConnectedSaysItIsDisconnected() {
        // Gives every MediaPlayer source a 30000 ms duration so the training screen's media can be
        // prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // No FakeSensors install and no connect happen in this case. After 5 s of looper time the
        // screen is expected to show the disconnected dialog.
        TrainingActivity.redirectTo(host, new TrainTypeEntity(ETrainType.STEPS, ETrainTimeType.HALF), false,
                Camera.CameraInfo.CAMERA_FACING_FRONT, 0);
        TrainingActivity activity = Robolectric.buildActivity(TrainingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle(5000);
        assertTrue(shows(ShadowDialog.getLatestDialog(), activity.getString(R.string.connect_ble_disconnected)));
    }

    @Test
    public void upgradeWhileTheBallChargesIsRefusedWithTheChargingMessage() throws Exception {
        FakeSensor ball = ConnectedBall.add();
        // charging = 1 puts the ball in the charging state that the upgrade click must refuse.
        ball.charging = 1;
        // Stores 1.4.0 as the newest ball firmware, so the info screen offers an upgrade.
        ConnectedBall.storeNewerFirmware();
        ConnectedBall.connect(ball); // the screen reads the ball only when it opens connected

        FootballInfoActivity activity = Robolectric.buildActivity(FootballInfoActivity.class).setup().get();
        TextView upgrade = activity.findViewById(R.id.btn_sensor_upgrade);
        TextView tip = activity.findViewById(R.id.tv_sensor_version_tip);
        String offered = activity.getString(R.string.sensor_info_version_update_tip);
        // The button shows from the start; the upgrade is offered once the ball's version reply has come in.
        for (int i = 0; i < 200 && (!offered.equals(tip.getText().toString()) || SensorManager.getInstance().getSelectBatteryInfor() == null); i++) {
            // Each round pumps 50 ms of looper time and sleeps 50 ms. With up to 200 rounds, that
            // is about 10 s.
            run(50);
        }
        upgrade.performClick();
        run(200);
        assertTrue(shows(ShadowDialog.getLatestDialog(), activity.getString(R.string.sensor_upgrade_charging_tip)));
    }

    @Test
    public void bluetoothOffAsksToTurnItOnAndARefusalIsTold() {
        FakeSensors.install(RuntimeEnvironment.getApplication(), SGSensorService.class, FootballService.class);
        // Bluetooth is off, but BLE is present and coarse location is granted. This way the screen
        // gets past its feature and permission checks and reaches the turn-on request.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        GuidePref.setNeedShowGuide(RuntimeEnvironment.getApplication(), EDeviceType.FOOTBALL + "_connect_ble");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BallBleConnectActivity.redirectToForResult(host, EDeviceType.FOOTBALL, 10001);
        BallBleConnectActivity activity = Robolectric.buildActivity(BallBleConnectActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle(3000);
        Dialog turnOn = ShadowDialog.getLatestDialog();
        assertTrue(shows(turnOn, activity.getString(R.string.connect_ble_turn_message_ball)));

        // Confirming starts ACTION_REQUEST_ENABLE for a result. receiveResult then hands
        // RESULT_CANCELED back as if the user declined, which must show the toast.
        turnOn.findViewById(R.id.btn_dialog_confirm).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        idle(100);
        assertEquals(activity.getString(R.string.connect_ble_cancel_turn_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A missing dialog counts as not showing the text.
     */
    private static boolean shows(Dialog dialog, String text) {
        return dialog != null && shows(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search of the view tree. It returns true on the first TextView whose text equals
     * the string exactly, so a partial match does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Alternates 50 ms of looper time with a 50 ms real sleep, so other threads can post back
     * before the next idle. For example, run(200) makes four rounds.
     */
    private static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            idle(50);
            Thread.sleep(50);
        }
    }
}
