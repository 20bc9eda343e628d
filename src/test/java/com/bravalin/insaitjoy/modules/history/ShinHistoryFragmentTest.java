/*
 * Checks the record tab of the older home screen: a calendar view of stored trainings, then a
 * switch to the trend view. Two trainings are written to the local database at one and two hours
 * before now, with scores 70 and 81. The home screen is then opened on its second bottom tab. The
 * history fragment is found by a depth-first search through the fragment tree, because it sits
 * inside other fragments. Its child container first holds the calendar fragment; after the switch
 * it holds the trend fragment, whose best value must read the higher score.
 */
package com.bravalin.insaitjoy.modules.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.modules.home.activity.HomeActivity;
import com.bravalin.insaitjoy.modules.history.activity.ShinHistoryFragment;
import com.bravalin.insaitjoy.modules.history.fragment.ShinCalendarFragment;
import com.bravalin.insaitjoy.modules.history.fragment.ShinTrendFragment;
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.view.SwitchButton;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShinHistoryFragmentTest {
    private SignedIn signedIn;

    @After
    public void stop() {
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void theRecordTabOfTheOlderHomeListsTodaysTrainingAndItsTrend() throws Exception {
        signedIn = SignedIn.start("13900000121");
        ShinResultDbHelper db = new ShinResultDbHelper(BaseApp.getInstance());
        // The first iteration stores score 70 starting one hour ago; the second stores 70 + 11 =
        // 81 starting two hours ago. Each training lasts 30 minutes.
        for (int i = 0; i < 2; i++) {
            ShinTrainModel model = new ShinTrainModel();
            model.setId("h" + i);
            model.setPlayerId(BaseApp.getInstance().getUserId_2());
            model.setStartTime(System.currentTimeMillis() - (i + 1) * 3_600_000L);
            model.setEndTime(model.getStartTime() + 1_800_000L);
            model.setScore(70 + i * 11);
            db.insertByTrainModel(model, true);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tablayout_home_bottom)).getTabAt(1).select();
        // One-element array, so the lambda passed to await can hand the found fragment back out.
        Fragment[] history = new Fragment[1];
        SignedIn.await(() -> (history[0] = find(home.getSupportFragmentManager().getFragments(), ShinHistoryFragment.class)) != null);

        Fragment calendar = history[0].getChildFragmentManager().findFragmentById(R.id.layout_record_content);
        assertTrue(calendar instanceof ShinCalendarFragment);
        RecyclerView list = calendar.getView().findViewById(R.id.recycler_view);
        // At least two, not exactly two: both stored trainings must be listed, whatever other rows
        // the calendar adds.
        SignedIn.await(() -> list.getAdapter().getItemCount() >= 2);

        ((SwitchButton) history[0].getView().findViewById(R.id.tl_record_type_tab)).getChildAt(1).performClick(); // "recent data"
        // Switching tabs replaces the child fragment, so the test waits until the trend fragment
        // is the one in the container.
        SignedIn.await(() -> history[0].getChildFragmentManager().findFragmentById(R.id.layout_record_content) instanceof ShinTrendFragment);
        View trend = history[0].getChildFragmentManager().findFragmentById(R.id.layout_record_content).getView();
        // 81 is the larger of the two stored scores, so the best field shows the maximum.
        SignedIn.await(() -> "81".equals(((TextView) trend.findViewById(R.id.tv_shin_home_best)).getText().toString()));
        assertEquals(View.VISIBLE, trend.findViewById(R.id.layout_shin_trend_chart).getVisibility());
    }

    /**
     * Depth-first search returning the first fragment of the given type. A parent is checked
     * before its children, and child managers are only descended into for fragments that are
     * added.
     */
    private static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return f;
            Fragment child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }
}
