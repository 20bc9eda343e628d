/*
 * Robolectric tests of the home's activity list and of schedule screens. Each test runs between
 * SignedIn.start and stop and can read the request log of the backend that signedIn exposes. The
 * list tests store a device type in UserSpUtils, build HomeActivity and get the laid-out list from
 * shownActivityList, then check rows, started intents or logged requests. The schedule tests first
 * create a team and a schedule through the presenters and wait on their callbacks with await, so
 * the later screens have data.
 */
package com.bravalin.insait.modules.activity;

import static com.bravalin.insaitjoyball.modules.setting.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.modules.home.activity.HomeActivity;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoy.modules.train.ScheduleChooseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.presenter.ScheduleCreatePresenter;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.shinguard.SGScheduleWebActivity;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamInfoPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityListFragmentTest {
    private SignedIn signedIn;

    @Before
    public void signIn() throws Exception {
        signedIn = SignedIn.start("13900000136");
    }

    @After
    public void stop() throws Exception {
        SignedIn.awaitRepliesHandled(); // replies still on their way would fail against the stopped backend in the next test
        signedIn.stop();
    }

    @Test
    public void theRunningClubActivitiesOfTheBallAreListedAndOpenTheirPage() {
        // Stored before HomeActivity is built; the count and the name checked below are those of
        // the ball's activities.
        UserSpUtils.getInstance().putString("CURRENT_DEVICE_TYPE", EDeviceType.FOOTBALL.toString());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = shownActivityList(activity);
        // of the ball's activities only the one running now is listed
        assertEquals(1, list.getAdapter().getItemCount());
        // Row 0 exists as a child view only because shownActivityList measured and laid out the
        // list.
        View row = list.getChildAt(0);
        assertEquals("颠球挑战周", ((TextView) row.findViewById(R.id.item_activity_name)).getText().toString());

        row.performClick();
        // Robolectric only records the started intent, so just its target class is checked.
        assertEquals(DetailWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadingMoreDoesNotListTheRunningActivityAgain() throws Exception {
        UserSpUtils.getInstance().putString("CURRENT_DEVICE_TYPE", EDeviceType.FOOTBALL.toString());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = shownActivityList(activity);
        // onLoadMore is called directly on the shown ActivityListFragment with its refresh layout,
        // instead of through a gesture.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActivityListFragment && f.getView() != null) {
                SmartRefreshLayout refreshLayout = f.getView().findViewById(R.id.refreshLayout);
                ((ActivityListFragment) f).onLoadMore(refreshLayout);
            }
        }
        // The load-more reply is handled before rows are counted.
        SignedIn.awaitRepliesHandled();
        // all of the ball's activities fit on the first page, so loading more adds no row
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void pullingUpAtTheEndOfTheListFetchesTheNextPage() throws Exception {
        UserSpUtils.getInstance().putString("CURRENT_DEVICE_TYPE", EDeviceType.FOOTBALL.toString());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = shownActivityList(activity);
        // Waits for the first page's replies so that their requests are already in the log before
        // counting.
        SignedIn.awaitRepliesHandled();
        // Counts logged requests containing "/activities"; the gesture below must add exactly one.
        long before = signedIn.backend.log().stream().filter(l -> l.contains("/activities")).count();
        // The refresh layout is the list's direct parent, and the gesture is sent to it so that it
        // can detect the pull.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) list.getParent();
        // the one row fits on screen, so a 300 px drag upwards is a pull-up at the end of the list
        long t = SystemClock.uptimeMillis();
        float[] ys = {1000, 900, 700};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < ys.length; i++) {
            // A down at y 1000, then moves to 900 and 700 at 20 ms steps, all at x 500 with the
            // same down time t.
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 500, ys[i], 0));
        }
        // The up at t + 80 ms releases the gesture at y 700, 300 px above the down.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 500, 700, 0));
        SignedIn.awaitRepliesHandled();
        assertEquals(before + 1, signedIn.backend.log().stream().filter(l -> l.contains("/activities")).count());
    }

    @Test
    public void aStartedScheduleOfTheOwnTeamOpensItsReportForTheCreator() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] team = new TeamModel[1];
        // The one-element array lets the callback hand the team back out of the lambda; await
        // waits until it is set.
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> team[0] = model);
        await(() -> team[0] != null);
        boolean[] done = new boolean[1];
        // The schedule starts now, so it has already started when the home lists it.
        new ScheduleCreatePresenter(host).submitSchedule("Training", System.currentTimeMillis(), team[0].getTeamId(), null, ok -> done[0] = ok);
        await(() -> done[0]);
        // With the shin guard type, the home's first row is the schedule created above.
        UserSpUtils.getInstance().putString("CURRENT_DEVICE_TYPE", EDeviceType.SHINGUARD.toString());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shownActivityList(activity).getChildAt(0).performClick();

        // The recorded intent is built into SGScheduleWebActivity so that its own setup decides
        // which buttons it shows.
        SGScheduleWebActivity report = Robolectric.buildActivity(SGScheduleWebActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, report.findViewById(R.id.btn_sync).getVisibility()); // the creator may sync the team
    }

    @Test
    public void leavingWhileATrainingIsSubmittedToAScheduleDoesNotCrash() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] team = new TeamModel[1];
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> team[0] = model);
        await(() -> team[0] != null);
        boolean[] created = new boolean[1];
        // The schedule starts 3_600_000 ms (one hour) before the training's start, and the
        // training ends 1_800_000 ms (30 minutes) after its start, so it lies after the schedule's
        // start.
        new ScheduleCreatePresenter(host).submitSchedule("Friendly", 1_700_000_000_000L - 3_600_000L, team[0].getTeamId(), null, ok -> created[0] = ok);
        await(() -> created[0]);
        UserSpUtils.getInstance().putString("CURRENT_DEVICE_TYPE", EDeviceType.SHINGUARD.toString());
        ShinTrainModel train = new ShinTrainModel();
        train.setId("perf1");
        // The training belongs to the signed-in player.
        train.setPlayerId(BaseApp.getInstance().getUserId_2());
        train.setStartTime(1_700_000_000_000L);
        train.setEndTime(1_700_001_800_000L);
        ScheduleChooseActivity.redirectTo(host, train, true);
        // Built through a controller so that the test can drive the screen's lifecycle to destroy
        // later.
        ActivityController<ScheduleChooseActivity> controller = Robolectric.buildActivity(ScheduleChooseActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ScheduleChooseActivity choose = controller.get();
        RecyclerView list = choose.findViewById(R.id.recycler_activity);
        // Waits until the list holds the one schedule created above.
        await(() -> list.getAdapter().getItemCount() == 1);
        // Measure specs of 0 are UNSPECIFIED; together with the 1080x1920 layout they create the
        // view holder for position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Selects the schedule, then submits the training to it.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        choose.findViewById(R.id.button_campaign).performClick();
        // the player goes back before the schedule has taken the training
        choose.findViewById(R.id.btn_back).performClick();
        // The screen goes through pause, stop and destroy while the submit reply may still be
        // pending.
        controller.pause().stop().destroy();
        SignedIn.awaitRepliesHandled();
        // The submit request must have been sent; the test fails if handling its late reply after
        // destroy throws.
        assertTrue(signedIn.backend.log().stream().anyMatch(l -> l.startsWith("POST /joy-shinguard/groups/schedules/") && l.contains("/performance")));
    }

    /** Opens the home's activity tab, waits for its rows and lays the list out at 1080x1920. */
    private static RecyclerView shownActivityList(HomeActivity activity) {
        activity.showActivityList();
        RecyclerView[] list = new RecyclerView[1];
        // Each check scans the attached fragments, keeps the last ActivityListFragment that has a
        // view, and waits until its adapter holds at least one row.
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ActivityListFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recycler_activity);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(0)
        // in the tests would return null.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 1920);
        return list[0];
    }
}
