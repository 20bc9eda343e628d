/*
 * Full-screen pager over a list of user badges passed in the Intent; it shows a message for the
 * selected badge and lets the user share it. There are two launchers. redirectTo adds a group type
 * that sets the title and fixes the tab type to MILESTONE, while showDetail passes a caller-chosen
 * tab type and no group. onCreate reads the extras, fills the message for the start index and
 * builds one page per badge. The page listener keeps mPosition and the message in step, and
 * toShare uses mPosition to pick the badge it hands to SAShareActivity.
 */
package com.bravalin.insaitjoy.modules.achievement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bravalin.insait.model.user.BadgeGroupType;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insait.modules.home.adapter.ViewPagerAdapter;
import com.bravalin.insaitjoy.modules.achievement.view.SADetailItemView;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.ScreenUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;

import java.util.ArrayList;
import java.util.List;

public class SADetailActivity extends BaseActivity {

    /**
     * Extra keys shared by both launchers and onCreate. Enum values travel as their toString names
     * and are turned back into values with valueOf or getType.
     */
    private static final String EXTRA_GROUP_TYPE = "EXTRA_GROUP_TYPE";
    private static final String EXTRA_LIST = "EXTRA_LIST";
    private static final String EXTRA_INDEX = "EXTRA_INDEX";
    private static final String EXTRA_VIEW_TYPE = "EXTRA_VIEW_TYPE";

    protected ViewPager mViewPager;
    protected TextView mMessageTv;
    protected ArrayList<UserBadge> mList;
    protected int mPosition;
    protected BadgeGroupType mGroupType;
    protected SATabType mTabType;

    public static void redirectTo(Context context, BadgeGroupType groupType, ArrayList<UserBadge> list, int index) {
        Intent intent = new Intent(context, SADetailActivity.class);
        intent.putExtra(EXTRA_GROUP_TYPE, groupType.toString());
        intent.putExtra(EXTRA_LIST, list);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_VIEW_TYPE, SATabType.MILESTONE.toString());
        context.startActivity(intent);
        // The slide-in-from-bottom animation is applied only when the context is an Activity;
        // other contexts get the default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        }
    }

    public static void showDetail(Context context, SATabType tabType, ArrayList<UserBadge> list, int index) {
        Intent intent = new Intent(context, SADetailActivity.class);
        intent.putExtra(EXTRA_LIST, list);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_VIEW_TYPE, tabType.toString());
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_detail);
        mViewPager = findViewById(R.id.viewpage_content);
        mMessageTv = findViewById(R.id.tv_message);
        // A missing view type makes valueOf throw on null, and an unknown name makes it throw too;
        // both cases fall back to MILESTONE.
        try {
            mTabType = SATabType.valueOf(getIntent().getStringExtra(EXTRA_VIEW_TYPE));
        }catch (Exception e){
            mTabType = SATabType.MILESTONE;
        }
        mList = getIntent().getParcelableArrayListExtra(EXTRA_LIST);
        mPosition = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // The message for the start index is set here because setupView registers the page
        // listener only after setCurrentItem, so the initial selection never reaches it.
        pageSelected(mPosition);
        String typeStr = getIntent().getStringExtra(EXTRA_GROUP_TYPE);
        // Only redirectTo supplies a group type, so a screen opened through showDetail keeps
        // whatever title the layout gives it.
        if (!TextUtils.isEmpty(typeStr)) {
            mGroupType = BadgeGroupType.getType(typeStr);
            TextView titleTxtView = findViewById(R.id.tv_common_titlebar_title);
            titleTxtView.setText(SAMessageHelper.getTitle(mGroupType));
        }
        ImageButton backImg = findViewById(R.id.img_common_titlebar_back);
        backImg.setImageResource(R.mipmap.ic_close_white);
        // Closing plays the reverse of the entry animation and slides the screen out toward the
        // bottom.
        backImg.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
        });
        findViewById(R.id.img_common_titlebar_share).setVisibility(View.VISIBLE);
        findViewById(R.id.img_common_titlebar_share).setOnClickListener(view -> toShare());
        setupView();
    }

    /**
     * Pages are built one per badge in list order, so a page index equals a list index, which
     * pageSelected and toShare rely on.
     */
    protected void setupView(){
        List<View> mRows = new ArrayList<>();
        for (UserBadge e : mList){
            SADetailItemView item = new SADetailItemView(this, e);
            mRows.add(item);
        }
        ViewPagerAdapter gesturePagerAdapter = new ViewPagerAdapter(mRows);
        // Keeps three pages on each side of the current one alive, so neighbouring pages stay laid
        // out while the gallery transform scales them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(gesturePagerAdapter);
        // A 20 dp gap between pages, converted to pixels for the device's density.
        int dis = ScreenUtil.dip2px(this,20);
        mViewPager.setPageMargin(dis);
        mViewPager.setCurrentItem(mPosition);
        mViewPager.setPageTransformer(true, new GalleryTransformer());
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    protected void pageSelected(int position) {
        // An out-of-range position or a badge without a type leaves the previous message in place.
        if (mList != null && mList.size() > position) {
            UserBadge item = mList.get(position);
            if (item.getBadgeType() != null) {
                mMessageTv.setText(SAMessageHelper.getMessage(item.getBadgeType()));
            }
        }
    }

    protected void toShare(){
        if (mList != null && mList.size() > mPosition){
            UserBadge item = mList.get(mPosition);
            // A zero timestamp marks a badge that has not been earned yet, so the share screen is
            // not opened and a warning tip is shown instead.
            if (item.getTimestamp() != 0){
                SAShareActivity.redirectTo(this, item);
            }else {
                TipHelper.showWarnTip(this,"暂未获取，无法分享");
            }

        }
    }

    /**
     * Only onPageSelected does anything. It updates mPosition first, so toShare targets the
     * visible badge, and then refreshes the message.
     */
    protected ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mPosition = position;
            pageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
