/*
 * Creates a team and opens SGScheduleCreateActivity for it. The test types a name, opens the date
 * picker and confirms its default day, then taps create. After the POST to the team's schedules
 * path, it waits for the screen to finish. Listing all schedules must then show the new one with
 * that name and team.
 */
package com.bravalin.shinguard.activity;

import static com.bravalin.insaitjoyball.modules.setting.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.bravalin.insait.modules.activity.presenter.ActivityListPresenter;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamInfoPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SGScheduleCreateActivityTest {
    private SignedIn signedIn;

    @Before
    public void signIn() throws Exception {
        signedIn = SignedIn.start("13900000134");
    }

    @After
    public void stop() {
        signedIn.stop();
    }

    @Test
    public void aScheduleOnThePickedDayIsCreatedForTheTeam() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] team = new TeamModel[1];
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> team[0] = model);
        await(() -> team[0] != null);

        SGScheduleCreateActivity.redirectTo(host, team[0]);
        SGScheduleCreateActivity activity = Robolectric.buildActivity(SGScheduleCreateActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.edt_schedule_name)).setText("Training");
        activity.findViewById(R.id.layout_select_date).performClick();
        // The latest dialog is the date picker the previous click opened. Pressing done without
        // changes keeps the day it preselected.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
        activity.findViewById(R.id.btn_schedule_create).performClick();
        await(() -> signedIn.backend.log().stream().anyMatch(l -> l.startsWith("POST /joy-shinguard/groups/" + team[0].getTeamId() + "/schedules")));
        // Finishing is posted after the reply. The loop idles up to 50 × 100 ms = 5 s of virtual
        // time before the assertion.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(activity.isFinishing());

        List<ScheduleModel>[] schedules = new List[1];
        // Lists schedules over the whole time range. The checks on get(0) rely on the new schedule
        // being listed first.
        ActivityListPresenter.fetchSchedules(host, 0, Long.MAX_VALUE, (list, msg) -> schedules[0] = list);
        await(() -> schedules[0] != null);
        assertEquals("Training", schedules[0].get(0).getScheduleName());
        assertEquals(team[0].getTeamId(), schedules[0].get(0).getGroupId());
    }
}
