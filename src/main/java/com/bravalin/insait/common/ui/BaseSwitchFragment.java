/*
 * Pairs a two-title SwitchButton with a ViewPager2, so the switch rather than swiping chooses the
 * visible page. configViewPager fills and attaches the pager, and configSegmentTabLayout connects
 * the switch to it. The listener reads mViewPager only when tapped, so the pager must be
 * configured before the user can switch.
 */
package com.bravalin.insait.common.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.setting.ViewPager2Adapter;
import com.bravalin.insaitjoyball.view.SwitchButton;

import java.util.List;

public class BaseSwitchFragment extends BaseFragment {
    protected SwitchButton mSwitchButton;
    protected ViewPager2 mViewPager;
    protected ViewPager2Adapter mAdapter;

    protected void configSegmentTabLayout() {
        mSwitchButton = mCacheView.findViewById(R.id.switch_button);
        if (mSwitchButton != null) {
            String[] titles = new String[]{getResources().getString(R.string.button_title_my_team), getResources().getString(R.string.button_title_my_org)};
            mSwitchButton.setButtonTitles(titles);
            // Position 0 shows page 0 and any other position shows page 1, without a scroll
            // animation.
            mSwitchButton.setOnCheckedChangeListener((p, pos) -> {
                if (pos == 0) {
                    mViewPager.setCurrentItem(0, false);
                } else {
                    mViewPager.setCurrentItem(1, false);
                }
            });
        }
    }

    protected void configViewPager(List<Fragment> fragments) {
        mViewPager = mCacheView.findViewById(R.id.view_pager_2);
        if (mViewPager != null) {
            ViewPager2Adapter adapter = new ViewPager2Adapter(requireActivity());
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                // Null entries are skipped, so page indexes count only the non-null fragments.
                if (fragment == null) {
                    continue;
                }
                adapter.addFragment(fragment);
            }
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(0, false);
            // Keeping two pages off screen keeps both fragments alive, and turning off user input
            // leaves the switch as the only way to change page.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setUserInputEnabled(false);
        }
    }
}
