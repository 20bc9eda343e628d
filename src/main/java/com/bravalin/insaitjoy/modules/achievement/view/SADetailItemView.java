/*
 * Builds one badge detail row from a UserBadge, entirely in the constructor through initData. It
 * shows the badge name and picks the highlighted or normal icon depending on whether the count is
 * positive. For earned badges it adds a level or count suffix chosen by the badge's tab, and it
 * also shows a formatted date of when the badge was earned. The row is filled once; nothing here
 * rebinds it to another badge.
 */
package com.bravalin.insaitjoy.modules.achievement.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insaitjoy.modules.achievement.SATabType;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TimeUtil;

public class SADetailItemView extends LinearLayout{

    public SADetailItemView(Context context, UserBadge item) {
        super(context);
        initData(item);
    }

    /**
     * Inflates the layout into this view (attachToRoot true), so the lookups below search this
     * view's own children.
     */
    protected void initData(UserBadge item) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sa_detail, this, true);
        ImageView iconView = view.findViewById(R.id.icon_achievement);
        TextView textView = view.findViewById(R.id.name_achievement);
        TextView tvX = view.findViewById(R.id.tv_x);
        TextView tvCount = view.findViewById(R.id.tv_count);
        TextView tvTime = view.findViewById(R.id.tv_time);

        // 图标
        BadgeType badgeType = item.getBadgeType();
        // With no badge type the method stops right after inflation, so the name, icon, suffix and
        // time views keep whatever the layout defines.
        if (badgeType == null) {
            return;
        }
        textView.setText(badgeType.cnValue);
        if (item.getCount() > 0) {
            iconView.setImageResource(badgeType.highlightImgId);

            SATabType tabType = item.getBadgeType() != null ? item.getBadgeType().tabType : SATabType.MILESTONE;
            // STYLE badges show "<index>级" built from the badge type's index and hide tv_x. MOMENT
            // badges show tv_x next to the raw count. Every other tab hides both views.
            switch (tabType) {
                case STYLE:
                    tvX.setVisibility(View.GONE);
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText(String.format("%d级", badgeType.index));
                    break;
                case MOMENT:
                    tvX.setVisibility(View.VISIBLE);
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText(String.valueOf(item.getCount()));
                    break;
                default:
                    tvX.setVisibility(View.GONE);
                    tvCount.setVisibility(View.GONE);
                    break;
            }
        } else {
            // A count of zero or less counts as not earned: the normal image is shown and there is
            // no suffix.
            iconView.setImageResource(badgeType.normalImgId);
            tvX.setVisibility(View.GONE);
            tvCount.setVisibility(View.GONE);
        }

        // 时间
        if (badgeType.tabType != SATabType.ANNUAL_SUMMARY_2021 && item.getTimestamp() > 0) {
            tvTime.setText(String.format("%s获得", TimeUtil.formatByType(item.getTimestamp(), "yyyy-MM-dd")));
        } else {
            tvTime.setText("");
        }
    }
}
