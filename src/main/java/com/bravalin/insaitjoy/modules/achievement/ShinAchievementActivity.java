/*
 * Hosts the achievement screen: four badge fragments in a ViewPager2 under a TabLayout. onCreate
 * sets the layout and title bar and caches the pager and tabs. Then init builds the fragment list
 * and attaches the mediator, which labels each tab from titles by pager position.
 */
package com.bravalin.insaitjoy.modules.achievement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bravalin.insaitjoy.modules.achievement.adapter.MyFragmentStateAdapter;
import com.bravalin.insaitjoy.modules.achievement.fragment.ShinActivityMedalFragment;
import com.bravalin.insaitjoy.modules.achievement.fragment.ShinMilestoneFragment;
import com.bravalin.insaitjoy.modules.achievement.fragment.ShinPerfectMomentFragment;
import com.bravalin.insaitjoy.modules.achievement.fragment.ShinStyleFragment;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class ShinAchievementActivity extends BaseActivity {
    private ViewPager2 mViewPager;
    private TabLayout mTabLayout;
    /**
     * Order here must match titles, because the mediator reads titles by position; a fifth
     * fragment without a fifth title would throw an index error.
     */
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();
    private final String[] titles = {"里程碑", "比赛风格", "高光时刻", "活动勋章"};

    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, ShinAchievementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shin_achievement);

        findViewById(R.id.img_common_titlebar_back).setOnClickListener(v -> finish());
        TextView tview = findViewById(R.id.tv_common_titlebar_title);
        tview.setText("我的成就");

        mViewPager = findViewById(R.id.viewpager2);
        mTabLayout = findViewById(R.id.tab_layout);

        init();
    }

    /**
     * Runs once from onCreate after the views are found; calling it again would append duplicate
     * fragments to the same list.
     */
    protected void init() {
        fragmentList.add(new ShinMilestoneFragment());
        fragmentList.add(new ShinStyleFragment());
        fragmentList.add(new ShinPerfectMomentFragment());
        fragmentList.add(new ShinActivityMedalFragment());
        MyFragmentStateAdapter myAdapter = new MyFragmentStateAdapter(this, fragmentList);
        mViewPager.setAdapter(myAdapter);

        // 滑动禁止
        mViewPager.setUserInputEnabled(false);

        // With swiping disabled, tapping a tab is the only way to change page.
        new TabLayoutMediator(mTabLayout, mViewPager,
                (tab, position) -> tab.setText(titles[position])
        ).attach();

    }
}
