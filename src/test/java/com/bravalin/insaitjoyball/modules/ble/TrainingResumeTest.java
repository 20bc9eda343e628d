/*
 * Checks that a drill cut off by a lost link is resumed when the ball reconnects. A signed-in user
 * starts a step drill with the ball connected. The link and the app's binding are then dropped and
 * the training screen is destroyed. Tapping connect on a new connect screen must start
 * TrainMainActivity with recovery extras and finish. The resumed count may never go down, and
 * TrainResultActivity must open at the end. The second case passes an unknown recovery type and
 * expects a finish during onCreate.
 */
package com.bravalin.insaitjoyball.modules.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravalin.device.FakeSensor;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.TrainMainActivity;
import com.bravalin.insaitjoyball.modules.train.TrainResultActivity;
import com.bravalin.insaitjoyball.modules.train.TrainingActivity;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.view.guide.GuidePref;
import com.bravalin.sdk.ble.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TrainingResumeTest {

    @Test
    public void reconnectingToABallStillInItsDrillReopensThatTraining() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000035");
        try {
            // With the Choreographer paused, frame callbacks run only as run() advances the looper
            // clock.
            ShadowChoreographer.setPaused(true);
            // Every media source gets a 60000 ms duration, so the training screen's players can
            // prepare.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
            FakeSensor ball = ConnectedBall.add();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
            GuidePref.setNeedShowGuide(RuntimeEnvironment.getApplication(), EDeviceType.FOOTBALL + "_connect_ble");
            ConnectedBall.connect(ball);

            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            TrainingActivity.redirectTo(host, new TrainTypeEntity(ETrainType.STEPS, ETrainTimeType.MINUTE), false,
                    Camera.CameraInfo.CAMERA_FACING_FRONT, 0);
            ActivityController<TrainingActivity> training = Robolectric.buildActivity(TrainingActivity.class, shadowOf(host).getNextStartedActivity()).setup();
            // Runs 9 s of looper time in 100 ms steps, so the drill is under way before the link
            // is cut.
            run(4000 + 5000);
            SensorManager.getInstance().disconnectFromThingy(ball.device);
            SensorManager.getInstance().unbindService(RuntimeEnvironment.getApplication()); // only the screens bind from here on
            training.get().finish();
            training.pause().stop().destroy(); // as the app ends it: its helper no longer hears the ball
            run(500);

            // The same host opens the connect screen for a result. The ball is still in range, so
            // tapping connect reconnects to it.
            BallBleConnectActivity.redirectToForResult(host, EDeviceType.FOOTBALL, 10001);
            ActivityController<BallBleConnectActivity> connecting = Robolectric.buildActivity(BallBleConnectActivity.class, shadowOf(host).getNextStartedActivity()).setup();
            BallBleConnectActivity connect = connecting.get();
            run(3000);
            View connectButton = connect.findViewById(R.id.btn_connect_device);
            connectButton.performClick();
            Intent resume = null;
            // Polls up to 100 rounds of run(100), about 10 s of looper time, for the activity the
            // connect screen starts after reconnecting.
            for (int i = 0; i < 100 && resume == null; i++) {
                run(100);
                resume = shadowOf(connect).getNextStartedActivity();
            }
            assertEquals(TrainMainActivity.class.getName(), resume.getComponent().getClassName());
            // The extras are read with -1 as the default, so an absent extra fails instead of
            // passing by accident.
            assertEquals(0x01, resume.getIntExtra("recovery_type", -1));
            assertEquals(ETrainTimeType.MINUTE.code, resume.getIntExtra("recovery_type_index", -1));
            assertTrue(connect.isFinishing()); // its connect timeout no longer drops the link

            // the resumed drill goes on (its counts never start over) and opens its result at its end
            TrainMainActivity main = Robolectric.buildActivity(TrainMainActivity.class, resume).setup().get();
            ConnectedBall.close(connecting);
            TextView count = main.findViewById(R.id.tv_train_count);
            TextView left = main.findViewById(R.id.tv_train_countdown_time);
            Intent result = null;
            int live = 0;
            // Up to 700 rounds of 100 ms, about 70 s of looper time, until the result screen
            // starts. Each round parses the shown count, with empty text counting as 0, and fails
            // if it is lower than the last value seen.
            for (int i = 0; i < 700 && result == null; i++) {
                run(100);
                result = shadowOf(main).getNextStartedActivity();
                int shown = count.getText().length() == 0 ? 0 : Integer.parseInt(count.getText().toString());
                assertTrue(shown + " after " + live, shown >= live);
                live = shown;
                if (i == 20) { // the app's countdown runs and counts the time the drill has left
                    // String comparison works because the text is zero-padded mm:ss, so "00:57"
                    // sorts below "00:58".
                    assertTrue(left.getText().toString(), left.getText().toString().compareTo("00:58") < 0);
                }
            }
            assertEquals(TrainResultActivity.class.getName(), result.getComponent().getClassName());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void resumingADrillTheAppDoesNotKnowClosesTheScreenWithoutACrash() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // 0x7F is passed as the recovery type, a value the assertion below expects the screen to
        // reject by finishing.
        TrainMainActivity.redirectTo(host, 0x7F, ETrainTimeType.MINUTE.code, 0);
        // as Android runs it: a finish() in onCreate goes straight to onDestroy, onStart never runs
        ActivityController<TrainMainActivity> main = Robolectric.buildActivity(TrainMainActivity.class, shadowOf(host).getNextStartedActivity()).create();
        assertTrue(main.get().isFinishing());
        // Only create() ran, so destroy completes the lifecycle Android runs after a finish in
        // onCreate.
        main.destroy();
    }

    /**
     * Alternates 100 ms of looper time with a 20 ms real sleep. For example, run(500) makes five
     * rounds.
     */
    private static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
