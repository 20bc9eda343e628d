/*
 * Lets the user create a schedule group by entering a name and choosing a team from the teams the
 * presenter returns through getOwnerGroups, then submitting through
 * ScheduleCreatePresenter.submitScheduleGroup. The team list is refreshed on every resume.
 * detectSubmit turns the button on only when both the name and the team are set. When the screen
 * is opened for a result, a successful submit returns RESULT_OK after a short delay, which
 * ScheduleCreateActivity uses (request 103) to reload its groups.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.picker.MySinglePicker;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.shinguard.activity.TeamInfoActivity;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.insaitjoyball.modules.event.schedule.presenter.ScheduleCreatePresenter;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.wheelpicker.picker.SinglePicker;

import java.util.ArrayList;
import java.util.List;

public class ScheduleGroupCreateActivity extends BaseActivity {

    private EditText mEditText;
    private Button mSubmitBtn;
    private TextView mTeamTv;

    private ScheduleCreatePresenter mPresenter;

    private TeamModel mSelectedTeam;

    /**
     * Plain start for callers that need no answer; the overload below is for callers that wait for
     * a result.
     */
    public static void redirectTo(Context context, TeamModel teamModel) {
        Intent intent = new Intent(context, ScheduleGroupCreateActivity.class);
        intent.putExtra("group", teamModel);
        context.startActivity(intent);
    }

    /**
     * ScheduleCreateActivity opens the screen through this overload with request code 103 and
     * reloads its groups when RESULT_OK comes back.
     */
    public static void redirectTo(Activity activity, TeamModel teamModel, int requestCode) {
        Intent intent = new Intent(activity, ScheduleGroupCreateActivity.class);
        intent.putExtra("group", teamModel);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_group_create);

        mEditText = findViewById(R.id.edt_schedule_name);
        mTeamTv = findViewById(R.id.tv_select_team);
        mSubmitBtn = findViewById(R.id.btn_schedule_create);
        mPresenter = new ScheduleCreatePresenter(this);

        TeamModel teamModel = getIntent().getParcelableExtra("group");
        // setSelectedTeam ignores null, so with no extra the team stays unset until the user picks
        // one from the list.
        setSelectedTeam(teamModel);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> finish());
        // 已传入球队时不可选择球队
        if (teamModel == null) {
            // The team row only reacts to taps when no team was passed in, so a team given by the
            // caller cannot be changed here.
            findViewById(R.id.layout_select_team).setOnClickListener(v -> onSelectTeam());
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-checks the submit state, so emptying the name turns the button off
                // again.
                detectSubmit();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 不论从哪里进入，都要求加载球队（Group）数据
        mPresenter.headerRefresh(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 102 is the request code handed to TeamInfoActivity.redirectTo from onSelectTeam's
            // empty-list dialog.
            if (requestCode == 102) {   // 从球队创建返回重新加载数据
                TeamModel teamModel = data.getParcelableExtra("TeamModel");
                if (teamModel != null) {
                    mHandler.post(() -> {
                        mPresenter.headerRefresh(null);
                        // If the owner list holds exactly one team, the returned team is selected
                        // directly rather than through the picker.
                        if (mPresenter.getOwnerGroups().size() == 1) {
                            mTeamTv.setAlpha(1.0f);
                            mTeamTv.setText(teamModel.getName());
                            mSelectedTeam = teamModel;
                            detectSubmit();
                        }
                    });
                }
            }
        }
    }

    /**
     * 选择球队（仅选择创建者的组织）
     */
    private void onSelectTeam() {
        // With no owner teams, the user is offered team creation; choosing cancel closes this
        // screen entirely.
        if (mPresenter.getOwnerGroups() == null || mPresenter.getOwnerGroups().size() <= 0) {
            MessageAlert alert = new MessageAlert(this);
            alert.setTitle(R.string.title_dialog_team_null);
            alert.setMessage("请先创建或加入球队，再添加赛事。");
            alert.setCancelText(R.string.button_exit);
            alert.setCancelListener((dialogInterface, i) -> finish());
            alert.setConfirmText(R.string.button_immediately);
            alert.setConfirmListener((dialogInterface, i) ->
                    TeamInfoActivity.redirectTo(ScheduleGroupCreateActivity.this, null, 102));
            alert.show();
        } else {
            List<String> leftList = new ArrayList<>();
            for (int i = 0; i < mPresenter.getOwnerGroups().size(); i++) {
                TeamModel group = mPresenter.getOwnerGroups().get(i);
                if (group != null && group.getName() != null) {
                    leftList.add(group.getName());
                }
            }

            MySinglePicker picker = new MySinglePicker(this);
            picker.setTitleText(R.string.picker_title_team);
            picker.setItems(leftList);
            picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int position, String item) {
                    // The picker position is used as an index into the owner team list.
                    setSelectedTeam(mPresenter.getOwnerGroups().get(position));
                }

                @Override
                public void onCancel() {

                }
            });
            picker.show();
        }
    }

    /**
     * Null is ignored and keeps the current choice; unlike the schedule screen, choosing a team
     * fetches nothing.
     */
    private void setSelectedTeam(TeamModel team) {
        if (team != null) {
            mSelectedTeam = team;
            mTeamTv.setAlpha(1.0f);
            mTeamTv.setText(team.getName());
            detectSubmit();
        }
    }

    private void detectSubmit() {
        // Both the name and the team are required, and there is no date or group on this screen.
        changeSubmit(!TextUtils.isEmpty(mEditText.getText()) && mSelectedTeam != null);
    }

    /**
     * Disabling removes the click listener instead of disabling the button, and the lower alpha
     * marks the off state.
     */
    private void changeSubmit(boolean canable) {
        if (canable) {
            mSubmitBtn.setAlpha(1.0f);
            mSubmitBtn.setOnClickListener(v -> onSubmitButton());
        } else {
            mSubmitBtn.setAlpha(0.5f);
            mSubmitBtn.setOnClickListener(null);
        }
    }

    private void onSubmitButton() {
        String scheduleName = mEditText.getText().toString();
        TipHelper.showProgressDialog(ScheduleGroupCreateActivity.this);
        mPresenter.submitScheduleGroup(scheduleName, mSelectedTeam.getTeamId(), success -> {
            if (success) {
                TipHelper.showTip(ScheduleGroupCreateActivity.this, "创建赛事成功");
                // Turns the button off for the 1.5-second wait so a second tap cannot create the
                // group twice.
                changeSubmit(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The result Intent carries no extras, so callers act on the result code
                        // alone.
                        Intent data = new Intent();
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }, 1500L);
            }
            // Dismissed on both outcomes; a failed submit leaves the button on for a retry.
            TipHelper.dismissProgressDialog();
        });
    }

}
