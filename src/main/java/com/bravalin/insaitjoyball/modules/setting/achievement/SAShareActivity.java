/*
 * Builds a shareable card for a single badge or medal and captures it as a bitmap for the
 * inherited save and share actions. The launchers put either a UserBadge or a SaPlayerGoodsModel
 * in the intent. onCreate picks the layout from the badge group, fills the card from whichever
 * extra is present, adds the current user's avatar and name, and wires the title bar.
 * getScreenShotBitmap overrides the base class to snapshot the card after briefly removing its
 * rounded corners.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravalin.insait.model.user.BadgeGroupType;
import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.BaseShareActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.sa.SaPlayerGoodsModel;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.ShotUtil;
import com.bravalin.insaitjoyball.utils.TimeUtil;

public class SAShareActivity extends BaseShareActivity {

    private static final String EXTRA_DATA = "EXTRA_DATA";
    private static final String EXTRA_MEDAL_DATA = "EXTRA_MEDAL_DATA";

    protected CardView mContainerView;

    public static void redirectTo(Context context, UserBadge userBadge) {
        Intent intent = new Intent(context, SAShareActivity.class);
        intent.putExtra(EXTRA_DATA, userBadge);
        context.startActivity(intent);
    }

    public static void redirectMedalTo(Context context, SaPlayerGoodsModel model) {
        Intent intent = new Intent(context, SAShareActivity.class);
        intent.putExtra(EXTRA_MEDAL_DATA, model);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserBadge badge = getIntent().getParcelableExtra(EXTRA_DATA);
        // Experience-level badges get their own layout. Other badges, missing types and medal
        // launches use the standard one, and both layouts are read through the same view ids
        // below.
        if (badge != null && badge.getBadgeType() != null) {
            if (badge.getBadgeType().getGroupType() == BadgeGroupType.EXPERIENCE_LEVEL) {
                setContentView(R.layout.activity_sa_share_level);
            } else {
                setContentView(R.layout.activity_sa_share);
            }
        } else {
            setContentView(R.layout.activity_sa_share);
        }

        configStationBar(findViewById(R.id.titlebar));
        setShareSource(ShareSource.BADGE);

        if (badge != null) {
            showDataView(badge);
        }
        // Each launcher sets only one of the two extras, so at most one of showDataView and
        // showMedalView fills the card.
        SaPlayerGoodsModel medalModel = getIntent().getParcelableExtra(EXTRA_MEDAL_DATA);
        if (medalModel != null) {
            showMedalView(medalModel);
        }
        showUserInfo();

        init();

        // Looked up after the content is filled; getScreenShotBitmap depends on this field being
        // set.
        mContainerView = findViewById(R.id.card_view);
    }

    private void init() {
        TextView commonTitleTv = findViewById(R.id.tv_common_title);
        commonTitleTv.setText(R.string.title_share);
        findViewById(R.id.img_common_back).setOnClickListener(v -> finish());
        findViewById(R.id.linear_btn_save).setOnClickListener(v -> onClickSaveBtn());
        findViewById(R.id.linear_btn_share).setOnClickListener(v -> onClickShareBtn());
    }

    private void showUserInfo() {
        ImageView headIv = findViewById(R.id.siv_share_user_icon);
        TextView nameTv = findViewById(R.id.tv_share_user_name);

        UserInfo userInfo = BaseApp.getInstance().getUserInfo();
        String iconUrl = userInfo.getAvatar();
        // Both the raw avatar URL and its proxied form must be non-empty. Otherwise the default
        // avatar is shown without any network load.
        if (!TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(BaseApp.getProxy().getProxyUrl(iconUrl))) {
            Glide.with(this)
                    .load(BaseApp.getProxy().getProxyUrl(iconUrl))
                    .placeholder(R.drawable.ic_avatar_b)
                    .error(R.drawable.ic_avatar_b)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .into(headIv);
        } else {
            headIv.setImageResource(R.drawable.ic_avatar_b);
        }

        nameTv.setText(userInfo.getName());
    }

    private void showDataView(UserBadge badge) {
        View dataView = findViewById(R.id.view_data);
        ImageView iconIv = dataView.findViewById(R.id.icon_achievement);
        TextView nameTv = dataView.findViewById(R.id.name_achievement);
        TextView xTv = dataView.findViewById(R.id.tv_x);
        TextView countTv = dataView.findViewById(R.id.tv_count);
        TextView dateTv = dataView.findViewById(R.id.tv_time);

        BadgeType badgeType = badge.getBadgeType();
        if (badgeType == null) {
            return;
        }
        // Level badges put the name and subtitle into one text and the message into the date
        // field, and skip the count and date logic below.
        if (badgeType.getGroupType() == BadgeGroupType.EXPERIENCE_LEVEL) {
            nameTv.setText(String.format("【%s】\n%s", badgeType.getCnValue(), SAMessageHelper.getSubTitle(badgeType)));
            badgeType.loadImage(iconIv, true);
            dateTv.setText(SAMessageHelper.getMessage(badgeType));
            return;
        }

        nameTv.setText(badgeType.getCnValue());
        int imageRes = 0;
        String imageUrl = "";
        // A positive count means the badge is earned, which selects the earned artwork. Otherwise
        // the unearned artwork is used and no count is shown.
        if (badge.getCount() > 0) {
            imageRes = badgeType.getImageResId(true);
            // A resource id of 0 means there is no bundled image, so the image is loaded through
            // the proxy from the badge's URL instead.
            if (imageRes == 0) {
                imageUrl = badgeType.getHttpImageUrl(true);
            }
            SATabType tabType = badge.getBadgeType() != null ? badge.getBadgeType().getTabType() : SATabType.MILESTONE;
            // STYLE badges show their level from the type index, so index 3 gives 3级. MOMENT
            // badges show tv_x and the earned count, such as 5. All other tabs show neither.
            switch (tabType) {
                case STYLE:
                    xTv.setVisibility(View.GONE);
                    countTv.setVisibility(View.VISIBLE);
                    countTv.setText(String.format("%d级", badgeType.getIndex()));
                    break;
                case MOMENT:
                    xTv.setVisibility(View.VISIBLE);
                    countTv.setVisibility(View.VISIBLE);
                    countTv.setText(String.valueOf(badge.getCount()));
                    break;
                default:
                    xTv.setVisibility(View.GONE);
                    countTv.setVisibility(View.GONE);
                    break;
            }
        } else {
            imageRes = badgeType.getImageResId(false);
            if (imageRes == 0) {
                imageUrl = badgeType.getHttpImageUrl(false);
            }
            xTv.setVisibility(View.GONE);
            countTv.setVisibility(View.GONE);
        }

        if (imageRes != 0) {
            Glide.with(this)
                    .load(imageRes)
                    .placeholder(R.drawable.icon_place)
                    .error(R.drawable.icon_place)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iconIv);
        } else {
            Glide.with(this)
                    .load(BaseApp.getProxy().getProxyUrl(imageUrl))
                    .placeholder(R.drawable.icon_place)
                    .error(R.drawable.icon_place)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iconIv);
        }

        // The annual summary, and badges without a positive timestamp, show no date. Otherwise the
        // date is formatted as yyyy-MM-dd, followed by 获得.
        if (badgeType.getTabType() == SATabType.ANNUAL_SUMMARY_2021 || badge.getTimestamp() <= 0) {
            dateTv.setText("");
        } else {
            dateTv.setText(String.format("%s获得", TimeUtil.formatByType(badge.getTimestamp(), "yyyy-MM-dd")));
        }
    }

    private void showMedalView(SaPlayerGoodsModel model) {
        View dataView = findViewById(R.id.view_data);
        ImageView iconIv = dataView.findViewById(R.id.icon_achievement);
        TextView nameTv = dataView.findViewById(R.id.name_achievement);
        TextView xTv = dataView.findViewById(R.id.tv_x);
        TextView countTv = dataView.findViewById(R.id.tv_count);
        TextView dateTv = dataView.findViewById(R.id.tv_time);

        xTv.setVisibility(View.GONE);
        countTv.setVisibility(View.GONE);

        // getDetailUrl must be non-null. When it holds several comma-separated URLs, the first one
        // replaces the icon URL: "a,b" yields a, while a single entry keeps getIconUrl().
        String[] medalArray = model.getDetailUrl().split(",");
        String url = model.getIconUrl();
        if (medalArray.length > 1) {
            url = medalArray[0];
        }
        Glide.with(this)
                .load(BaseApp.getProxy().getProxyUrl(url))
                .placeholder(R.drawable.icon_place)
                .error(R.drawable.icon_place)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(iconIv);

        nameTv.setText(model.getGoodsName());

        if (model.getReceivedTime() > 0) {
            dateTv.setText(String.format("%s获得", TimeUtil.formatByType(model.getReceivedTime(), "yyyy-MM-dd")));
        } else {
            dateTv.setText("");
        }
    }

    @Override
    protected void getScreenShotBitmap() {
        // Recycles any earlier capture so that repeated saves or shares do not keep old bitmaps.
        if (saveBitmap != null && !saveBitmap.isRecycled()) {
            saveBitmap.recycle();
            saveBitmap = null;
        }
        // Corners are squared, the capture runs at 100 ms and the 8 dp radius returns at 200 ms,
        // so the snapshot is taken before the radius comes back. saveBitmap stays null until the
        // first delay has passed.
        mContainerView.setRadius(0);
        mHandler.postDelayed(() -> saveBitmap = ShotUtil.getViewBp(mContainerView), 100);
        mHandler.postDelayed(() -> mContainerView.setRadius(DeviceUtil.dp2px(8)), 200);
    }
}
