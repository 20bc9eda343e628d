/*
 * Robolectric tests for FootballIntroduceActivity. Each test signs in through SignedIn and opens
 * the screen by replaying the intent that redirectTo starts from a blank host activity. It then
 * connects a ball from FakeSensors through the SensorManager singleton. The first test checks
 * where the start button leads before and after a ball is connected. The second checks that the
 * battery bar picks up the level of a ball connected after the screen opened. SignedIn.stop runs
 * in finally so the session ends even when an assertion fails.
 */
package com.bravalin.insaitjoyball.modules.train.ui.introduce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bravalin.device.FakeSensor;
import com.bravalin.device.FakeSensors;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.TrainingActivity;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.shinguard.SGSensorService;
import com.bravalin.insaitjoyball.modules.ble.BallBleConnectActivity;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FootballIntroduceActivityTest {

    @Test
    public void timedTrainingStartsOnlyWithTheBallConnected() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000017");
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // redirectTo only starts an intent on the host, and Robolectric records it instead of
            // launching it. The next line fetches it with getNextStartedActivity so the built
            // activity gets the extras redirectTo set.
            FootballIntroduceActivity.redirectTo(host, ETrainType.STEPS);
            FootballIntroduceActivity activity = Robolectric.buildActivity(FootballIntroduceActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            SignedIn.await(() -> true);
            // No ball is connected yet, so the click must send the user to the connect screen
            // rather than into training.
            activity.findViewById(R.id.tv_start_btn_title).performClick();
            assertEquals(BallBleConnectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            FakeSensor ball = FakeSensors.install(RuntimeEnvironment.getApplication(), SGSensorService.class, FootballService.class)
                    .addBall("C4:00:00:00:00:10", "B7-INSAIT-01");
            // The ball is made the selected device before connecting. isConnected is then polled
            // rather than asserted, because the connection completes asynchronously.
            SensorManager.getInstance().setSelectedDevice(ball.device);
            SensorManager.getInstance().connectToThingy(activity, ball.device, FootballService.class);
            SignedIn.await(() -> SensorManager.getInstance().isConnected());
            // The same button now has a connected ball behind it, so the next started activity
            // must be TrainingActivity.
            activity.findViewById(R.id.tv_start_btn_title).performClick();
            assertEquals(TrainingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void theBatteryBarShowsTheLevelOfABallConnectedAfterTheScreenOpened() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000018");
        try {
            SensorManager.getInstance().disconnectFromAllSensors(); // a link an earlier test left up
            // Waiting until the football link is down means the level read below can only come
            // from the ball connected after the screen is up.
            SignedIn.await(() -> !SensorManager.getInstance().isConnected(com.bravalin.sdk.ble.dic.BleDeviceType.FOOTBALL));
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            FootballIntroduceActivity.redirectTo(host, ETrainType.STEPS);
            FootballIntroduceActivity activity = Robolectric.buildActivity(FootballIntroduceActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            FakeSensor ball = FakeSensors.install(RuntimeEnvironment.getApplication(), SGSensorService.class, FootballService.class)
                    .addBall("C4:00:00:00:00:11", "B7-INSAIT-01");
            SensorManager.getInstance().setSelectedDevice(ball.device);
            SensorManager.getInstance().connectToThingy(activity, ball.device, FootballService.class);
            // mProcess is a private field of ProgressBar, so reflection with setAccessible is the
            // only way to read the value the bar shows.
            java.lang.reflect.Field level = com.bravalin.insaitjoyball.view.ProgressBar.class.getDeclaredField("mProcess");
            level.setAccessible(true);
            // The value bar is nested inside the battery bar layout, hence the two lookups.
            Object bar = activity.findViewById(R.id.progress_battery_bar).findViewById(R.id.bar_battery_value);
            SignedIn.await(() -> {
                try {
                    // Polls until the bar holds the ball's battery level. The checked
                    // IllegalAccessException must be caught inside the lambda and is turned into a
                    // test failure.
                    return level.getInt(bar) == ball.battery;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
        } finally {
            signedIn.stop();
        }
    }
}
