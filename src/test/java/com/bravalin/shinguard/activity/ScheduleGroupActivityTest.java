/*
 * Both tests build the same fixture: a team, a schedule group (a match) for it, the match fetched
 * back for its sdGroupId, and schedules submitted against it. They then launch
 * ScheduleGroupActivity through redirectTo, capture the started intent and wait for the
 * TeamScheduleListFragment list to fill. The first test checks that only the match's begun
 * schedule is listed and that tapping it opens SGScheduleWebActivity. The second checks that a
 * schedule starting in the future opens nothing and shows a toast instead.
 */
package com.bravalin.shinguard.activity;

import static com.bravalin.insaitjoyball.modules.setting.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.presenter.ScheduleCreatePresenter;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.shinguard.SGScheduleWebActivity;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamInfoPresenter;
import com.bravalin.shinguard.team.TeamScheduleListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScheduleGroupActivityTest {
    private SignedIn signedIn;

    @Before
    public void signIn() throws Exception {
        signedIn = SignedIn.start("13900000138");
    }

    @After
    public void stop() {
        signedIn.stop();
    }

    @Test
    public void onlyTheMatchsSchedulesAreListedAndOpenTheTeamReport() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] team = new TeamModel[1];
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> team[0] = model);
        await(() -> team[0] != null);
        ScheduleCreatePresenter presenter = new ScheduleCreatePresenter(host);
        // One flag for the group and one for each of the two schedules; each callback stores ok,
        // so a failed call leaves await waiting.
        boolean[] done = new boolean[3];
        presenter.submitScheduleGroup("Spring Cup", team[0].getTeamId(), ok -> done[0] = ok);
        await(() -> done[0]);
        // The fetched match list is the only source of the sdGroupId that ties the schedules below
        // to this match.
        presenter.fetchMatches(team[0].getTeamId(), 1);
        await(() -> presenter.getMatches().size() == 1);
        // A start time 3,600,000 ms (one hour) before now, so the schedule counts as begun when
        // tapped.
        long begun = System.currentTimeMillis() - 3600_000L;
        presenter.submitSchedule("Final", begun, team[0].getTeamId(), presenter.getMatches().get(0).getSdGroupId(), ok -> done[1] = ok);
        // "Friendly" gets a null group id, so it belongs to the team but not to the match, and the
        // list must leave it out.
        presenter.submitSchedule("Friendly", begun, team[0].getTeamId(), null, ok -> done[2] = ok);
        await(() -> done[1] && done[2]);

        ScheduleGroupActivity.redirectTo(host, presenter.getMatches().get(0), 0);
        // redirectTo only starts an intent from host; the shadow hands that intent back so
        // Robolectric can build the real activity from it.
        ScheduleGroupActivity activity = Robolectric.buildActivity(ScheduleGroupActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // The fragment and its adapter appear only after loading, so each poll rescans the
        // fragment manager for the list.
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TeamScheduleListFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.swipe_recycler_view);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        // Exactly one row: "Final" is listed and "Friendly" is not.
        assertEquals(1, list[0].getAdapter().getItemCount());
        // Measure and layout are needed so that getChildAt(0) returns a row view.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 1920);
        View name = list[0].getChildAt(0).findViewById(R.id.tv_schedule_name);
        assertEquals("Final", ((TextView) name).getText().toString());

        tap(name);
        // A begun schedule opens the web report screen.
        assertEquals(SGScheduleWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScheduleThatHasNotBegunDoesNotOpen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] team = new TeamModel[1];
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> team[0] = model);
        await(() -> team[0] != null);
        ScheduleCreatePresenter presenter = new ScheduleCreatePresenter(host);
        boolean[] done = new boolean[2];
        presenter.submitScheduleGroup("Spring Cup", team[0].getTeamId(), ok -> done[0] = ok);
        await(() -> done[0]);
        presenter.fetchMatches(team[0].getTeamId(), 1);
        await(() -> presenter.getMatches().size() == 1);
        // 48 × 3,600,000 ms puts the start two days ahead, so the schedule has not begun.
        presenter.submitSchedule("Final", System.currentTimeMillis() + 48 * 3600_000L, team[0].getTeamId(), presenter.getMatches().get(0).getSdGroupId(), ok -> done[1] = ok);
        await(() -> done[1]);

        ScheduleGroupActivity.redirectTo(host, presenter.getMatches().get(0), 0);
        ScheduleGroupActivity activity = Robolectric.buildActivity(ScheduleGroupActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TeamScheduleListFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.swipe_recycler_view);
                }
            }
            // The poll waits for exactly one row, the unbegun "Final".
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1;
        });
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 1920);
        tap(list[0].getChildAt(0).findViewById(R.id.tv_schedule_name));
        // Nothing is started; the toast below is the only response to the tap.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("日程暂未开始", ShadowToast.getTextOfLatestToast());
    }

    /** The swipe list puts the click on the row's content, inside the swipe menu layout. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The view clicked is the first one, starting from the given view itself, that has a
        // listener.
        view.performClick();
    }
}
