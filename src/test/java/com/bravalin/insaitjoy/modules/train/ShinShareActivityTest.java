package com.bravalin.insaitjoy.modules.train;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bravalin.insait.model.football.train.BalanceModel;
import com.bravalin.insait.model.football.train.ExplosivenessModel;
import com.bravalin.insait.model.football.train.Performance;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.model.football.train.SpeedModel;
import com.bravalin.insait.model.football.train.StaminaModel;
import com.bravalin.insait.model.football.train.StrengthModel;
import com.bravalin.insaitjoyball.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShinShareActivityTest {

    @Test
    public void theTrainingImageIsSavedToTheGallery() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        ShinTrainModel train = new ShinTrainModel();
        train.setId("share1");
        train.setStartTime(1_700_000_000_000L);
        train.setEndTime(1_700_001_800_000L);
        train.setScore(81);
        Performance performance = new Performance();
        performance.setStamina(new StaminaModel());
        performance.setSpeed(new SpeedModel());
        performance.setExplosiveness(new ExplosivenessModel());
        performance.setBalance(new BalanceModel());
        performance.setStrength(new StrengthModel());
        train.setPerformance(performance);
        ShinPerformanceActivity performancePage = Robolectric.buildActivity(ShinPerformanceActivity.class,
                new Intent(app, ShinPerformanceActivity.class).putExtra(ShinPerformanceActivity.EXTRA_TRAIN_DATA, train)).setup().get();
        performancePage.findViewById(R.id.img_common_right).performClick();
        Intent share = shadowOf(performancePage).getNextStartedActivity();
        ShinShareActivity activity = Robolectric.buildActivity(ShinShareActivity.class, share).setup().get();
        idle(500);

        activity.findViewById(R.id.shin_share_save).performClick();
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) idle(100);
        assertEquals(activity.getString(R.string.tip_save_success), ShadowToast.getTextOfLatestToast());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
