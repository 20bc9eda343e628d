/*
 * Binds each UserBadge to an adapter_user_achievement row, showing its badge type's image and Cn
 * value text, or blank views when the badge has no type.
 */
package com.bravalin.insaitjoy.modules.datainfo;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insaitjoyball.R;

/**
 * @描述: 绿茵名流数据列表Adapter
 */
public class SDComposeAdapter extends BaseQuickAdapter<UserBadge, BaseViewHolder> {
    public SDComposeAdapter() {
        super(R.layout.adapter_user_achievement);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBadge userBadge) {
        final ImageView iconAchievement = helper.getView(R.id.icon_achievement);
        final TextView nameAchievement = helper.getView(R.id.name_achievement);
        final BadgeType badgeType = userBadge.getBadgeType();
        // Rows are recycled, so the else branch must clear both views; without it a typeless badge
        // would show the icon and name left from an earlier row.
        if (badgeType != null) {
            badgeType.loadImage(iconAchievement,true);
            nameAchievement.setText(badgeType.getCnValue());
        } else {
            iconAchievement.setImageResource(0);
            nameAchievement.setText("");
        }
    }
}
