/*
 * Creates a team, opens SGMatchsCreateActivity for it, types a match name and taps create. It then
 * waits for the POST to the team's matches path and for the screen to finish. Finally
 * ScheduleCreatePresenter.fetchMatches must return exactly one match carrying the typed name.
 */
package com.bravalin.shinguard.activity;

import static com.bravalin.insaitjoyball.modules.setting.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.presenter.ScheduleCreatePresenter;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamInfoPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SGMatchsCreateActivityTest {
    private SignedIn signedIn;

    @Before
    public void signIn() throws Exception {
        signedIn = SignedIn.start("13900000133");
    }

    @After
    public void stop() {
        signedIn.stop();
    }

    @Test
    public void aNamedMatchIsCreatedForTheTeam() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] team = new TeamModel[1];
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> team[0] = model);
        await(() -> team[0] != null);

        SGMatchsCreateActivity.redirectTo(host, team[0]);
        SGMatchsCreateActivity activity = Robolectric.buildActivity(SGMatchsCreateActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.edt_schedule_name)).setText("Spring Cup");
        activity.findViewById(R.id.btn_schedule_create).performClick();
        // Matches on the start of the logged line, so anything logged after the path does not
        // matter.
        await(() -> signedIn.backend.log().stream().anyMatch(l -> l.startsWith("POST /joy-shinguard/groups/" + team[0].getTeamId() + "/matches")));
        // Finishing is posted to the main looper after the reply. The loop idles up to 50 × 100 ms
        // = 5 s of virtual time, then asserts.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(activity.isFinishing());

        ScheduleCreatePresenter matches = new ScheduleCreatePresenter(host);
        matches.fetchMatches(team[0].getTeamId(), 1);
        // The team is new, so the match just created must be its only one.
        await(() -> matches.getMatches().size() == 1);
        assertEquals("Spring Cup", matches.getMatches().get(0).getSdGroupName());
    }
}
