/*
 * Base for screens that pair a two-title switch ("my team" / "my org") with a two-page ViewPager2.
 * A subclass sets a layout containing switch_button and view_pager_2, then calls configViewPager
 * and configSegmentTabLayout. The switch listener reads mViewPager when clicked, so the pager must
 * already be configured.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.setting.ViewPager2Adapter;
import com.bravalin.insaitjoyball.view.SwitchButton;

import java.util.List;

public class BaseSwitchActivity extends BaseActivity {
    protected SwitchButton mSwitchButton;
    protected ViewPager2Adapter mAdapter;
    protected ViewPager2 mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Does nothing if the layout has no switch_button.
     */
    protected void configSegmentTabLayout() {
        mSwitchButton = findViewById(R.id.switch_button);
        if (mSwitchButton != null) {
            String firstTitle = getResources().getString(R.string.button_title_my_team);
            String secondTitle = getResources().getString(R.string.button_title_my_org);
            String[] switchTitles = new String[]{firstTitle, secondTitle};
            mSwitchButton.setButtonTitles(switchTitles);

            // Id 0 shows page 0 and any other id shows page 1. The switch is not animated, and
            // with a third fragment it could never be reached from here.
            mSwitchButton.setOnCheckedChangeListener((button, checkedId) -> {
                if (checkedId == 0) {
                    mViewPager.setCurrentItem(0, false);
                } else {
                    mViewPager.setCurrentItem(1, false);
                }
            });
        }
    }

    /**
     * Null entries in the list are skipped, so page indexes follow only the non-null fragments. A
     * layout without view_pager_2 leaves mViewPager null.
     */
    protected void configViewPager(List<Fragment> fragments) {
        mViewPager = findViewById(R.id.view_pager_2);
        if (mViewPager != null) {
            ViewPager2Adapter adapter = new ViewPager2Adapter(this);
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment != null) {
                    adapter.addFragment(fragment);
                }
            }

            // 将适配器和ViewPager绑定
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(0, false);
            // Keeping two pages offscreen keeps both switch pages alive. Swiping is disabled, so
            // pages change only through the switch.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setUserInputEnabled(false);
        }
    }

}
