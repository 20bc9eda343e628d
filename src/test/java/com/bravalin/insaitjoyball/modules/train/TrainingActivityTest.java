/*
 * Runs a timed steps drill with a connected sensor ball under a clock the test advances by hand,
 * and checks the live count, the end of the drill and the intent for the result screen. Time moves
 * through run, which idles the main looper in 100 ms steps and sleeps briefly between them so that
 * work off the main thread can keep up. nextStarted polls in the same steps for the next started
 * activity.
 */
package com.bravalin.insaitjoyball.modules.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.bravalin.device.FakeSensor;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.ConnectedBall;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TrainingActivityTest {

    @Test
    public void timedTrainingShowsTheBallsLiveCountsAndEndsOnTheResultScreen() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000031");
        try {
            TrainingActivity activity = startHalfTimedStepsDrill();
            TextView count = activity.findViewById(R.id.tv_train_count);

            // 4000 plus 15000 ms is 190 steps of 100 ms, about 3.8 s of real sleep: by then the
            // count is above zero and the drill is not over.
            run(4000 + 15000);
            int live = Integer.parseInt(count.getText().toString());
            assertTrue(live > 0);
            assertNull(shadowOf(activity).getNextStartedActivity());

            // The drill ends by itself, and the saved count must exceed the live reading taken
            // midway, with a half drill lasting 30.
            Intent result = nextStarted(activity);
            assertEquals(TrainResultActivity.class.getName(), result.getComponent().getClassName());
            RookieEntity done = result.getParcelableExtra("EXTRA_TRAIN_ENTITY");
            assertEquals(30, done.getDurationTime());
            assertTrue(done.getCounts() > live);
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void closeTappedAfterTheCountdownEndedStillShowsTheResult() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000032");
        try {
            TrainingActivity activity = startHalfTimedStepsDrill();
            TextView time = activity.findViewById(R.id.tv_train_countdown_time);

            run(4000 + 20000);
            // Steps on 100 ms at a time, at most 200 times, until the countdown reads 00:00.00.
            for (int i = 0; i < 200 && !"00:00.00".equals(time.getText().toString()); i++) {
                run(100);
            }
            run(100);
            // With the countdown at zero and one more step run, no result screen has started yet,
            // so the close tap falls in that gap.
            assertNull(shadowOf(activity).getNextStartedActivity());
            activity.findViewById(R.id.button_training_close).performClick();

            Intent result = nextStarted(activity);
            assertEquals(TrainResultActivity.class.getName(), result.getComponent().getClassName());
        } finally {
            signedIn.stop();
        }
    }

    /** Connects the stand-in ball and opens a half-time steps drill, as the drill menu does. */
    private static TrainingActivity startHalfTimedStepsDrill() throws Exception {
        // With the choreographer paused, frame callbacks fire only as run advances the clock.
        ShadowChoreographer.setPaused(true);
        // Every media source reports a 30000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        FakeSensor ball = ConnectedBall.add();
        ConnectedBall.connect(ball);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TrainingActivity.redirectTo(host, new TrainTypeEntity(ETrainType.STEPS, ETrainTimeType.HALF), false,
                Camera.CameraInfo.CAMERA_FACING_FRONT, 0);
        return Robolectric.buildActivity(TrainingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Polls up to 400 × 100 ms, 40 s of looper time, and returns null if nothing started.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent result = null;
        for (int i = 0; i < 400 && result == null; i++) {
            run(100);
            result = shadowOf(activity).getNextStartedActivity();
        }
        return result;
    }

    /**
     * Rounds up to whole 100 ms steps, so 150 runs two steps, 200 ms, and the 20 ms sleep gives
     * background threads real time between steps.
     */
    private static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
