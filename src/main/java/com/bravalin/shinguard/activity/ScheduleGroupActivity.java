/*
 * Shows one schedule group's header and the list of its schedules. The screen gets the group and
 * its list position from redirectTo. It fills the name, the date line and a background picked by
 * position, then adds a TeamScheduleListFragment carrying the group.
 */
package com.bravalin.shinguard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.team.TeamScheduleListFragment;

public class ScheduleGroupActivity extends BaseActivity {

    private TextView mNameTv, mTimeTv;
    private ImageView mBgView;

    /**
     * The position only chooses one of three header backgrounds.
     */
    public static void redirectTo(Activity activity, SGMatchesModel group, int position) {
        final Intent intent = new Intent(activity, ScheduleGroupActivity.class);
        intent.putExtra("group", (Parcelable) group);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_group);
        setupTitle("赛事日程");

        final SGMatchesModel group = getIntent().getParcelableExtra("group");
        final int position = getIntent().getIntExtra("position",0);
        // Without a group extra only the title is set, and no views are bound and no fragment is
        // added.
        if (group != null) {
            mNameTv = findViewById(R.id.tv_schedule_name);
            mTimeTv = findViewById(R.id.tv_schedule_time);
            mBgView = findViewById(R.id.bg_group);
            initData(group, position);
            final TeamScheduleListFragment fragment = new TeamScheduleListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("ScheduleGroup", group);
            // The "TEAM_ID" argument is filled from the group's getGroupId value.
            bundle.putInt("TEAM_ID", group.getGroupId());
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.scheduleListFragment, fragment);
            transaction.commit();
        }
    }

    public void initData(SGMatchesModel group, int index) {
        // The background cycles with the position modulo 3: 0 gives r_3, 1 gives r_1 and 2 gives
        // r_2, so position 4 gives 4 % 3 = 1 and r_1. A negative index leaves a negative
        // remainder, no case matches, and the layout's own background stays.
        switch (index%3){
            case 0:
                mBgView.setImageResource(R.drawable.bg_group_r_3);
                break;
            case 1:
                mBgView.setImageResource(R.drawable.bg_group_r_1);
                break;
            case 2:
                mBgView.setImageResource(R.drawable.bg_group_r_2);
                break;
        }
        mNameTv.setText(group.getSdGroupName());
        // The date line shows the group's creation time as yyyy-MM-dd followed by its day of the
        // week.
        mTimeTv.setText(String.format("日期：%s", String.format("%s %s", TimeUtil.formatByType(group.getCreateTime(), "yyyy-MM-dd"),TimeUtil.getDayOfWeek(group.getCreateTime()))));
    }
}
