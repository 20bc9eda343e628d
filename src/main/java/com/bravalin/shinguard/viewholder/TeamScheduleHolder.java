/*
 * Binds one schedule entry to a RecyclerView row: the constructor looks up and caches the row's
 * child views once, getResource supplies the layout they must come from, and setData fills them
 * from a ScheduleModel on each bind. Because rows are recycled, every field setData touches is
 * either set or hidden explicitly so values from an earlier item do not remain.
 */
package com.bravalin.shinguard.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.shinguard.model.ScheduleModel;

public class TeamScheduleHolder extends RecyclerView.ViewHolder{

    private final ImageView typeImgV;
    private final TextView nameTv;
    private final TextView timeTv;
    private final SimpleDraweeView mAvatarSiv;
    private final TextView mGroupNameTv;
    private final TextView stateTv;
    private final View mSelectedTip;
    private final View addressLayout;
    private final TextView addressTv;
    private final SimpleDraweeView creatorIconImgV;
    private final TextView creatorNameTv;

    public TeamScheduleHolder(View view){
        super(view);
        typeImgV = view.findViewById(R.id.img_logo);
        nameTv = view.findViewById(R.id.tv_schedule_name);
        timeTv = view.findViewById(R.id.tv_schedule_time);

        mAvatarSiv = view.findViewById(R.id.img_avatar);

        mGroupNameTv = view.findViewById(R.id.tv_team_name);

        stateTv = view.findViewById(R.id.item_activity_state);

        addressLayout = view.findViewById(R.id.addressLayout);
        addressTv = view.findViewById(R.id.locationTv);

        mSelectedTip = view.findViewById(R.id.view_select);

        creatorIconImgV = view.findViewById(R.id.creatorIconImgV);
        creatorNameTv = view.findViewById(R.id.creatorNameTv);
    }

    /**
     * Layout the adapter should inflate for this holder; the constructor expects every id it looks
     * up to exist in it, otherwise findViewById returns null and setData fails.
     */
    public static int getResource() {
        return R.layout.item_team_schedule;
    }

    /**
     * A null model returns without touching any view, so a recycled row keeps whatever the
     * previous bind showed.
     */
    public void setData(Context context, ScheduleModel model, boolean isSelect) {
        if (null != model) {

            // Avatar and group logo URLs are passed through the app proxy before the Drawee views
            // load them.
            creatorIconImgV.setImageURI(BaseApp.getProxy().getProxyUrl(model.getCreatorAvatar()));
            creatorNameTv.setText(model.getCreatorName());

            mAvatarSiv.setImageURI(BaseApp.getProxy().getProxyUrl(model.getGroupLogo()));
            mGroupNameTv.setText(model.getGroupName());

            // The schedule id picks one of three decorative images in rotation, e.g. id 7 gives 7
            // % 3 = 1 and bg_schedule_2. A negative id gives a negative remainder that matches no
            // case, leaving the earlier image.
            switch (model.getScheduleId() % 3){

                case 1:
                    typeImgV.setImageResource(R.drawable.bg_schedule_2);
                    break;
                case 2:
                    typeImgV.setImageResource(R.drawable.bg_schedule_3);
                    break;
                case 0:
                    typeImgV.setImageResource(R.drawable.bg_schedule_1);
                    break;
            }

            nameTv.setText(model.getScheduleName());

            //活动地点
            if (model.getAddress() == null || model.getAddress().length() == 0) {
                // A null or zero-length address hides the whole address row rather than showing an
                // empty label.
                addressLayout.setVisibility(View.GONE);
            } else {
                addressLayout.setVisibility(View.VISIBLE);
                addressTv.setText(model.getAddress());
            }

            // The constant-first equals means a null schedule type falls to the team branch.
            // Activity schedules show date, weekday and HH:mm start time; team schedules show only
            // date and weekday.
            if ("appoint_activity".equals(model.getScheduleType())) {
                stateTv.setText("活动日程");
                stateTv.setBackgroundResource(R.drawable.bg_state_activity);
                String time = String.format("%s %s %s",
                        TimeUtil.formatByType(model.getStartTime(), "yyyy-MM-dd"),
                        TimeUtil.getDayOfWeek(model.getStartTime()),
                        TimeUtil.formatByType(model.getStartTime(), "HH:mm"));
                timeTv.setText(time);

            } else {
                stateTv.setText("团队日程");
                stateTv.setBackgroundResource(R.drawable.bg_state_match);
                String time = String.format("%s %s",
                        TimeUtil.formatByType(model.getStartTime(), "yyyy-MM-dd"),
                        TimeUtil.getDayOfWeek(model.getStartTime()));
                timeTv.setText(time);
            }

            // Setting both states, not only VISIBLE, prevents a recycled row from keeping a stale
            // selection marker.
            mSelectedTip.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }
    }
}
