/*
 * Binds UserBadge items into style cells: icon, name, level label and a progress bar scaled to
 * three levels.
 */
package com.bravalin.insaitjoy.modules.achievement.adapter;

import android.widget.ImageView;
import android.widget.TextView;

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
    protected void convert(BaseViewHolder helper, UserBadge data) {
        ImageView imgIcon = helper.getView(R.id.icon_achievement);
        TextView tvName = helper.getView(R.id.name_achievement);

        MyProgressBar progressBar = helper.getView(R.id.progress_bar);
        // Max and start side are set on every bind because holders are reused.
        progressBar.setMax(3.0f);
        progressBar.setStartLeft(true);

        TextView tvLevel = helper.getView(R.id.tv_level);
        BadgeType badgeType = data.getBadgeType();
        if (badgeType != null) {
            imgIcon.setImageResource(badgeType.highlightImgId);
            tvName.setText(badgeType.cnValue);
            // The index is the level: 2 shows "2级" and fills the bar to 2 of 3, while 0 shows no
            // label and an empty bar.
            if (badgeType.index == 0) {
                tvLevel.setText("");
            } else {
                tvLevel.setText(String.format("%d级", badgeType.index));
            }

            progressBar.setProcess(badgeType.index);
        } else {
            // A missing type blanks every view, the bar included, so a reused cell shows nothing
            // stale.
            imgIcon.setImageResource(0);
            tvName.setText("");
            tvLevel.setText("");
            progressBar.setProcess(0.0f);
        }
    }

}
