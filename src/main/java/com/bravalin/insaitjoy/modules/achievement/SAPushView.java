/*
 * Popup that pages through a set of badges with the gallery transform and keeps the base class's
 * mPosition on the visible page for the share callback. showCreatePopView only constructs the
 * dialog; the caller sets the badge types and the listener and then shows it. onCreate then
 * inflates view_sa_push, calls initView to wire the buttons and window, and builds the pager from
 * mBadgeTypes.
 */
package com.bravalin.insaitjoy.modules.achievement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insait.modules.home.adapter.ViewPagerAdapter;
import com.bravalin.insaitjoy.modules.achievement.view.SAPushItemView;
import com.bravalin.insaitjoyball.R;

import java.util.ArrayList;
import java.util.List;

public class SAPushView extends SABasePushView {

    protected ViewPager mViewPager;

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
        // The pager lookup has to come after setContentView, because findViewById searches the
        // layout inflated there.
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        setupViewPager();
    }

    /**
     * Type strings that BadgeType.getType maps to null get no page. mPosition therefore counts
     * only the kept pages, and it matches an index into mBadgeTypes only when every string maps to
     * a type.
     */
    private void setupViewPager() {
        List<View> mRows = new ArrayList<>();
        for (String typeString : mBadgeTypes) {
            BadgeType type = BadgeType.getType(typeString);
            if (type != null) {
                SAPushItemView item = new SAPushItemView(getContext(), type);
                mRows.add(item);
            }
        }
        ViewPagerAdapter gesturePagerAdapter = new ViewPagerAdapter(mRows);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(gesturePagerAdapter);
        mViewPager.setPageMargin(mViewPager.getWidth() / 3);
        // Reuses the same transformer as the detail screen, so off-centre badges are faded and
        // shrunk identically.
        mViewPager.setPageTransformer(true, new GalleryTransformer());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // mPosition starts at the field default of 0 for the first page and changes only here,
            // when the user swipes to another page.
            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

}
