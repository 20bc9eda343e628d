/*
 * Full-screen pager of badge or medal detail cards, opened through three static launchers that put
 * a list, a start index and a tab type into the intent. onCreate reads these, sets the message for
 * the start page, and then setupView builds one SADetailItemView per item, using the badge list
 * before the medal list. Page changes update mPosition and the message text, and the share button
 * sends the item at mPosition to SAShareActivity. The screen slides in from the bottom, and the
 * close button plays the reverse animation.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bravalin.insait.model.user.BadgeGroupType;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insait.modules.home.adapter.ViewPagerAdapter;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.sa.SaPlayerGoodsModel;
import com.bravalin.insaitjoyball.modules.setting.achievement.view.SADetailItemView;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SADetailActivity extends BaseActivity {

    private static final String EXTRA_GROUP_TYPE = "EXTRA_GROUP_TYPE";
    private static final String EXTRA_LIST = "EXTRA_LIST";
    private static final String EXTRA_INDEX = "EXTRA_INDEX";
    private static final String EXTRA_VIEW_TYPE = "EXTRA_VIEW_TYPE";
    private static final String EXTRA_MEDAL_LIST = "EXTRA_MEDAL_LIST";

    protected ViewPager mViewPager;
    protected TextView mMessageTv;
    /**
     * Falls back to MILESTONE when the extra is missing or unknown. MEDAL hides the bottom layout
     * and sets a fixed title.
     */
    protected SATabType mTabType;
    protected BadgeGroupType mGroupType;
    protected ArrayList<UserBadge> mList;
    protected ArrayList<SaPlayerGoodsModel> mMedalList;
    /**
     * Index of the visible page, kept in sync by the page listener so toShare picks the item the
     * user sees.
     */
    protected int mPosition;

    /**
     * Milestone launcher. Unlike showDetail it also passes the badge group type, which makes
     * onCreate take the title from SAMessageHelper.
     */
    public static void redirectTo(Context context, BadgeGroupType groupType, ArrayList<UserBadge> list, int position) {
        Intent intent = new Intent(context, SADetailActivity.class);
        intent.putExtra(EXTRA_GROUP_TYPE, groupType.toString());
        intent.putExtra(EXTRA_LIST, list);
        intent.putExtra(EXTRA_INDEX, position);
        intent.putExtra(EXTRA_VIEW_TYPE, SATabType.MILESTONE.toString());
        context.startActivity(intent);
        // The transition override needs an Activity, so other contexts open the screen with the
        // default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        }
    }

    public static void showDetail(Context context, SATabType type, ArrayList<UserBadge> list, int position) {
        Intent intent = new Intent(context, SADetailActivity.class);
        intent.putExtra(EXTRA_LIST, list);
        intent.putExtra(EXTRA_INDEX, position);
        intent.putExtra(EXTRA_VIEW_TYPE, type.toString());
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        }
    }

    /**
     * Medal items travel under their own extra key, so mList stays null and setupView and toShare
     * fall through to the medal list.
     */
    public static void showMedal(Context context, ArrayList<SaPlayerGoodsModel> list, int position) {
        Intent intent = new Intent(context, SADetailActivity.class);
        intent.putExtra(EXTRA_MEDAL_LIST, list);
        intent.putExtra(EXTRA_INDEX, position);
        intent.putExtra(EXTRA_VIEW_TYPE, SATabType.MEDAL.toString());
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_detail);

        configStationBar(findViewById(R.id.topBar));

        mViewPager = findViewById(R.id.viewpage_content);
        mMessageTv = findViewById(R.id.tv_message);

        // valueOf throws when the extra is absent (a null name) or matches no constant. In either
        // case the screen behaves as a milestone view.
        try {
            mTabType = SATabType.valueOf(getIntent().getStringExtra(EXTRA_VIEW_TYPE));
        } catch (Exception e) {
            mTabType = SATabType.MILESTONE;
        }
        if (mTabType == SATabType.MEDAL) {
            TextView commonTitleTv = findViewById(R.id.tv_common_title);
            commonTitleTv.setText("勋章奖牌");
            findViewById(R.id.bottomLayout).setVisibility(View.GONE);
        }

        mList = getIntent().getParcelableArrayListExtra(EXTRA_LIST);
        mMedalList = getIntent().getParcelableArrayListExtra(EXTRA_MEDAL_LIST);
        mPosition = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // Safe to call before the pager exists, because it only sets the message text for the
        // start item.
        pageSelected(mPosition);

        String groupTypeStr = getIntent().getStringExtra(EXTRA_GROUP_TYPE);
        // Only redirectTo supplies a group type, so this title is set only for milestone launches.
        if (!TextUtils.isEmpty(groupTypeStr)) {
            mGroupType = BadgeGroupType.getType(groupTypeStr);
            TextView commonTitleTv = findViewById(R.id.tv_common_title);
            commonTitleTv.setText(SAMessageHelper.getTitle(mGroupType));
        }

        ImageView backImageView = findViewById(R.id.img_common_back);
        backImageView.setImageResource(R.drawable.ic_close);
        backImageView.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
        });

        findViewById(R.id.img_common_right).setVisibility(View.VISIBLE);
        findViewById(R.id.img_common_right).setOnClickListener(v -> toShare());

        setupView();
    }

    protected void setupView() {

        List<View> views = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            for (UserBadge userBadge : mList) {
                views.add(new SADetailItemView(this, userBadge));
            }
        } else if (mMedalList != null && mMedalList.size() > 0) {
            for (SaPlayerGoodsModel model : mMedalList) {
                views.add(new SADetailItemView(this, model));
            }
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(views);
        // Keeping three pages alive on each side keeps neighbouring cards drawn while the
        // transformer scales them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);

        int pageMargin = ScreenUtil.dip2px(this, 20);
        //设置页面切换间隔
        mViewPager.setPageMargin(pageMargin);
        mViewPager.setCurrentItem(mPosition);
        //设置缩放效果
        mViewPager.setPageTransformer(true, new GalleryTransformer());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        });
    }

    protected void pageSelected(int position) {
        // Only badge items carry a message. For medal lists or an out-of-range position, the text
        // is left unchanged.
        if (mList != null && mList.size() > position) {
            UserBadge userBadge = mList.get(position);
            if (userBadge.getBadgeType() != null) {
                mMessageTv.setText(SAMessageHelper.getMessage(userBadge.getBadgeType()));
            }
        }
    }

    protected void toShare() {
        // The badge list takes priority. Nothing happens if mPosition is outside the chosen list.
        if (mList != null && mList.size() > mPosition) {
            SAShareActivity.redirectTo(this, mList.get(mPosition));
        } else if (mMedalList != null && mMedalList.size() > mPosition) {
            SAShareActivity.redirectMedalTo(this, mMedalList.get(mPosition));
        }
    }
}
