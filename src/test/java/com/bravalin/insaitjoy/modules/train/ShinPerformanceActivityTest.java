/*
 * Robolectric tests for the training-performance screen, each opened by open() with a training
 * that carries all five attribute models and a given schedule id. With schedule id 0 the submit
 * button leads to the schedule chooser; with a nonzero id the test expects a direct submit whose
 * refusal shows a toast. Tests that need the backend start their own SignedIn session, and stop()
 * ends it after the test. Other tests check the feed post, which hands off to
 * FlutterDynamicSendActivity, and drawing the radar chart in its second skin.
 */
package com.bravalin.insaitjoy.modules.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.football.train.BalanceModel;
import com.bravalin.insait.model.football.train.ExplosivenessModel;
import com.bravalin.insait.model.football.train.Performance;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.model.football.train.SpeedModel;
import com.bravalin.insait.model.football.train.StaminaModel;
import com.bravalin.insait.model.football.train.StrengthModel;
import com.bravalin.insaitjoy.widget.RadarChartView;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.flutter.FlutterDynamicSendActivity;
import com.bravalin.insaitjoyball.modules.event.schedule.presenter.ScheduleCreatePresenter;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamInfoPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShinPerformanceActivityTest {
    /**
     * Stays null unless the test started a session; JUnit makes a new instance for each test, so
     * it never carries over.
     */
    private SignedIn signedIn;

    @After
    public void stop() {
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void aTrainingShowsItsFiveAttributesAndItsSubmitButtonPicksASchedule() {
        ShinPerformanceActivity activity = open(0);
        RecyclerView list = activity.findViewById(R.id.recycler_performance_view);
        // At least one row for the training and one for each of its five attributes; more rows
        // still pass.
        assertTrue(list.getAdapter().getItemCount() >= 6); // the training and its five attributes

        activity.findViewById(R.id.button_campaign).performClick();
        // getNextStartedActivity, not the for-result variant, is where the schedule chooser start
        // is expected.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleChooseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aScheduleThatRefusesTheTrainingKeepsThePageWithItsOwnMessage() throws Exception {
        signedIn = SignedIn.start("13900000114");
        // A nonzero schedule id that the session's backend holds no schedule for, so the submit is
        // expected to be refused.
        ShinPerformanceActivity activity = open(987654);
        activity.findViewById(R.id.button_campaign).performClick();
        SignedIn.await(() -> "提交成绩失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theTrainingGoesToItsTeamsScheduleThatBeganBeforeIt() throws Exception {
        signedIn = SignedIn.start("13900000115");
        // A plain activity gives the two presenters a context for creating the team and the
        // schedule.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] team = new TeamModel[1];
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> team[0] = model);
        SignedIn.await(() -> team[0] != null);
        boolean[] created = new boolean[1];
        // The schedule starts 3,600,000 ms, one hour, before the training's start of
        // 1,700,000,000,000, at 1,699,996,400,000, so it began before the training.
        new ScheduleCreatePresenter(host).submitSchedule("Friendly", 1_700_000_000_000L - 3_600_000L, team[0].getTeamId(), null, ok -> created[0] = ok);
        SignedIn.await(() -> created[0]);

        ShinPerformanceActivity activity = open(0);
        activity.findViewById(R.id.button_campaign).performClick();
        ScheduleChooseActivity choose = Robolectric.buildActivity(ScheduleChooseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = choose.findViewById(R.id.recycler_activity);
        // The chooser should list exactly the one schedule created above.
        SignedIn.await(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list makes it bind view holders; without this,
        // findViewHolderForAdapterPosition has no view to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        choose.findViewById(R.id.button_campaign).performClick();
        // Success is seen through the title of the latest dialog, so the wait also covers the
        // dialog not existing yet.
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != null && "提交成功".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // 1080 x 1920 px
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text heights: every card must fit one screen to be drawn
    public void aTrainingIsPostedToTheFeedAsOneImageOnA1080PxScreen() {
        ShinPerformanceActivity activity = open(0);
        // Read-images permission is granted before the tap, so the post path can go ahead without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.findViewById(R.id.button_dynamic).performClick();
        // One second of main-looper time lets the posted work that builds the image run before the
        // next start is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlutterDynamicSendActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theRadarDrawsInItsSecondSkin() {
        RadarChartView radar = open(0).findViewById(R.id.chart_shin_composite);
        // The skin is switched before layout and capture, so the capture draws in the second skin.
        radar.toSkinType2();
        radar.layout(0, 0, 400, 300);
        radar.capture();
        assertTrue(radar.isRedrawn);
    }

    private static ShinPerformanceActivity open(int scheduleId) {
        // Builds a training for the signed-in user that runs from 1,700,000,000,000 to
        // 1,700,001,800,000, that is 1,800,000 ms or 30 minutes, with empty models for stamina,
        // speed, explosiveness, balance and strength.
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
        // The training and the schedule id reach the screen only through the intent extras.
        return Robolectric.buildActivity(ShinPerformanceActivity.class, intent).setup().get();
    }
}
