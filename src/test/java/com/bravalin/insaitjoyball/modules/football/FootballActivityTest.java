/*
 * Robolectric tests of the ball home screen FootballActivity. One test connects a fake ball
 * through SensorManager and checks the connect label, the battery view, the training count from
 * the local database and the screens its shortcuts open. The other runs a drill with the ball
 * screen in the background, closes the training and checks that the ball screen offers the
 * recovered record when it shows again.
 */
package com.bravalin.insaitjoyball.modules.football;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravalin.device.FakeSensor;
import com.bravalin.device.FakeSensors;
import com.bravalin.insait.modules.setting.medal.MedalActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.ConnectedBall;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.TrainMainActivity;
import com.bravalin.insaitjoyball.modules.train.TrainingActivity;
import com.bravalin.insaitjoyball.modules.train.db.RookieTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.shinguard.SGSensorService;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FootballActivityTest {

    @Test
    public void connectedBallShowsBatteryAndCountsAndShortcutsOpenTrainingAndMedals() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000012");
        try {
            // Fake sensors stand in for both sensor services before the ball with this address and
            // name is added.
            FakeSensors fakes = FakeSensors.install(RuntimeEnvironment.getApplication(), SGSensorService.class, FootballService.class);
            FakeSensor ball = fakes.addBall("C4:00:00:00:00:10", "B7-INSAIT-01");
            // One stored training for the signed-in user is what the count below reads as "1次训练".
            RookieEntity done = new RookieEntity(new TrainTypeEntity(ETrainType.STEPS, ETrainTimeType.HALF));
            done.id = "r1";
            done.userId = BaseApp.getInstance().getUserId_2();
            new RookieTrainDbHelper(BaseApp.getInstance()).insert(done, false);

            FootballActivity activity = Robolectric.buildActivity(FootballActivity.class).setup().get();
            TextView connect = activity.findViewById(R.id.connectBtn);
            // Before any connection the button shows the connect label.
            assertEquals(activity.getString(R.string.sensor_button_connect), connect.getText().toString());

            SensorManager sensors = SensorManager.getInstance();
            // The ball is selected first, then connected through FootballService with this
            // activity as context.
            sensors.setSelectedDevice(ball.device);
            sensors.connectToThingy(activity, ball.device, FootballService.class);
            SignedIn.await(() -> activity.getString(R.string.sensor_Connected).equals(connect.getText().toString()));
            // Gives the main looper 500 ms after the connected label appears before the battery
            // view is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.batteryView).getVisibility());
            SignedIn.await(() -> "1次训练".equals(((TextView) activity.findViewById(R.id.beginCountTv)).getText().toString()));

            // Each getNextStartedActivity takes one intent off the queue, so every click is
            // checked before the next one.
            activity.findViewById(R.id.beginLayout).performClick();
            assertEquals(TrainMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            activity.findViewById(R.id.btn_item_5).performClick();
            assertEquals(MedalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            activity.findViewById(R.id.connectSection).performClick();
            assertEquals(FootballInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void drillTheBallFinishedWhileTheAppWasAwayIsOfferedWhenTheBallScreenShowsAgain() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000013");
        try {
            // Every media source reports a 30000 ms length with no preparation delay, so the
            // training's media can play under Robolectric.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
            FakeSensor ball = ConnectedBall.add();
            ConnectedBall.connect(ball);
            ActivityController<FootballActivity> football = Robolectric.buildActivity(FootballActivity.class).setup();
            // Starts a half-time STEPS drill with the front camera, then sends the ball screen to
            // the background.
            TrainingActivity.redirectTo(football.get(), new TrainTypeEntity(ETrainType.STEPS, ETrainTimeType.HALF), false,
                    Camera.CameraInfo.CAMERA_FACING_FRONT, 0);
            football.pause().stop();
            ActivityController<TrainingActivity> training = Robolectric.buildActivity(TrainingActivity.class,
                    shadowOf(football.get()).getNextStartedActivity()).setup();
            // Waits up to 100 rounds until the training has stored a non-zero record_recover_time.
            for (int i = 0; i < 100 && UserSpUtils.getInstance().getLong("record_recover_time", 0L) == 0L; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // Two more seconds of drill, then the training screen is closed and 40 seconds pass
            // before the ball screen returns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ConnectedBall.close(training);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));

            football.restart().resume();
            // Coming back must raise an alert whose message is the recovered-record tip.
            SignedIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals(football.get().getString(R.string.tip_recovered_record),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            ConnectedBall.close(football);
        } finally {
            signedIn.stop();
        }
    }
}
