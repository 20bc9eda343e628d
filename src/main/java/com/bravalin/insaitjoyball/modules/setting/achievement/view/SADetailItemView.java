/*
 * Builds one row of the achievement detail list from either a goods model or a user badge,
 * inflating view_sa_detail into itself and filling the icon, name, an optional count and the date
 * earned. Goods rows never show the count, while badge rows show it only for earned badges, in a
 * form chosen by the badge's tab type. The date reads as "yyyy-MM-dd" followed by 获得, and it is
 * left blank when no positive time is known.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.sa.SaPlayerGoodsModel;
import com.bravalin.insaitjoyball.modules.setting.achievement.SATabType;
import com.bravalin.insaitjoyball.utils.TimeUtil;

public class SADetailItemView extends LinearLayout{
    public SADetailItemView(Context context, UserBadge userBadge) {
        super(context);
        initData(userBadge);
    }

    public SADetailItemView(Context context, SaPlayerGoodsModel userBadge) {
        super(context);
        initMedal(userBadge);
    }

    /**
     * Goods path: Glide loads the icon through the app proxy, crops it to a circle and caches it
     * on disk, showing icon_place while loading and on error.
     */
    protected void initMedal(SaPlayerGoodsModel model){
        LayoutInflater inflater =  LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.view_sa_detail, this, true);
        ImageView iconImgView = rootView.findViewById(R.id.icon_achievement);
        TextView nameTv = rootView.findViewById(R.id.name_achievement);
        TextView tvX = rootView.findViewById(R.id.tv_x);
        TextView tvCount = rootView.findViewById(R.id.tv_count);
        TextView tvTime = rootView.findViewById(R.id.tv_time);
        tvX.setVisibility(GONE);
        tvCount.setVisibility(GONE);
        // The first detail URL is used only when the list has more than one entry: "a.png,b.png"
        // gives "a.png", while a single entry keeps the icon URL.
        String[] detailUrls = model.getDetailUrl().split(",");
        String url = model.getIconUrl();
        if(detailUrls.length >1){
            url =  detailUrls[0];
        }

        Glide.with(this).load(BaseApp.getProxy().getProxyUrl(url))
                .placeholder(R.drawable.icon_place)
                .error(R.drawable.icon_place)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(iconImgView);

        nameTv.setText(model.getGoodsName());
        if(model.getReceivedTime() > 0){
            tvTime.setText(String.format("%s获得",TimeUtil.formatByType(model.getReceivedTime(), "yyyy-MM-dd")));
        }else {
            tvTime.setText("");
        }

    }
    protected void initData(UserBadge userBadge){
        LayoutInflater inflater =  LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.view_sa_detail, this, true);
        ImageView iconImgView = rootView.findViewById(R.id.icon_achievement);
        TextView nameTv = rootView.findViewById(R.id.name_achievement);
        TextView tvX = rootView.findViewById(R.id.tv_x);
        TextView tvCount = rootView.findViewById(R.id.tv_count);
        TextView tvTime = rootView.findViewById(R.id.tv_time);
        BadgeType badgeType = userBadge.getBadgeType();
        // Without a badge type the method returns right after inflating, so the row keeps the
        // texts and image the layout defines.
        if(badgeType == null){
            return;
        }
        nameTv.setText(badgeType.getCnValue());
        // A positive count marks the badge as earned: loadImage gets true here and false below,
        // and only earned badges can show the count views.
        if(userBadge.getCount() > 0){
            badgeType.loadImage(iconImgView, true);
            SATabType tabType = SATabType.MILESTONE;
            if(userBadge.getBadgeType() != null) {
                tabType = userBadge.getBadgeType().getTabType();
            }
            // STYLE shows the level as the index plus 级 (index 3 gives "3级"). MOMENT shows tvX and
            // the raw count. Any other tab hides both.
            switch (tabType){
                case STYLE:
                    tvX.setVisibility(GONE);
                    tvCount.setVisibility(VISIBLE);
                    tvCount.setText(String.format("%d级",badgeType.getIndex()));
                    break;
                case MOMENT:
                    tvX.setVisibility(VISIBLE);
                    tvCount.setVisibility(VISIBLE);
                    tvCount.setText(String.valueOf(userBadge.getCount()));
                    break;
                default:
                    tvX.setVisibility(GONE);
                    tvCount.setVisibility(GONE);
                    break;
            }

        }else {
            badgeType.loadImage(iconImgView, false);
            tvX.setVisibility(GONE);
            tvCount.setVisibility(GONE);
        }
        // Badges of the ANNUAL_SUMMARY_2021 tab never show a date, even when a timestamp is set.
        if(badgeType.getTabType() != SATabType.ANNUAL_SUMMARY_2021 && userBadge.getTimestamp() > 0){
            tvTime.setText(String.format("%s获得",TimeUtil.formatByType(userBadge.getTimestamp(), "yyyy-MM-dd")));
        }else {
            tvTime.setText("");
        }
    }
}
