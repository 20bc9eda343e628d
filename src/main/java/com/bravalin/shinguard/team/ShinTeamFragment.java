/*
 * Hosts the team screen: a header with logo, name and invite code above a three-page pager of
 * matches, schedules and members, or an empty view that offers to join a team. refresh reloads the
 * team list through the SGTeamPresenter singleton and picks the empty or team view from its
 * selected team. showTeamView builds the pager once and afterwards only pushes the new team id
 * into the pages. Results from team editing or creation arrive through activityResult, and the
 * ScheduleMoreDialog callbacks start the create, join, invite and quit flows; join and quit end in
 * refresh.
 */
package com.bravalin.shinguard.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.common.dialog.InvitationCodeDialog;
import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.dialog.ScheduleMoreDialog;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.achievement.adapter.MyFragmentStateAdapter;
import com.bravalin.insaitjoyball.utils.ClipBoardUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.view.SwitchButton;
import com.bravalin.shinguard.activity.SGMatchsCreateActivity;
import com.bravalin.shinguard.activity.SGScheduleCreateActivity;
import com.bravalin.shinguard.activity.SGTeamListActivity;
import com.bravalin.shinguard.activity.TeamInfoActivity;
import com.bravalin.shinguard.eventbus.SGTeamEvent;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShinTeamFragment extends BaseFragment implements ScheduleMoreDialog.ScheduleMoreCallback {

    protected SwitchButton mSwitchButton;
    protected ViewPager2 mViewPager;

    private SimpleDraweeView mLogoBtn;
    private TextView mNameTv;
    private TextView mInvitationTv;

    private TeamModel mTeamModel;

    /**
     * Pages in switch-button order: matches, schedules, members. The list is filled once in
     * configViewPager.
     */
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_team_schedule;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();

        mSwitchButton = mCacheView.findViewById(R.id.switch_button);
        mLogoBtn = mCacheView.findViewById(R.id.img_team_logo);
        mNameTv = mCacheView.findViewById(R.id.tv_team_name);
        mInvitationTv = mCacheView.findViewById(R.id.tv_code_invitation);
        mViewPager = mCacheView.findViewById(R.id.view_pager_2);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        configSegmentTabLayout();
    }

    @Override
    public void onResume() {
        super.onResume();

        // firstLoad is cleared here so that later resumes do not reload the team list.
        if (firstLoad) {
            refresh();
            firstLoad = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SGTeamEvent event) {

        // Events with no selected team are ignored; otherwise the team view is rebuilt through
        // mHandler.post rather than inline.
        if (event == null || event.getSelectedTeamId() == 0) {
            return;
        }

        mHandler.post(this::showTeamView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Only RESULT_OK results are handled. For code 101, from the team info screen opened by the
     * logo, a missing team or one with the current team's id clears the selection, hides the
     * content and reloads, while a different team only updates the header. Code 102 redraws the
     * header from the presenter's selected team, and 1010, from team creation, always clears the
     * selection and reloads.
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        mHandler.post(() -> {
            switch (requestCode) {
                case 101: {
                    TeamModel teamModel = null;
                    if (data != null) {
                        teamModel = data.getParcelableExtra("TeamModel");
                    }
                    if (teamModel == null || teamModel.getTeamId() == mTeamModel.getTeamId()) {
                        SGTeamPresenter.instance().setSelectedTeamId(0);
                        mCacheView.findViewById(R.id.contain_layout).setVisibility(View.GONE);
                        refresh();
                    } else {
                        updateTeamModel(teamModel);
                    }
                }
                break;
                case 102: {
                    updateTeamModel(SGTeamPresenter.instance().getSelectedTeam());
                }
                break;
                case 1010: {
                    SGTeamPresenter.instance().setSelectedTeamId(0);
                    mCacheView.findViewById(R.id.contain_layout).setVisibility(View.GONE);
                    refresh();
                }
                break;
            }
        });
    }

    /**
     * A null team switches to the empty view. Otherwise the header is redrawn and mTeamModel
     * becomes the team used by the dialog callbacks.
     */
    public void updateTeamModel(TeamModel teamModel) {
        if (teamModel == null) {
            showEmptyView();
            return;
        }

        mTeamModel = teamModel;
        configHeaderData(mTeamModel);
    }

    private void showEmptyView() {
        mCacheView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
        mCacheView.findViewById(R.id.contain_layout).setVisibility(View.GONE);

        // The join button is wired again each time the empty view is shown.
        mCacheView.findViewById(R.id.btn_join_team).setOnClickListener(v -> {
            onJoinTeam();
        });
    }

    private void showTeamView() {
        mCacheView.findViewById(R.id.empty_layout).setVisibility(View.GONE);
        mCacheView.findViewById(R.id.contain_layout).setVisibility(View.VISIBLE);

        mCacheView.findViewById(R.id.btn_schedule_add).setOnClickListener(v -> {
            showOperationView();
        });

        mCacheView.findViewById(R.id.btn_more_team).setOnClickListener(v -> {
            SGTeamListActivity.redirectTo(requireActivity());
        });

        // The pager is built from the selected team before updateTeamModel sets mTeamModel and the
        // header.
        configViewPager(SGTeamPresenter.instance().getSelectedTeam());
        updateTeamModel(SGTeamPresenter.instance().getSelectedTeam());
    }

    protected void configSegmentTabLayout() {
        if (mSwitchButton != null) {
            // Title order must match fragmentList order, because the checked index is used
            // directly as the pager position.
            mSwitchButton.setButtonTitles(new String[]{getResources().getString(R.string.button_title_schedule_group),
                    getResources().getString(R.string.button_title_schedule),
                    getResources().getString(R.string.button_title_member)});
            mSwitchButton.setOnCheckedChangeListener((compoundButton, index) -> {
                mViewPager.setCurrentItem(index, false);
            });
        }
    }

    protected void configViewPager(TeamModel teamModel) {
        // The pages are built only while the pager has no adapter. Later calls reuse the same
        // three fragments and hand them the new team id through reloadTeamData, so each page must
        // be an SGTeamBaseFragment.
        if (mViewPager != null && mViewPager.getAdapter() == null) {
            fragmentList.add(TeamMatchesFragment.newInstance(teamModel.getTeamId()));
            fragmentList.add(TeamScheduleListFragment.newInstance(teamModel.getTeamId()));
            fragmentList.add(TeamMembersFragment.newInstance(teamModel.getTeamId()));

            mViewPager.setAdapter(new MyFragmentStateAdapter(requireActivity(), fragmentList));
            mViewPager.setCurrentItem(0, false);
            // A limit equal to the page count keeps all three pages alive, and with swiping
            // disabled the switch button is the only way to change page.
            mViewPager.setOffscreenPageLimit(fragmentList.size());
            mViewPager.setUserInputEnabled(false);
        } else {
            for (Fragment fragment : fragmentList) {
                ((SGTeamBaseFragment) fragment).reloadTeamData(teamModel.getTeamId());
            }
        }
    }

    /**
     * The progress dialog is shown here and dismissed in the reload callback, which also ends the
     * quit flow's success path. If there is still no selected team after the reload, the selection
     * is reset to 0 and the empty view is shown.
     */
    private void refresh() {
        TipHelper.showProgressDialog(requireActivity());
        SGTeamPresenter.instance().reloadTeams(success -> {
            TipHelper.dismissProgressDialog();
            if (SGTeamPresenter.instance().getSelectedTeam() == null) {
                SGTeamPresenter.instance().setSelectedTeamId(0);
                showEmptyView();
            } else {
                showTeamView();
            }
        });
    }

    private void configHeaderData(TeamModel teamModel) {

        if (teamModel != null) {
            // An empty logo gives a null URI; a non-empty one is routed through the app proxy.
            String logo = TextUtils.isEmpty(teamModel.getLogo()) ? null : BaseApp.getProxy().getProxyUrl(teamModel.getLogo());
            mLogoBtn.setImageURI(logo);
            mNameTv.setText(teamModel.getName());
            mInvitationTv.setText(teamModel.getInviteCode());
        } else {
            return;
        }

        // configLogo then loads the same logo through Glide with a circle crop, or falls back to a
        // local file path.
        configLogo(teamModel);

        String userId = BaseApp.getInstance().getUserId_2();
        // Only the creator gets the logo click that opens team info with request code 101. For
        // others the listener is cleared, which matters when the same view switches between teams.
        boolean creator = teamModel.getCreatorId().equals(userId);
        if (creator) {
            mLogoBtn.setOnClickListener(v -> TeamInfoActivity.redirectTo(requireActivity(), mTeamModel, 101));
        } else {
            mLogoBtn.setOnClickListener(null);
        }
    }

    private void configLogo(TeamModel teamModel) {

        // The remote logo takes priority over the local file; if both are empty, nothing is
        // loaded.
        if (!TextUtils.isEmpty(teamModel.getLogo())) {

            Glide.with(this)
                    .load(BaseApp.getProxy().getProxyUrl(teamModel.getLogo()))
                    .circleCrop()
                    .placeholder(R.drawable.ic_team_logo)
                    .error(R.drawable.ic_team_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mLogoBtn);
        } else if (!TextUtils.isEmpty(teamModel.getLogoFilePath())) {

            Glide.with(this)
                    .load(new File(teamModel.getLogoFilePath()))
                    .circleCrop()
                    .placeholder(R.drawable.ic_team_logo)
                    .error(R.drawable.ic_team_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mLogoBtn);
        }
    }

    private void showOperationView() {
        String userId = BaseApp.getInstance().getUserId_2();
        // The dialog's manager flag is true only for the team creator.
        boolean manager = mTeamModel.getCreatorId().equals(userId);

        ScheduleMoreDialog moreDialog = new ScheduleMoreDialog(getActivity(), manager);
        moreDialog.setCallback(this);
        moreDialog.show();
    }

    @Override
    public void onCreateSchedule() {
        SGScheduleCreateActivity.redirectTo(requireActivity(), mTeamModel);
    }

    @Override
    public void onCreateScheduleGroup() {
        SGMatchsCreateActivity.redirectTo(requireActivity(), mTeamModel);
    }

    @Override
    public void onCreateTeam() {
        TeamInfoActivity.redirectTo(requireActivity(), null, 1010);
    }

    @Override
    public void onJoinTeam() {
        InvitationCodeDialog codeDialog = new InvitationCodeDialog(getActivity(), false);
        // The code and the current user id form the invitation path. On success the team list is
        // reloaded and the dialog closed; on failure the dialog stays open and shows an error tip.
        codeDialog.setInvitationDialogListener(code -> {

            String userId = BaseApp.getInstance().getUserId_2();
            String path = String.format("joy-shinguard/groups/invitation/%s/%s", code, userId);
            HttpApiClient.postByAccessToken(getActivity(), path, (String) null, new ApiResponseHandler() {
                @Override
                public void onResponse(boolean success, JsonObject json, ErrorCode errorCode) {
                    super.onResponse(success, json, errorCode);

                    if (success) {
                        refresh();
                        codeDialog.dismiss();
                    } else {
                        codeDialog.showErrorCodeTip();
                    }
                }
            });
        });
        codeDialog.show();
    }

    @Override
    public void onInvitation() {
        // Nothing is copied before a team is loaded.
        if (mTeamModel == null) {
            return;
        }
        // The share text embeds the team name and invite code, and the code is also passed
        // separately to the clipboard helper.
        String content = String.format("复制本条消息，打开👉茵战👈APP，加入“%s”球队，球队邀请码【%s】", mTeamModel.getName(), mTeamModel.getInviteCode());
        ClipBoardUtil.getInstance().setCodeClip(content, mTeamModel.getInviteCode());
        Toast.makeText(getActivity(), "邀请口令已复制，快去粘贴分享吧", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onQuit() {
        MessageAlert messageAlert = new MessageAlert(getActivity());
        messageAlert.setTitle(R.string.title_dialog_member_exit);
        messageAlert.setMessage(R.string.msg_dialog_member_exit);
        messageAlert.setConfirmText(R.string.button_exit);
        messageAlert.setConfirmBackground(R.drawable.bg_radius_f83f4f);
        // On confirm, the current user is removed from the team. On success refresh reloads and
        // its callback dismisses the progress dialog; on failure the dialog is dismissed here.
        messageAlert.setConfirmListener((alertDialog, i) -> {
            TipHelper.showProgressDialog(requireActivity());
            SGTeamPresenter.instance().deletePlayer(BaseApp.getInstance().getUserId_2(), mTeamModel.getTeamId(), success -> {
                if (success) {
                    refresh();
                } else {
                    TipHelper.dismissProgressDialog();
                }
            });
        });
        messageAlert.show();
    }
}
