package com.bravalin.insaitjoy.modules.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.football.train.BalanceModel;
import com.bravalin.insait.model.football.train.ExplosivenessModel;
import com.bravalin.insait.model.football.train.Performance;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.model.football.train.SpeedModel;
import com.bravalin.insait.model.football.train.StaminaModel;
import com.bravalin.insait.model.football.train.StrengthModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShinPerformanceActivityTest {
    private SignedIn signedIn;

    @After
    public void stop() {
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void aTrainingShowsItsFiveAttributesAndItsSubmitButtonPicksASchedule() {
        ShinPerformanceActivity activity = open(0);
        RecyclerView list = activity.findViewById(R.id.recycler_performance_view);
        assertTrue(list.getAdapter().getItemCount() >= 6); // the training and its five attributes

        activity.findViewById(R.id.button_campaign).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleChooseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aScheduleThatRefusesTheTrainingKeepsThePageWithItsOwnMessage() throws Exception {
        signedIn = SignedIn.start("13900000114");
        ShinPerformanceActivity activity = open(987654);
        activity.findViewById(R.id.button_campaign).performClick();
        SignedIn.await(() -> "提交成绩失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    private static ShinPerformanceActivity open(int scheduleId) {
        ShinTrainModel train = new ShinTrainModel();
        train.setId("perf1");
        train.setPlayerId(BaseApp.getInstance().getUserId_2());
        train.setStartTime(1_700_000_000_000L);
        train.setEndTime(1_700_001_800_000L);
        Performance performance = new Performance();
        performance.setStamina(new StaminaModel());
        performance.setSpeed(new SpeedModel());
        performance.setExplosiveness(new ExplosivenessModel());
        performance.setBalance(new BalanceModel());
        performance.setStrength(new StrengthModel());
        train.setPerformance(performance);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShinPerformanceActivity.class)
                .putExtra(ShinPerformanceActivity.EXTRA_TRAIN_DATA, train)
                .putExtra(ShinPerformanceActivity.EXTRA_SCHEDULE_ID, scheduleId);
        return Robolectric.buildActivity(ShinPerformanceActivity.class, intent).setup().get();
    }
}
