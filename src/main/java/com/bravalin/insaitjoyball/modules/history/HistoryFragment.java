/*
 * Hosts the history screen, where a three-button switch chooses between trend, calendar and video
 * list views. Each view is shown as a child fragment in one shared content container.
 */
package com.bravalin.insaitjoyball.modules.history;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.SwitchButton;

public class HistoryFragment extends BaseFragment {

    private SwitchButton mSwitchButtons;
    private VideoInfoListFragment mVideoInfoListFragment;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_record;
    }


    @Override
    protected void setupCacheViews() {
        mSwitchButtons = mCacheView.findViewById(R.id.tl_record_type_tab);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configSegmentTabLayout();
        // The trend view is shown directly, which matches index 0 being selected below.
        switchFragment(TrendFragment.newInstance());
    }

    private void configSegmentTabLayout() {
        String[] titles = new String[]{getResources().getString(R.string.trend),
                getResources().getString(R.string.calendar), getResources().getString(R.string.videos)};
        mSwitchButtons.setButtonTitles(titles);
        mSwitchButtons
                .setOnCheckedChangeListener((button, index) -> {
                    // The indices follow the order of the titles: 0 is trend, 1 is calendar and 2
                    // is videos. Each tap builds a fresh fragment, so a tab's earlier state is not
                    // kept.
                    switch (index) {
                        case 0:
                            switchFragment(TrendFragment.newInstance());
                            break;
                        case 1:
                            switchFragment(CalendarFragment.newInstance());
                            break;
                        case 2:
                            switchFragment(mVideoInfoListFragment = VideoInfoListFragment.newInstance());
                            break;
                    }
                });
        mSwitchButtons.setSelectIndex(0);
    }

    private void switchFragment(Fragment fragment) {
        // replace first removes whatever child is in the container. commitAllowingStateLoss lets
        // the switch go through even after state has been saved, but then the switch can be lost
        // on restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.layout_record_content, fragment)
                .commitAllowingStateLoss();
    }

}
