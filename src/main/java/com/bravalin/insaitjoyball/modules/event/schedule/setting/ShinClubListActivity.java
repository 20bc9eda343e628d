/*
 * Hosts two swipeable pages, the team list first and the club list second, behind a segment switch
 * set up by BaseSwitchActivity. Callers open it with redirectTo, or with redirectToAdded, which
 * puts a boolean flag on the intent. On each resume that flag is read. If it is set, the team page
 * is selected and a join-success tip appears half a second later. The same delayed task clears the
 * flag on the intent, so later resumes show no tip.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.activity.BaseSwitchActivity;
import com.bravalin.insaitjoyball.utils.TipHelper;

import java.util.ArrayList;

/**
 * 俱乐部列表
 */
public class ShinClubListActivity extends BaseSwitchActivity {

    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, ShinClubListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Key of a boolean extra; when it is absent, onResume reads false.
     */
    private static final String EXTRA_ADDED = "EXTRA_ADDED";

    public static void redirectToAdded(Context context) {
        Intent intent = new Intent(context, ShinClubListActivity.class);
        intent.putExtra(EXTRA_ADDED, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_shin);
        configSegmentTabLayout();
        // Page order matters: index 0 is the team list, which showSuccessTip selects.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ShinTeamListFragment.newInstance());
        fragments.add(ShinClubListFragment.newInstance());
        configViewPager(fragments);

        findViewById(R.id.img_club_back).setOnClickListener((v) -> {
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is read on every resume rather than once in onCreate, so it is checked again
        // until the delayed task clears it.
        boolean hasAdded = getIntent().getBooleanExtra(EXTRA_ADDED, false);
        showSuccessTip(hasAdded);
    }

    public void showSuccessTip(boolean hasAdded) {
        if (isFinishing() || !hasAdded) {
            return;
        }
        // The switch button and the pager are both moved to index 0, so the tab and the page stay
        // in step.
        mSwitchButton.setSelectIndex(0);
        mViewPager.setCurrentItem(0, true);
        // Runs 500 ms later; a resume within that gap still reads true and schedules a second tip.
        mHandler.postDelayed(() -> {
            TipHelper.showTip(ShinClubListActivity.this, "加入球队成功");
            // Clearing the extra on the stored intent makes the next onResume read false.
            getIntent().putExtra(EXTRA_ADDED, false);
        }, 500);
    }
}
