/*
 * Binds a ScheduleModel to a schedule list row: team logo and name, a banner chosen from the
 * schedule id, the schedule name, its start date with weekday, a status label and icon, and a
 * selection marker. The adapter inflates the layout from getResource, the constructor caches the
 * child views, and setData runs on every bind. Status comes from the StatusType enum rather than a
 * string, and only the start time is shown.
 */
package com.bravalin.insait.modules.activity.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.common.enums.StatusType;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.shinguard.model.ScheduleModel;

public class ScheduleItemHolder extends RecyclerView.ViewHolder {
    private ImageView typeImgV;
    private TextView nameTv;
    private TextView timeTv;

    private TextView mGroupNameTv;
    private SimpleDraweeView mAvatarSiv;

    private TextView stateTv;
    private ImageView stateImgV;
    private final View mSelectedTip;

    public ScheduleItemHolder(@NonNull View itemView) {
        super(itemView);

        typeImgV = itemView.findViewById(R.id.img_top);
        nameTv = itemView.findViewById(R.id.item_activity_name);
        timeTv = itemView.findViewById(R.id.item_activity_time);
        mAvatarSiv = itemView.findViewById(R.id.siv_team_icon);
        mGroupNameTv = itemView.findViewById(R.id.tv_team_name);
        stateTv = itemView.findViewById(R.id.item_activity_state);
        stateImgV = itemView.findViewById(R.id.item_activity_state_img);
        mSelectedTip = itemView.findViewById(R.id.view_select);
    }

    public static int getResource() {
        return R.layout.item_schedule;
    }

    public void setData(Context context, ScheduleModel scheduleModel, boolean selected) {
        if (scheduleModel != null) {
            // The logo address goes through the app proxy's getProxyUrl before it is handed to the
            // Fresco view, which loads the image itself.
            mAvatarSiv.setImageURI(BaseApp.getProxy().getProxyUrl(scheduleModel.getGroupLogo()));
            mGroupNameTv.setText(scheduleModel.getGroupName());

            // Same three-way banner choice as the activity rows: schedule id 5 gives 2 and
            // bg_daily_record_shin. A negative id matches no case and keeps the old image.
            int currPos = scheduleModel.getScheduleId() % 3; // 伪随机
            switch (currPos) {
                case 0:
                    typeImgV.setImageResource(R.drawable.bg_daily_records);
                    break;
                case 1:
                    typeImgV.setImageResource(R.drawable.bg_home_shin_data);
                    break;
                case 2:
                    typeImgV.setImageResource(R.drawable.bg_daily_record_shin);
                    break;
            }

            nameTv.setText(scheduleModel.getScheduleName());
            // The date part comes from the start time alone: the yyyy-MM-dd date followed by the
            // weekday that TimeUtil.getDayOfWeek returns for that same time.
            String date = String.format("%s %s", TimeUtil.formatByType(scheduleModel.getStartTime(), "yyyy-MM-dd"),
                    TimeUtil.getDayOfWeek(scheduleModel.getStartTime()));

            String time = String.format("%s %s", context.getString(R.string.title_activity_time), date);
            timeTv.setText(time);
            int stateRes = R.string.tip_activity_starting;
            int imgRes = R.drawable.ic_activity_state_ready;
            // Uses enum identity comparison. Any status other than NOT_START and ENDED, including
            // null, falls through to the starting label and ready icon.
            if (scheduleModel.getStatusType() == StatusType.NOT_START) {
                // 未开始
                stateRes = R.string.tip_activity_not_start;
                imgRes = R.drawable.ic_activity_state_normal;
            } else if (scheduleModel.getStatusType() == StatusType.ENDED) {
                // 结束
                stateRes = R.string.tip_activity_end;
                imgRes = R.drawable.ic_activity_state_end;
            }
            stateTv.setText(stateRes);
            stateImgV.setImageResource(imgRes);

            // A null model skips this step too, so the marker keeps the state left by the previous
            // bind.
            mSelectedTip.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }
}
