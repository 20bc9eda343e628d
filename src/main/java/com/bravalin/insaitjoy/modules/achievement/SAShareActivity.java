/*
 * Shows a shareable card for one badge, which redirectTo packs into the launching intent as a
 * Parcelable. onCreate reads the badge back and picks the experience-level layout or the general
 * one. Only then does it fill the badge block, the current user's avatar and name, and the
 * title-bar buttons, because each of these looks up views in the chosen layout.
 * getScreenShotBitmap overrides the base hook and captures mContainerView into the inherited
 * saveBitmap field.
 */
package com.bravalin.insaitjoy.modules.achievement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravalin.insait.model.user.BadgeGroupType;
import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.BaseShareActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.ShotUtil;
import com.bravalin.insaitjoyball.utils.TimeUtil;

public class SAShareActivity extends BaseShareActivity {
    /**
     * Card captured as the share image; it is assigned at the end of onCreate, so it is null
     * before then.
     */
    protected CardView mContainerView;

    private static final String EXTRA_DATA = "EXTRA_DATA";

    /**
     * The badge travels under EXTRA_DATA, so UserBadge must stay Parcelable for this route to
     * work.
     */
    public static void redirectTo(Context context, UserBadge badge) {
        Intent intent = new Intent(context, SAShareActivity.class);
        intent.putExtra(EXTRA_DATA, badge);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields null; the screen still opens with the general layout and user
        // info, and the badge block keeps its layout defaults.
        UserBadge userBadge = getIntent().getParcelableExtra(EXTRA_DATA);
        if (userBadge != null) {
            BadgeType badgeType = userBadge.getBadgeType();
            // The layout must be set before any findViewById below, since showDataView,
            // showUserInfo and init all read view ids from it.
            if (badgeType != null && badgeType.groupType == BadgeGroupType.EXPERIENCE_LEVEL) {
                setContentView(R.layout.activity_sa_share_level);
            }else{
                setContentView(R.layout.activity_sa_share);
            }
        }else{
            setContentView(R.layout.activity_sa_share);
        }

        // 来源
        setShareSource(BaseShareActivity.ShareSource.BADGE);

        if (userBadge != null) {
            showDataView(userBadge);
        }

        showUserInfo();

        init();

        mContainerView = findViewById(R.id.card_view);
    }

    private void init() {
        TextView tview = findViewById(R.id.tv_common_titlebar_title);
        tview.setText(R.string.title_share);

        findViewById(R.id.img_common_titlebar_back).setOnClickListener(v -> finish());

        findViewById(R.id.linear_btn_save).setOnClickListener(v -> screenshot());

        findViewById(R.id.linear_btn_share).setOnClickListener(v -> onClickShareBtn());
    }

    private void showUserInfo() {
        ImageView imgAvatar = (ImageView) findViewById(R.id.siv_share_user_icon);
        TextView tvName = (TextView) findViewById(R.id.tv_share_user_name);

        UserInfo userInfo = BaseApp.getInstance().getUserInfo();
        String avatarPath = userInfo.getAvatar();
        // Falls back to the bundled avatar when either the stored path or its proxied URL is
        // empty; Glide shows that same image while loading.
        if (!TextUtils.isEmpty(avatarPath) && !TextUtils.isEmpty(BaseApp.getProxy().getProxyUrl(avatarPath))) {
            Glide.with(SAShareActivity.this)
                    .load(BaseApp.getProxy().getProxyUrl(avatarPath))
                    .placeholder(R.mipmap.avatar_r)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .into(imgAvatar);
        } else {
            imgAvatar.setImageResource(R.mipmap.avatar_r);
        }

        tvName.setText(userInfo.getName());
    }

    /**
     * Fills the block inside view_data; a badge with no type leaves every view untouched.
     */
    private void showDataView(UserBadge mUserBadge) {
        View dataLayout = findViewById(R.id.view_data);

        ImageView imgSymbol = dataLayout.findViewById(R.id.icon_achievement);
        TextView tvMilestone = dataLayout.findViewById(R.id.name_achievement);
        TextView tvX = dataLayout.findViewById(R.id.tv_x);
        TextView tvCounts = dataLayout.findViewById(R.id.tv_count);
        TextView tvGetTime = dataLayout.findViewById(R.id.tv_time);

        BadgeType mBadgeType = mUserBadge.getBadgeType();
        if (mBadgeType == null) {
            return;
        }
        // Level badges show the title and subtitle on two lines, always the highlighted image, and
        // a message in place of the date, then return.
        if (mBadgeType.groupType == BadgeGroupType.EXPERIENCE_LEVEL){
            tvMilestone.setText(String.format("【%s】\n%s", mBadgeType.cnValue, SAMessageHelper.getSubTitle(mBadgeType)));
            imgSymbol.setImageResource(mBadgeType.highlightImgId);
            tvGetTime.setText(SAMessageHelper.getMessage(mBadgeType));
            return;
        }

        tvMilestone.setText(mBadgeType.cnValue);
        // A positive count shows the highlighted image, and the tab type decides the rest. A style
        // badge at index 3 reads "3级", a moment badge with count 5 shows the x marker and "5", and
        // other tabs hide both.
        if (mUserBadge.getCount() > 0) {
            imgSymbol.setImageResource(mBadgeType.highlightImgId);

            SATabType tabType = mUserBadge.getBadgeType() != null ?
                    mUserBadge.getBadgeType().tabType : SATabType.MILESTONE;
            switch (tabType) {
                case STYLE:
                    tvX.setVisibility(View.GONE);
                    tvCounts.setVisibility(View.VISIBLE);
                    tvCounts.setText(String.format("%d级", mBadgeType.index));
                    break;
                case MOMENT:
                    tvX.setVisibility(View.VISIBLE);
                    tvCounts.setVisibility(View.VISIBLE);
                    tvCounts.setText(String.valueOf(mUserBadge.getCount()));
                    break;
                default:
                    tvX.setVisibility(View.GONE);
                    tvCounts.setVisibility(View.GONE);
                    break;
            }
        } else {
            imgSymbol.setImageResource(mBadgeType.normalImgId);
            tvX.setVisibility(View.GONE);
            tvCounts.setVisibility(View.GONE);
        }

        // The date line is blank for the 2021 annual summary tab or a timestamp of 0; otherwise it
        // shows the yyyy-MM-dd date followed by the earned suffix.
        if (mBadgeType.tabType != SATabType.ANNUAL_SUMMARY_2021 && mUserBadge.getTimestamp() > 0L) {
            tvGetTime.setText(String.format("%s获得", TimeUtil.formatByType(mUserBadge.getTimestamp(), "yyyy-MM-dd")));
        } else {
            tvGetTime.setText("");
        }
    }

    @Override
    protected void getScreenShotBitmap() {
        // Recycles the previous capture first, so only one bitmap is held at a time.
        if (saveBitmap != null && !saveBitmap.isRecycled()) {
            saveBitmap.recycle();
            saveBitmap = null;
        }
        // Corners are squared for the capture, which runs 100 ms later so the card has redrawn.
        // The 8 dp radius returns at 200 ms, after the capture; saveBitmap stays null in between.
        mContainerView.setRadius(0);
        mHandler.postDelayed(() -> {
            saveBitmap = ShotUtil.getViewBp(mContainerView);
        }, 100);

        mHandler.postDelayed(() -> {
            mContainerView.setRadius(DeviceUtil.dp2px(8.0f));
        }, 200);
    }
}
