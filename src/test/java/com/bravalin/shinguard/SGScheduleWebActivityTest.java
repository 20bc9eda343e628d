/*
 * Tests for SGScheduleWebActivity. @Before signs in, creates a team, submits a schedule that
 * started an hour ago and keeps the first fetched schedule. Each test opens the web activity by
 * replaying the intent a redirect method started from the host. The tests check the report URL and
 * sync button for the team creator, the missing sync button for others, and that uploading one's
 * own training posts a performance. That post must still happen when the screen is destroyed
 * before the reply.
 */
package com.bravalin.shinguard;

import static com.bravalin.insaitjoyball.modules.setting.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.modules.activity.presenter.ActivityListPresenter;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.presenter.ScheduleCreatePresenter;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamInfoPresenter;
import com.bravalin.shinguard.team.sync.SGTeamSyncActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SGScheduleWebActivityTest {
    private SignedIn signedIn;
    private Activity host;
    private ScheduleModel schedule;

    @Before
    public void signIn() throws Exception {
        signedIn = SignedIn.start("13900000139");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays let the callbacks store results that await then polls for.
        TeamModel[] team = new TeamModel[1];
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> team[0] = model);
        await(() -> team[0] != null);
        boolean[] done = new boolean[1];
        // A start of now minus 3,600,000 ms, one hour, makes the schedule already running when the
        // report opens.
        new ScheduleCreatePresenter(host).submitSchedule("Training", System.currentTimeMillis() - 3600_000L, team[0].getTeamId(), null, ok -> done[0] = ok);
        await(() -> done[0]);
        List<ScheduleModel>[] schedules = new List[1];
        // The range 0 to Long.MAX_VALUE lists every schedule. get(0) relies on the one just
        // created being listed first.
        ActivityListPresenter.fetchSchedules(host, 0, Long.MAX_VALUE, (list, msg) -> schedules[0] = list);
        await(() -> schedules[0] != null);
        schedule = schedules[0].get(0);
    }

    @After
    public void stop() {
        signedIn.stop();
    }

    @Test
    public void theTeamReportOfARunningScheduleLetsTheCreatorSyncTheTeam() {
        // The third argument is true here and false in the next test, and only the true case shows
        // the sync button.
        SGScheduleWebActivity.redirectSchedule(host, schedule, true);
        SGScheduleWebActivity activity = Robolectric.buildActivity(SGScheduleWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) activity.findViewById(R.id.web_activity)).getLastLoadedUrl();
        // The URL must end with the team-report route, the schedule id, the user id and the theme.
        // The url message prints the actual value on failure.
        assertTrue(url, url.endsWith("#/team-report/" + schedule.getScheduleId() + "/" + BaseApp.getInstance().getUserId_2() + "?theme=INSAIT"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomLinear).getVisibility());

        // Tapping sync must open SGTeamSyncActivity.
        activity.findViewById(R.id.btn_sync).performClick();
        assertEquals(SGTeamSyncActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberWhoDidNotCreateTheTeamGetsNoSyncButton() {
        SGScheduleWebActivity.redirectSchedule(host, schedule, false);
        SGScheduleWebActivity activity = Robolectric.buildActivity(SGScheduleWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_sync).getVisibility());
    }

    @Test
    public void theOwnTrainingIsSubmittedToTheSchedule() {
        // redirectScheduleUpload carries the training, and the screen submits it on open without
        // any click.
        SGScheduleWebActivity.redirectScheduleUpload(host, schedule, ownTraining());
        Robolectric.buildActivity(SGScheduleWebActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // Waits for the success toast text, then checks the backend saw the performance POST for
        // this schedule.
        await(() -> "提交成绩成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(signedIn.backend.log().contains("POST /joy-shinguard/groups/schedules/" + schedule.getScheduleId() + "/performance"));
    }

    @Test
    public void closingTheReportBeforeTheSubmissionIsAnsweredStillSubmitsIt() {
        SGScheduleWebActivity.redirectScheduleUpload(host, schedule, ownTraining());
        // The activity is created and destroyed at once. The toast and the POST still arriving
        // show the submission is not tied to the screen's lifetime.
        Robolectric.buildActivity(SGScheduleWebActivity.class, shadowOf(host).getNextStartedActivity()).create().destroy();
        await(() -> "提交成绩成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(signedIn.backend.log().contains("POST /joy-shinguard/groups/schedules/" + schedule.getScheduleId() + "/performance"));
    }

    /**
     * A session from 30 to 10 minutes ago (1,800,000 and 600,000 ms) for the signed-in player. It
     * falls inside the schedule that began an hour ago.
     */
    private static ShinTrainModel ownTraining() {
        ShinTrainModel train = new ShinTrainModel();
        train.setId("t1");
        train.setPlayerId(BaseApp.getInstance().getUserId_2());
        train.setStartTime(System.currentTimeMillis() - 1800_000L);
        train.setEndTime(System.currentTimeMillis() - 600_000L);
        train.setScore(70);
        return train;
    }
}
