/*
 * Binds an activity record to a shin-guard list row, filling in the name, time range, a banner
 * picked from the record id, the status label and icon, and a selection marker. The adapter
 * inflates the layout from getResource, and the constructor finds the child views once. setData
 * runs on each bind and is told whether this row is the selected one.
 */
package com.bravalin.insait.modules.activity.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.modules.activity.entity.ActivityModel;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TimeUtil;

public class ActivityShinguardHolder extends RecyclerView.ViewHolder {

    private final ImageView topImgV;
    private final TextView nameTv;
    private final TextView timeTv;
    private final TextView stateTv;
    private final ImageView stateImgV;
    private final View mSelectedTip;

    public ActivityShinguardHolder(@NonNull View itemView) {
        super(itemView);

        topImgV =itemView.findViewById(R.id.img_top);
        nameTv = itemView.findViewById(R.id.item_activity_name);
        timeTv = itemView.findViewById(R.id.item_activity_time);
        stateTv = itemView.findViewById(R.id.item_activity_state);
        stateImgV = itemView.findViewById(R.id.item_activity_state_img);
        mSelectedTip = itemView.findViewById(R.id.view_select);
    }

    public static int getResource() {
        return R.layout.item_activity_shinguard;
    }

    /**
     * A null model leaves every view as it was after the previous bind, including the selection
     * marker.
     */
    public void setData(Context context, ActivityModel acitityModel, boolean selected) {
        if (acitityModel != null) {
            nameTv.setText(acitityModel.name);
            String beginTime = TimeUtil.formatByType(acitityModel.beginTime, "yyyy/MM/dd HH:mm");
            String endTime = TimeUtil.formatByType(acitityModel.endTime, "yyyy/MM/dd HH:mm");
            String time = String.format("%s %s - %s", context.getString(R.string.title_activity_time), beginTime, endTime);
            timeTv.setText(time);

            // The remainder spreads banners over three images: id 7 gives 1 and bg_home_shin_data,
            // and id 9 gives 0 and bg_daily_records. A negative id yields a negative remainder
            // that matches no case, so the banner keeps its previous image.
            int currPos = acitityModel.id % 3; // 伪随机
            switch (currPos) {
                case 0:
                    topImgV.setImageResource(R.drawable.bg_daily_records);
                    break;
                case 1:
                    topImgV.setImageResource(R.drawable.bg_home_shin_data);
                    break;
                case 2:
                    topImgV.setImageResource(R.drawable.bg_daily_record_shin);
                    break;
            }
            int stateRes = R.string.tip_activity_starting;
            int imgRes = R.drawable.ic_activity_state_ready;
            // Only the exact strings NOT_START and ENDED replace the default starting label and
            // ready icon.
            if (acitityModel.status.equals("NOT_START")) {
                // 未开始
                stateRes = R.string.tip_activity_not_start;
                imgRes = R.drawable.ic_activity_state_normal;
            } else if (acitityModel.status.equals("ENDED")) {
                // 结束
                stateRes = R.string.tip_activity_end;
                imgRes = R.drawable.ic_activity_state_end;
            }
            stateTv.setText(stateRes);
            stateImgV.setImageResource(imgRes);

            // GONE rather than INVISIBLE takes the marker out of the layout on unselected rows.
            mSelectedTip.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }
}
