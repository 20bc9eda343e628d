/*
 * Binds UserBadge items into milestone cells. A badge with a timestamp shows its highlighted
 * image, and one without shows its plain image.
 */
package com.bravalin.insaitjoy.modules.achievement.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravalin.insait.model.user.BadgeGroupType;
import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insaitjoyball.R;

public class SAMilestoneAdapter extends BaseQuickAdapter<UserBadge, BaseViewHolder> {
    /**
     * Exposed only through getGroupType; the no-argument constructor leaves it null, and convert
     * never reads it.
     */
    protected BadgeGroupType groupType;

    public BadgeGroupType getGroupType() {
        return groupType;
    }

    public SAMilestoneAdapter(BadgeGroupType groupType) {
        super(R.layout.adapter_achi_milestone);
        this.groupType = groupType;
    }

    public SAMilestoneAdapter() {
        super(R.layout.adapter_achi_milestone);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBadge data) {
        ImageView imgSymbol = helper.getView(R.id.icon_achievement);
        TextView tvMilestone = helper.getView(R.id.name_achievement);

        BadgeType mBadgeType = data.getBadgeType();
        if (mBadgeType != null) {
            // 勋章
            if (data.getTimestamp() != 0) {
                // Any non-zero timestamp counts as earned here, whereas the share card goes by a
                // positive count.
                imgSymbol.setImageResource(mBadgeType.highlightImgId);
            } else {
                imgSymbol.setImageResource(mBadgeType.normalImgId);
            }

            tvMilestone.setText(mBadgeType.cnValue);
        } else {
            // Cells are reused, so a badge without a type clears the image and name rather than
            // keep the previous item's.
            imgSymbol.setImageResource(0);
            tvMilestone.setText("");
        }
    }

}
