package com.bravalin.shinguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.presenter.ScheduleCreatePresenter;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamInfoPresenter;
import com.bravalin.shinguard.team.TeamMatchesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import static com.bravalin.insaitjoyball.modules.setting.SignedIn.await;

@RunWith(RobolectricTestRunner.class)
public class TeamScheduleActivityTest {
    private SignedIn signedIn;

    @Before
    public void signIn() throws Exception {
        signedIn = SignedIn.start("13900000023");
    }

    @After
    public void stop() {
        signedIn.stop();
    }

    @Test
    public void matchCreatedForTheTeamIsListedOnTheMatchesTab() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] team = new TeamModel[1];
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> team[0] = model);
        await(() -> team[0] != null);
        boolean[] created = new boolean[1];
        new ScheduleCreatePresenter(host).submitScheduleGroup("Spring Cup", team[0].getTeamId(), ok -> created[0] = ok);
        await(() -> created[0]);

        TeamScheduleActivity.redirectTo(host, team[0]);
        Intent intent = shadowOf(host).getNextStartedActivity();
        TeamScheduleActivity activity = Robolectric.buildActivity(TeamScheduleActivity.class, intent).setup().get();
        assertEquals("Rovers", ((TextView) activity.findViewById(R.id.tv_team_name)).getText().toString());

        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TeamMatchesFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.swipe_recycler_view);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1;
        });
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 1920);
        View row = list[0].getChildAt(0);
        assertNotNull(row);
        assertEquals("Spring Cup", ((TextView) row.findViewById(R.id.tv_schedule_name)).getText().toString());
    }

}
