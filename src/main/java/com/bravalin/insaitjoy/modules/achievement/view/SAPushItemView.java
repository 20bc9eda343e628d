/*
 * Renders one badge for a push list as its highlighted icon plus its display name, built once in
 * the constructor from a BadgeType.
 */
package com.bravalin.insaitjoy.modules.achievement.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insaitjoyball.R;

public class SAPushItemView extends LinearLayout {

    public SAPushItemView(Context context, BadgeType item) {
        super(context);
        initData(item);
    }

    protected void initData(BadgeType item) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sa_push_item, this, true);
        ImageView iconView = view.findViewById(R.id.icon_achievement);
        TextView textView = view.findViewById(R.id.name_achievement);
        // A null badge clears the icon (resource 0) and the name instead of failing, so the row
        // still inflates and shows empty.
        if (item != null) {
            iconView.setImageResource(item.highlightImgId);
            textView.setText(item.cnValue);
        } else {
            iconView.setImageResource(0);
            textView.setText("");
        }
    }

}
