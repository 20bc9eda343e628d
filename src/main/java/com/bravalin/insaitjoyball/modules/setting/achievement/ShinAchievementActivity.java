/*
 * Shows the achievement screen as two tabbed pages, a milestone page and a match-style page, held
 * in a ViewPager2 that is linked to a TabLayout. onCreate sets the layout, the back button and the
 * title, and looks up the pager and tab views. It then calls init, which builds the fragment list,
 * sets the adapter and attaches the tab mediator. init depends on both view fields being assigned
 * first.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.achievement.adapter.MyFragmentStateAdapter;
import com.bravalin.insaitjoyball.modules.setting.achievement.fragment.ShinMilestoneFragment;
import com.bravalin.insaitjoyball.modules.setting.achievement.fragment.ShinStyleFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class ShinAchievementActivity extends BaseActivity {

    /**
     * Page order is fixed by init: position 0 is the milestone fragment and position 1 is the
     * style fragment.
     */
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * Tab labels are looked up by pager position, so this array needs at least as many entries as
     * fragmentList.
     */
    private final String[] titles = new String[]{"里程碑", "比赛风格"};

    private ViewPager2 mViewPager;
    private TabLayout mTabLayout;

    /**
     * Starts the activity from any Context with no extras.
     */
    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, ShinAchievementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shin_achievement);
        configStationBar(findViewById(R.id.topBar));

        findViewById(R.id.img_common_back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.tv_common_title)).setText("绿茵成就");

        // These lookups must come before init, which dereferences both fields.
        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tab_layout);

        init();
    }

    protected void init() {
        fragmentList.add(new ShinMilestoneFragment());
        fragmentList.add(new ShinStyleFragment());

        MyFragmentStateAdapter myFragmentStateAdapter = new MyFragmentStateAdapter(this, fragmentList);
        mViewPager.setAdapter(myFragmentStateAdapter);
        // With swiping turned off, the page changes only when a tab is selected through the
        // mediator.
        mViewPager.setUserInputEnabled(false);

        // attach requires the pager to already have its adapter, which is why setAdapter comes
        // first.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> tab.setText(titles[position]));
        tabLayoutMediator.attach();
    }
}
