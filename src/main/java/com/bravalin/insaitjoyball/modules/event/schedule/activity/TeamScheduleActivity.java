/*
 * Shows one team's page, with a header for its logo, name and invitation code and three pages for
 * schedule groups, schedules and members. The pages are switched by the switch button from
 * BaseSwitchActivity. The team model arrives in the intent and is exposed to the pages through
 * getGroup. When the current user created the team, tapping the logo opens TeamInfoActivity for a
 * result. A returned model for the same team then replaces the current one and refreshes the
 * header.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.fragment.TeamMembersFragment;
import com.bravalin.insaitjoyball.modules.event.schedule.fragment.TeamScheduleGroupsFragment;
import com.bravalin.insaitjoyball.modules.event.schedule.fragment.TeamSchedulesFragment;
import com.bravalin.insaitjoyball.modules.event.schedule.model.TeamModel;

import java.io.File;
import java.util.ArrayList;

public class TeamScheduleActivity extends BaseSwitchActivity {

    /**
     * Request code shared by the logo click and onActivityResult.
     */
    private static final int EDIT_GROUP = 101;

    private static final String EXTRA_TEAM_MODEL = "EXTRA_TEAM_MODEL";

    private SimpleDraweeView mLogoBtn;
    private TextView         mNameTv, mInvitationTv;
    private TeamModel        mTeamModel;

    public static void redirectTo(Context from, TeamModel model) {
        Intent intent = new Intent(from, TeamScheduleActivity.class);
        intent.putExtra(EXTRA_TEAM_MODEL, (Parcelable) model);
        from.startActivity(intent);
    }

    /**
     * Returns the model from the intent, or the latest edited model once an edit result has been
     * applied.
     */
    public TeamModel getGroup() {
        return mTeamModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_schedule);

        configSegmentTabLayout();

        // The title order must match the order in which fragments are added below, because the
        // selected index is used directly as the pager page.
        mSwitchButton.setButtonTitles(new String[]{getResources().getString(R.string.button_title_schedule_group), getResources().getString(R.string.button_title_schedule), getResources().getString(R.string.button_title_member)});
        mSwitchButton.setOnCheckedChangeListener((button, selIdx) -> {
            mViewPager.setCurrentItem(selIdx, false);
        });

        mTeamModel = getIntent().getParcelableExtra(EXTRA_TEAM_MODEL);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new TeamScheduleGroupsFragment());
        fragments.add(new TeamSchedulesFragment());
        fragments.add(new TeamMembersFragment());
        configViewPager(fragments);
        // A limit of 3 with three pages keeps every page alive while switching.
        mViewPager.setOffscreenPageLimit(3);

        // 初始化头部
        mLogoBtn = findViewById(R.id.img_team_logo);
        mNameTv = findViewById(R.id.tv_team_name);
        mInvitationTv = findViewById(R.id.tv_code_invitation);
        // The intent must carry a model, since it is dereferenced here without a null check. Only
        // the creator, matched by user id, gets the edit click.
        if(!TextUtils.isEmpty(mTeamModel.getCreatorId()) && mTeamModel.getCreatorId().equals(BaseApp.getInstance().getUserId_2())){
            mLogoBtn.setOnClickListener(view -> TeamInfoActivity.redirectTo(TeamScheduleActivity.this, mTeamModel, EDIT_GROUP));
        }
        configHeaderData(mTeamModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || requestCode != EDIT_GROUP || data == null)
            return;
        TeamModel teamModel = data.getParcelableExtra("TeamModel");
        // Ignores a result for a different team, or one without a model.
        if (teamModel == null || teamModel.getTeamId() != mTeamModel.getTeamId()) return;
        mHandler.post(() -> {
            mTeamModel = teamModel;
            configHeaderData(teamModel);
        });

    }

    /**
     * The remote logo wins over the local file path. When both are empty nothing is loaded, and
     * the view keeps what configHeaderData set.
     */
    private void configLogo(TeamModel group) {
        if (!TextUtils.isEmpty(group.getLogo())) {
            Glide.with(this)
                    .load(BaseApp.getProxy().getProxyUrl(group.getLogo()))
                    .circleCrop()
                    .placeholder(R.mipmap.ic_team_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mLogoBtn);
        } else if (!TextUtils.isEmpty(group.getLogoFilePath())) {
            Glide.with(this)
                    .load(new File(group.getLogoFilePath()))
                    .circleCrop()
                    .placeholder(R.mipmap.ic_team_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mLogoBtn);
        }
    }

    private void configHeaderData(TeamModel model) {
        if (model == null)
            return;
        // Clears the image when there is no logo, then configLogo loads the same view through
        // Glide.
        mLogoBtn.setImageURI(TextUtils.isEmpty(model.getLogo()) ? null : BaseApp.getProxy().getProxyUrl(model.getLogo()));
        mNameTv.setText(model.getName());
        mInvitationTv.setText(model.getInviteCode());
        configLogo(model);
    }

    public void onBackClick(View view) {
        finish();
    }

}
