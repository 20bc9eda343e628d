/*
 * Base tab fragment that inflates a layout holding one frame and swaps child fragments into it.
 * Each resume calls reloadChildFragment, which by default only calls the empty refreshHeaderView
 * hook, so subclasses override either to refresh content.
 */
package com.bravalin.insait.modules.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoyball.R;

public class CommonTabFragment extends BaseFragment {

    protected Fragment mChildFragment;
    protected FrameLayout mContent;
    protected boolean isFirstLoad;

    public static CommonTabFragment newInstance() {
        return new CommonTabFragment();
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_home_football;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mContent = mCacheView.findViewById(R.id.home_content_frame);
    }

    public void switchFragment(Fragment fragment) {
        mChildFragment = fragment;
        // commitAllowingStateLoss lets the swap run even after state has been saved, at the cost
        // that it may not survive a state restore.
        getChildFragmentManager().beginTransaction().replace(R.id.home_content_frame, mChildFragment).commitAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set true each time the view is created; nothing in this class clears it.
        isFirstLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadChildFragment();
    }

    public void reloadChildFragment(){
        refreshHeaderView();
    }

    public void refreshHeaderView(){}

}
