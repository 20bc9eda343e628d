/*
 * Binds one training-activity record to a list row. The adapter inflates the layout named by
 * getResource, and the constructor looks up the child views once. On each bind, setData copies the
 * model's training type, time type, name, time range and status into those views.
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
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.utils.TimeUtil;

public class ActivityFootballHolder extends RecyclerView.ViewHolder {

    private TextView titleTv;
    private TextView detailTv;
    private ImageView typeImgV;
    private TextView timeTypeTv;
    private TextView nameTv;
    private TextView timeTv;
    private TextView stateTv;
    private ImageView stateImgV;

    public ActivityFootballHolder(@NonNull View itemView) {
        super(itemView);

        titleTv = itemView.findViewById(R.id.item_activity_title);
        detailTv = itemView.findViewById(R.id.item_activity_detail);
        typeImgV = itemView.findViewById(R.id.item_activity_type_img);
        timeTypeTv = itemView.findViewById(R.id.item_activity_time_type);
        nameTv = itemView.findViewById(R.id.item_activity_name);
        timeTv = itemView.findViewById(R.id.item_activity_time);
        stateTv = itemView.findViewById(R.id.item_activity_state);
        stateImgV = itemView.findViewById(R.id.item_activity_state_img);
    }

    /**
     * Static so the adapter can inflate the row layout before any holder exists. The view given to
     * the constructor must come from this layout, or the lookups find nothing.
     */
    public static int getResource() {
        return R.layout.item_activity;
    }

    /**
     * Does nothing when the model is null, so a recycled row keeps the texts and images of the
     * item it showed before. The training type supplies both the title label and the icon.
     */
    public void setData(Context context, ActivityModel acitityModel) {
        if (acitityModel != null) {
            ETrainType type = acitityModel.getTrainType();
            titleTv.setText(type.labelRes);
            typeImgV.setImageResource(type.imgRes);
            timeTypeTv.setText(acitityModel.getTimeType().typeStringWithSecond());
            nameTv.setText(acitityModel.name);
            // Both ends use the same pattern, so the row reads as the activity-time label, then
            // the start as year/month/day hour:minute, a dash, and the end in the same form.
            String beginTime = TimeUtil.formatByType(acitityModel.beginTime, "yyyy/MM/dd HH:mm");
            String endTime = TimeUtil.formatByType(acitityModel.endTime, "yyyy/MM/dd HH:mm");
            String time = String.format("%s %s - %s", context.getString(R.string.title_activity_time), beginTime, endTime);
            timeTv.setText(time);
            // These defaults cover every status other than NOT_START and ENDED. A status of
            // "ENDED" takes the second branch and shows tip_activity_end with
            // ic_activity_state_end, while any other string keeps the starting label and ready
            // icon.
            int stateRes = R.string.tip_activity_starting;
            int imgRes = R.drawable.ic_activity_state_ready;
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

        }
    }
}
