/*
 * Inflates view_sa_push_experience into itself as one popup page for a badge, showing its image, a
 * message from SAMessageHelper and a two-line title. A null badge blanks the image and all texts.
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
import com.bravalin.insaitjoyball.modules.setting.achievement.SAMessageHelper;

public class SAPushLevelItemView  extends LinearLayout{

    public SAPushLevelItemView(Context context, BadgeType badgeType) {
        super(context);
        initData(badgeType);
    }
    protected void initData(BadgeType badgeType){
        LayoutInflater inflater =  LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.view_sa_push_experience, this, true);
        ImageView iconImgView = rootView.findViewById(R.id.iconImgView);
        TextView titleTv = rootView.findViewById(R.id.titleTv);
        TextView messageTv = rootView.findViewById(R.id.messageTv);
        if(badgeType != null){
            badgeType.loadImage(iconImgView, true);
            messageTv.setText(SAMessageHelper.getMessage(badgeType));
            // The title is the badge's getCnValue in 【】 brackets, a newline, then the helper's
            // subtitle: value X and subtitle Y give "【X】" above "Y".
            titleTv.setText(String.format("【%s】\n%s",badgeType.getCnValue(), SAMessageHelper.getSubTitle(badgeType)));
        }else {
            iconImgView.setImageResource(0);
            messageTv.setText("");
            titleTv.setText("");
        }
    }
}
