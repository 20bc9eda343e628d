/*
 * Binds each UserBadge to a grid cell that shows the badge icon and its display name. A badge with
 * a nonzero timestamp is drawn with the earned flag set to true, and one with timestamp 0 with the
 * flag set to false. The optional group type lets a click handler tell which group the adapter
 * belongs to.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravalin.insait.model.user.BadgeGroupType;
import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insaitjoyball.R;

public class SAMilestoneAdapter extends BaseQuickAdapter<UserBadge, BaseViewHolder> {

    /**
     * Stays null when the no-argument constructor is used.
     */
    protected BadgeGroupType groupType;

    public SAMilestoneAdapter(BadgeGroupType groupType) {
        super(R.layout.adapter_achi_milestone);
        this.groupType = groupType;
    }

    public SAMilestoneAdapter() {
        super(R.layout.adapter_achi_milestone);
    }

    public BadgeGroupType getGroupType() {
        return groupType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserBadge badge) {
        ImageView icon = holder.getView(R.id.icon_achievement);
        TextView name = holder.getView(R.id.name_achievement);

        BadgeType badgeType = badge.getBadgeType();
        if (badgeType != null) {
            // A timestamp of 0 counts as not earned, so the same BadgeType can load its icon in
            // either state.
            if (badge.getTimestamp() != 0) {
                badgeType.loadImage(icon, true);
            } else {
                badgeType.loadImage(icon, false);
            }
            name.setText(badgeType.getCnValue());
        } else {
            // Resetting both views matters because holders are reused, and without it a cell could
            // keep the previous badge's icon and name.
            icon.setImageResource(0);
            name.setText("");
        }
    }
}
