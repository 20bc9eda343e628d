package com.bravalin.insaitjoyball.modules.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.TrainResultActivity;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BallShareActivityTest {

    @Test
    public void theResultsShareButtonOpensTheCardAndItIsSavedToTheGallery() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000032");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
            RookieEntity done = new RookieEntity(new TrainTypeEntity(ETrainType.STEPS, ETrainTimeType.HALF));
            done.id = "0123456789abcdef0123456789abcdee";
            done.userId = BaseApp.getInstance().getUserId_2();
            done.createTime = done.updateTime = System.currentTimeMillis();
            done.setCounts(42);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            TrainResultActivity.redirectTo(host, done, 0);
            TrainResultActivity result = Robolectric.buildActivity(TrainResultActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            SignedIn.await(() -> signedIn.backend.log().contains("POST /joy-football/trains"));

            result.findViewById(R.id.btn_train_result_share).performClick();
            Intent share = shadowOf(result).getNextStartedActivity();
            assertEquals(BallShareActivity.class.getName(), share.getComponent().getClassName());
            BallShareActivity activity = Robolectric.buildActivity(BallShareActivity.class, share).setup().get();
            idle(500);
            activity.findViewById(R.id.linear_btn_save).performClick();
            for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) idle(100);
            assertEquals(activity.getString(R.string.tip_save_success), ShadowToast.getTextOfLatestToast());
        } finally {
            signedIn.stop();
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
