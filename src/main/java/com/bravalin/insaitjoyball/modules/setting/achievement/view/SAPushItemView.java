/*
 * Inflates view_sa_push_item into itself as one page of the badge popup pager, showing the badge
 * image through loadImage with true and its getCnValue text; a null badge clears both the image
 * and the text.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insaitjoyball.R;

public class SAPushItemView extends LinearLayout{
    public SAPushItemView(Context context, BadgeType badgeType) {
        super(context);
        initData(badgeType);
    }
    protected void initData(BadgeType badgeType){
        LayoutInflater inflater =  LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.view_sa_push_item, this, true);
        ImageView iconImgView = rootView.findViewById(R.id.icon_achievement);
        TextView nameTv = rootView.findViewById(R.id.name_achievement);
        if(badgeType != null){
            badgeType.loadImage(iconImgView, true);
            nameTv.setText(badgeType.getCnValue());
        }else {
            // Resource id 0 clears any image the view held.
            iconImgView.setImageResource(0);
            nameTv.setText("");
        }
    }
}
