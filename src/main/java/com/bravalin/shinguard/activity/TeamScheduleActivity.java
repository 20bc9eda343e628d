/*
 * Shows one team's header, with logo, name and invite code, above a three-page pager of matches,
 * schedule and members, each fragment built from the team id of the TeamModel in the intent. The
 * segmented switch drives the pager. The team's creator can tap the logo to open TeamInfoActivity
 * for a result. A returned model with the same team id replaces the current one and redraws the
 * header.
 */
package com.bravalin.shinguard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.activity.BaseSwitchActivity;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.team.TeamMatchesFragment;
import com.bravalin.shinguard.team.TeamMembersFragment;
import com.bravalin.shinguard.team.TeamScheduleListFragment;

import java.io.File;
import java.util.ArrayList;

public class TeamScheduleActivity extends BaseSwitchActivity {

    private static final String EXTRA_TEAM_MODEL = "EXTRA_TEAM_MODEL";

    private TextView mNameTv;
    private TextView mInvitationTv;
    private SimpleDraweeView mLogoBtn;

    private TeamModel mTeamModel;

    /**
     * Request code passed to TeamInfoActivity and matched in onActivityResult.
     */
    private static final int EDIT_GROUP = 101;

    public static void redirectTo(Context context, TeamModel model) {
        Intent intent = new Intent(context, TeamScheduleActivity.class);
        intent.putExtra(EXTRA_TEAM_MODEL, model);
        context.startActivity(intent);
    }

    /**
     * Returns the current model, which is replaced after a successful edit comes back.
     */
    public TeamModel getGroup() {
        return mTeamModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_schedule);

        configSegmentTabLayout();

        mSwitchButton.setButtonTitles(new String[]{
                getResources().getString(R.string.button_title_schedule_group),
                getResources().getString(R.string.button_title_schedule),
                getResources().getString(R.string.button_title_member)
        });
        // checkedId is used directly as the page index, so titles and fragments must stay in the
        // same order: 0 matches, 1 schedule, 2 members.
        mSwitchButton.setOnCheckedChangeListener((buttonView, checkedId) -> mViewPager.setCurrentItem(checkedId, false));
        // The code below reads the model without a null check, so every launch must supply it.
        mTeamModel = getIntent().getParcelableExtra(EXTRA_TEAM_MODEL);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(TeamMatchesFragment.newInstance(mTeamModel.getTeamId()));  //赛事
        fragments.add(TeamScheduleListFragment.newInstance(mTeamModel.getTeamId()));  //日程
        fragments.add(TeamMembersFragment.newInstance(mTeamModel.getTeamId()));  //成员
        configViewPager(fragments);
        // With three pages, a limit of 3 keeps all of them created instead of recreating them on
        // switch.
        mViewPager.setOffscreenPageLimit(3);

        mLogoBtn = findViewById(R.id.img_team_logo);
        mNameTv = findViewById(R.id.tv_team_name);
        mInvitationTv = findViewById(R.id.tv_code_invitation);
        // The logo is clickable only when the creator id is non-empty and equals the current
        // user's id.
        if (!TextUtils.isEmpty(mTeamModel.getCreatorId()) && mTeamModel.getCreatorId().equals(BaseApp.getInstance().getUserId_2())) {
            mLogoBtn.setOnClickListener(v -> TeamInfoActivity.redirectTo(TeamScheduleActivity.this, mTeamModel, EDIT_GROUP));
        }

        configHeaderData(mTeamModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == EDIT_GROUP && data != null) {
            TeamModel model = data.getParcelableExtra("TeamModel");
            // Replies for a different team id are ignored; the new model and header are applied
            // through mHandler.
            if (model != null && model.getTeamId() == mTeamModel.getTeamId()) {
                mHandler.post(() -> {
                    mTeamModel = model;
                    configHeaderData(model);
                });
            }
        }
    }

    /**
     * Prefers the remote logo through the proxy and falls back to the local file path set when a
     * picture was picked; with neither, nothing is loaded here.
     */
    private void configLogo(TeamModel model) {
        if (!TextUtils.isEmpty(model.getLogo())) {
            Glide.with(this).load(BaseApp.getProxy().getProxyUrl(model.getLogo()))
                    .circleCrop()
                    .placeholder(R.drawable.ic_team_logo)
                    .error(R.drawable.ic_team_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mLogoBtn);
        } else if (!TextUtils.isEmpty(model.getLogoFilePath())) {
            Glide.with(this).load(new File(model.getLogoFilePath()))
                    .circleCrop()
                    .placeholder(R.drawable.ic_team_logo)
                    .error(R.drawable.ic_team_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mLogoBtn);
        }
    }

    private void configHeaderData(TeamModel model) {
        if (model != null) {
            // The URI is set first, as null when there is no logo, and then configLogo loads the
            // same view through Glide.
            mLogoBtn.setImageURI(TextUtils.isEmpty(model.getLogo()) ? null : BaseApp.getProxy().getProxyUrl(model.getLogo()));
            mNameTv.setText(model.getName());
            mInvitationTv.setText(model.getInviteCode());
            configLogo(model);
        }
    }

    public void onBackClick(View view) {
        finish();
    }
}
