/*
 * A popup that pages through the badges named in mBadgeTypes, one SAPushItemView each, with a
 * gallery-style page transform. The list has to be set through setBadgeTypes before the dialog is
 * first shown, because the pages are built once in onCreate. mPosition tracks the selected page so
 * the inherited share button reports it.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insait.modules.home.adapter.ViewPagerAdapter;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.achievement.GalleryTransformer;

import java.util.ArrayList;
import java.util.List;

public class SAPushView extends SABasePushView {

    protected ViewPager mViewPager;

    /**
     * Only constructs the dialog; the caller still sets the badge types and listener and calls
     * show.
     */
    public static SAPushView showCreatePopView(Activity activity) {
        return new SAPushView(activity);
    }

    public SAPushView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_sa_push);
        initView();
        mViewPager = findViewById(R.id.view_pager);

        setupViewPager();
    }

    private void setupViewPager() {
        List<View> pagerViews = new ArrayList<>();
        // Type strings that BadgeType.getType does not resolve are skipped, so a page index can
        // differ from the string's index in mBadgeTypes.
        for (String type : mBadgeTypes) {
            BadgeType badgeType =  BadgeType.getType(type);
            if(badgeType != null) {
                pagerViews.add(new SAPushItemView(getContext(), badgeType));
            }
        }
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pagerViews);

        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setPageMargin(mViewPager.getWidth()/3);
        mViewPager.setPageTransformer(true, new GalleryTransformer());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
