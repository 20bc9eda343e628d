/*
 * Renders a badge push item with three parts: the highlighted icon, a message from
 * SAMessageHelper, and a title. The title puts the badge name in 【】 and adds the helper's subtitle
 * on a second line. Everything is filled once from the constructor.
 */
package com.bravalin.insaitjoy.modules.achievement.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insaitjoy.modules.achievement.SAMessageHelper;
import com.bravalin.insaitjoyball.R;

public class SAPushLevelItemView extends LinearLayout {

    public SAPushLevelItemView(Context context, BadgeType item) {
        super(context);
        initData(item);
    }

    protected void initData(BadgeType item) {
        // The layout is inflated into this view, so the findViewById calls below search this
        // view's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_sa_push_experience, this, true);
        ImageView iconView = findViewById(R.id.icon_achievement);
        TextView titleView = findViewById(R.id.tv_title);
        TextView textView = findViewById(R.id.name_achievement);
        if (item != null) {
            iconView.setImageResource(item.highlightImgId);
            textView.setText(SAMessageHelper.getMessage(item));
            // For example, a badge named N with subtitle S produces the two-line title "【N】" then
            // "S".
            titleView.setText(String.format("【%s】\n%s", item.cnValue, SAMessageHelper.getSubTitle(item)));
        } else {
            iconView.setImageResource(0);
            textView.setText("");
            titleView.setText("");
        }
    }
}
