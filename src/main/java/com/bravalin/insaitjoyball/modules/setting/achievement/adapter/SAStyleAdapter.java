/*
 * Binds each UserBadge to a cell that shows an icon, a name, a level label and a progress bar. The
 * badge type's index is used both as the level number and as the bar's progress out of a maximum
 * of 3.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.MyProgressBar;

public class SAStyleAdapter extends BaseQuickAdapter<UserBadge, BaseViewHolder> {

    public SAStyleAdapter() {
        super(R.layout.adapter_achi_style);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserBadge badge) {
        ImageView ivIcon = holder.getView(R.id.icon_achievement);
        TextView tvName = holder.getView(R.id.name_achievement);
        MyProgressBar progressBar = holder.getView(R.id.progress_bar);
        // The bar settings are applied on every bind, so a reused holder always starts with max 3.
        progressBar.setMax(3.f);
        progressBar.setStartLeft(true);
        TextView tvLevel = holder.getView(R.id.tv_level);

        BadgeType badgeType = badge.getBadgeType();
        if (badgeType != null) {
            // Unlike the milestone adapter, the icon is always loaded with the flag set to true,
            // whatever the timestamp.
            badgeType.loadImage(ivIcon, true);
            tvName.setText(badgeType.getCnValue());
            // Index 0 shows no level text, while index 2 shows the formatted label "2级" with the
            // bar at 2 of 3.
            if (badgeType.getIndex() == 0) {
                tvLevel.setText("");
            } else {
                tvLevel.setText(String.format("%d级", badgeType.getIndex()));
            }
            progressBar.setProcess(badgeType.getIndex());
        } else {
            // Clears every field so that a reused holder does not keep the previous badge's level
            // or progress.
            ivIcon.setImageResource(0);
            tvName.setText("");
            tvLevel.setText("");
            progressBar.setProcess(0);
        }
    }

}
