/*
 * Robolectric tests that walk the achievement screens the way a player would, by clicking the real
 * views. Each test starts a SignedIn session, clicks through the screens, and reads the Intent
 * that each click starts from the launching activity's shadow. It then builds the next activity by
 * hand from that Intent, because Robolectric records started activities but does not open them.
 * The tests cover three paths: from the settings row into the two-tab achievement screen; from a
 * milestone badge to its detail and share card; and from a perfect-moment card to its detail.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.user.BadgeType;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.MeSettingFragment;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.setting.achievement.adapter.SAMilestoneAdapter;
import com.bravalin.insaitjoyball.modules.setting.achievement.fragment.ShinPerfectMomentFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShinAchievementActivityTest {

    @Test
    public void achievementRowFetchesBadgesThenShowsMilestoneAndStyleTabs() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000005");
        try {
            // A bare AppCompatActivity hosts the fragment, so the activity the fragment starts is
            // recorded on the host's shadow and can be read there.
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            MeSettingFragment fragment = new MeSettingFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            // Under Robolectric the main looper is paused, so work the fragment posts during
            // creation runs only when the looper is idled, before the row is clicked.
            shadowOf(Looper.getMainLooper()).idle();

            View achievementRow = fragment.requireView().findViewById(R.id.btn_item_2);
            achievementRow.performClick();
            // The row may start the activity only after a server reply, so the test polls until an
            // Intent is recorded. The one-element array lets the lambda pass that Intent out,
            // because a lambda can only capture effectively final locals.
            Intent[] started = new Intent[1];
            SignedIn.await(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
            assertEquals(ShinAchievementActivity.class.getName(), started[0].getComponent().getClassName());

            // Building from the captured Intent gives ShinAchievementActivity the same extras the
            // settings row sent.
            ShinAchievementActivity activity = Robolectric.buildActivity(ShinAchievementActivity.class, started[0]).setup().get();
            TabLayout tabs = activity.findViewById(R.id.tab_layout);
            assertEquals(2, tabs.getTabCount());
            assertEquals("里程碑", tabs.getTabAt(0).getText().toString());
            assertEquals("比赛风格", tabs.getTabAt(1).getText().toString());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void aMilestoneBadgeOpensItsDetailAndTheDetailItsShareCard() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000051");
        try {
            // Here the activity is built with no Intent, as if opened directly, to show that it
            // loads its milestones by itself.
            ShinAchievementActivity activity = Robolectric.buildActivity(ShinAchievementActivity.class).setup().get();
            RecyclerView[] grid = new RecyclerView[1];
            // The grid is looked up and checked inside the poll, because it is filled
            // asynchronously; getChildAt(0) needs at least one laid-out row.
            SignedIn.await(() -> (grid[0] = activity.findViewById(R.id.item_recycler_view)) != null && grid[0].getChildCount() > 0);
            grid[0].getChildAt(0).performClick();

            // The expected badge is derived from the group the adapter actually shows: the first
            // child clicked is index 0 of that group's list from getGroupTypes, so the test does
            // not pin a particular badge.
            BadgeType first = BadgeType.getGroupTypes(((SAMilestoneAdapter) grid[0].getAdapter()).getGroupType()).get(0);
            SADetailActivity detail = Robolectric.buildActivity(SADetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            assertEquals(SAMessageHelper.getMessage(first), ((TextView) detail.findViewById(R.id.tv_message)).getText().toString());
            // img_common_right is the detail title bar's right button, and clicking it starts the
            // share card.
            detail.findViewById(R.id.img_common_right).performClick();

            SAShareActivity share = Robolectric.buildActivity(SAShareActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
            // The share card nests the badge name inside view_data, so the lookup goes through
            // that container.
            assertEquals(first.getCnValue(), ((TextView) share.findViewById(R.id.view_data).findViewById(R.id.name_achievement)).getText().toString());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void perfectMomentCardsShowTheirBadgesAndOpenTheDetail() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000052");
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ShinPerfectMomentFragment fragment = new ShinPerfectMomentFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idle();

            View bestScore = fragment.requireView().findViewById(R.id.item_left);
            // item_left must show the best-score-in-team badge, and its tv_count must be GONE.
            assertEquals(BadgeType.BEST_SCORE_IN_TEAM.getCnValue(), ((TextView) bestScore.findViewById(R.id.name_achievement)).getText().toString());
            assertEquals(View.GONE, bestScore.findViewById(R.id.tv_count).getVisibility());
            bestScore.performClick();
            // There is no polling here: the click starts the detail at once, so the next Intent is
            // already recorded.
            assertEquals(SADetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        } finally {
            signedIn.stop();
        }
    }
}
