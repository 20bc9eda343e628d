/*
 * Serves ViewPager2 pages from a list of fragments; the page count and each page come straight
 * from that list, by position.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.setting;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2的页面适配器，页面按添加顺序排列
 */
public class ViewPager2Adapter extends FragmentStateAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();

    public ViewPager2Adapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * Add every page before the adapter is set on the pager, since nothing here notifies the pager
     * of a later add.
     */
    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
