/*
 * Drives the training screen in video mode under Robolectric, with a signed-in account and a fake
 * connected ball. Each test starts a session through startVideoTraining and then advances the main
 * looper in 100 ms steps with run. The first test waits for the result screen and follows the
 * video name into the video history database. The second cancels a reconnect prompt mid-training
 * and expects the screen to close. Each test stops its SignedIn session in finally.
 */
package com.bravalin.insaitjoyball.modules.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.bravalin.device.FakeSensor;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.ConnectedBall;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.db.VideoInfoDbHelper;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

/**
 * Video mode. The camera is opened and configured and the recorder is asked to record, but under
 * Robolectric the GLSurfaceView gets no surface: no EGL context or SurfaceTexture, so the preview
 * never starts, no frame is drawn, and the MediaCodec encoder and muxer never run (the recording
 * stays STARTING until the training ends, and no file is written).
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingVideoTest {

    @Test
    public void videoTrainingOpensTheCameraAndHandsTheVideoNameToTheResult() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000041");
        try {
            TrainingActivity activity = startVideoTraining();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.liveWindow_train).getVisibility());
            // The back camera was registered as id 1, so this checks that the training opened the
            // back camera.
            run(100);
            assertEquals(1, ShadowCamera.getLastOpenedCameraId());

            Intent result = null;
            // The loop polls for up to 1000 steps of 100 ms, which is 100 seconds of looper time,
            // until the training starts the next activity.
            for (int i = 0; i < 1000 && result == null; i++) {
                run(100);
                result = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(TrainResultActivity.class.getName(), result.getComponent().getClassName());
            RookieEntity done = result.getParcelableExtra("EXTRA_TRAIN_ENTITY");
            assertTrue(done.getCounts() > 0);
            // The video name must be exactly 32 lowercase hex characters followed by .mp4.
            assertTrue(done.getVideoIds().matches("[0-9a-f]{32}\\.mp4"));

            File file = new File(FileUtils.getVideoPath(done.getVideoIds())); // the recorder writes none under Robolectric
            // The directory and an empty file are created so that a file exists at the path
            // derived from the video name before the result screen is built.
            file.getParentFile().mkdirs();
            file.createNewFile();
            Robolectric.buildActivity(TrainResultActivity.class, result).setup();
            VideoInfoDbHelper videos = new VideoInfoDbHelper(BaseApp.getInstance());
            // Polls until the football video history holds exactly one entry.
            SignedIn.await(() -> videos.queryAllList(EDeviceType.FOOTBALL).size() == 1); // the video history lists it
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void backingOutOfTheReconnectScreenMidRecordingClosesTheTraining() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000042");
        try {
            TrainingActivity activity = startVideoTraining();
            // Waits up to 200 steps of 100 ms, which is 20 seconds, while the countdown overlay is
            // still visible.
            for (int i = 0; i < 200 && activity.findViewById(R.id.countdown_view).getVisibility() == View.VISIBLE; i++) run(100);
            run(1000); // the training and its recording have started

            // Delivers a cancelled result with request code 10004 straight to the fragment in the
            // containt container, as if the reconnect screen had been backed out of.
            activity.getSupportFragmentManager().findFragmentById(R.id.containt).onActivityResult(10004, Activity.RESULT_CANCELED, null);
            assertTrue(activity.isFinishing());
        } finally {
            signedIn.stop();
        }
    }

    /** A half-time steps training in video mode on the back camera, with the ball connected. */
    private static TrainingActivity startVideoTraining() throws Exception {
        // While the choreographer is paused, frame callbacks run only as the looper clock is
        // advanced by run.
        ShadowChoreographer.setPaused(true);
        // Every media source reports a 30000 ms duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The front camera is id 0 and the back camera is id 1.
        ShadowCamera.addCameraInfo(0, front);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(1, back);
        FakeSensor ball = ConnectedBall.add();
        ConnectedBall.connect(ball);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TrainingActivity.redirectTo(host, new TrainTypeEntity(ETrainType.STEPS, ETrainTimeType.HALF), true,
                Camera.CameraInfo.CAMERA_FACING_BACK, 0);
        // Builds the training activity from the intent that redirectTo started from the host
        // activity.
        return Robolectric.buildActivity(TrainingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static void run(long ms) throws InterruptedException {
        // The step count rounds up, so run(150) takes two steps and any ms of 100 or less takes
        // one.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep gives threads off the main looper time to make progress between
            // steps.
            Thread.sleep(20);
        }
    }
}
