/*
 * Hosts two child screens, a record calendar and a recent-data trend, and switches between them
 * with a two-segment switch. onViewCreated finds the switch in the cached root view, sets its
 * titles and listener, and then shows the calendar first. Each selection creates a new child
 * fragment and replaces the content container, so a child's state is not kept across switches.
 */
package com.bravalin.insaitjoy.modules.history.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoy.modules.history.fragment.ShinCalendarFragment;
import com.bravalin.insaitjoy.modules.history.fragment.ShinTrendFragment;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.SwitchButton;

public class ShinHistoryFragment extends BaseFragment {

    private SwitchButton mSwitchButtons;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_record;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwitchButtons = mCacheView.findViewById(R.id.tl_record_type_tab);

        configSegmentTabLayout();

        // The calendar is shown directly here instead of relying on the switch to select it.
        switchFragment(new ShinCalendarFragment());
    }

    private void configSegmentTabLayout() {
        String[] items = new String[]{
                getResources().getString(R.string.title_history_train_record), getResources().getString(R.string.title_recent_data)
        };
        mSwitchButtons.setButtonTitles(items);
        mSwitchButtons.setOnCheckedChangeListener((button, position) -> {
            // Positions other than 0 and 1 do nothing.
            switch (position) {
                case 0:
                    switchFragment(new ShinCalendarFragment());
                    break;
                case 1:
                    switchFragment(new ShinTrendFragment());
                    break;
            }
        });

        // Marks the first segment so the switch matches the calendar already shown.
        mSwitchButtons.setSelectIndex(0);
    }

    private void switchFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the swap go ahead even after the host's state has been
        // saved. In that case the change can be lost if the screen is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.layout_record_content, fragment).commitAllowingStateLoss();
    }
}
