/*
 * Lets the user create a schedule entry by typing a name, picking a date, a team and an optional
 * schedule group, then submitting through ScheduleCreatePresenter. The presenter holds the team
 * list (getGroups) and the selected team's group list (getMatches). The activity only reads those
 * lists and keeps its own choices in mSelectedDate, mSelectedTeam and mSelectedGroup. Every change
 * to the name or to a choice calls detectSubmit, which turns the submit button on only when the
 * name, the date and the team are all set. When a list is empty, the user is sent to create a team
 * (request 102) or a group (request 103), and onActivityResult updates the screen when they come
 * back.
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.bravalin.insait.common.dialog.DatePickerDialog;
import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.picker.MySinglePicker;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.shinguard.activity.TeamInfoActivity;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.insaitjoyball.modules.event.schedule.presenter.ScheduleCreatePresenter;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.wheelpicker.picker.SinglePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事 - 创建（赛事名称、球队、时间、赛事分组）
 *
 */

public class ScheduleCreateActivity extends BaseActivity {

    private EditText mEditText;
    private TextView mDateTv;
    private Button mSubmitBtn;
    private TextView mTeamTv;
    private TextView mScheduleGroupTv;

    private ScheduleCreatePresenter mPresenter;

    /**
     * Zero means no date has been picked yet, which is what detectSubmit tests for; otherwise it
     * holds the picked date's epoch milliseconds.
     */
    private long mSelectedDate;             // 选择的日期
    private TeamModel mSelectedTeam;        // 选择的所属球队
    /**
     * May still be null at submit time, in which case onSubmitButton sends a null group id.
     */
    private SGMatchesModel mSelectedGroup;  // 选择的赛事分组
    /**
     * Kept only so onSelectDate can refuse to open a second dialog while this one is showing.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * The team travels under the "group" extra, the same key onCreate reads back; passing a
     * non-null team also locks the team row.
     */
    public static void redirectTo(Context context, TeamModel teamModel) {
        Intent intent = new Intent(context, ScheduleCreateActivity.class);
        intent.putExtra("group", teamModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_create);

        mEditText = findViewById(R.id.edt_schedule_name);
        mDateTv = findViewById(R.id.tv_select_date);
        mTeamTv = findViewById(R.id.tv_select_team);
        mSubmitBtn = findViewById(R.id.btn_schedule_create);
        mScheduleGroupTv = findViewById(R.id.tv_select_group);
        // Must exist before setSelectedTeam below, because selecting a team immediately asks the
        // presenter for that team's groups.
        mPresenter = new ScheduleCreatePresenter(this);

        TeamModel teamModel = getIntent().getParcelableExtra("group");
        // A missing extra gives null, which setSelectedTeam ignores, so the team stays unset until
        // the user picks one.
        setSelectedTeam(teamModel);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.layout_select_date).setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(ScheduleCreateActivity.this);
            onSelectDate();
        });
        // 已传入球队时不可选择球队，否则可以选择球队
        if (teamModel == null) {
            // With a team passed in, this listener is never attached, so tapping the team row does
            // nothing.
            findViewById(R.id.layout_select_team).setOnClickListener(v -> onSelectTeam());
        }
        findViewById(R.id.layout_select_group).setOnClickListener(v -> onSelectScheduleGroup());

        // Each edit re-runs detectSubmit, so clearing the name turns the submit button off again.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                detectSubmit();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The team list is loaded only on the first resume, not each time the screen comes back to
        // the foreground.
        if (firstLoad) {
            firstLoad = false;
            // 不论从哪里进入，都要求加载球队列表数据
            mPresenter.headerRefresh(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 102 is the request code handed to TeamInfoActivity.redirectTo from onSelectTeam's
            // empty-list dialog.
            if (requestCode == 102) {   // 从球队创建返回，加入新球队
                TeamModel teamModel = data.getParcelableExtra("TeamModel");
                if (teamModel != null) {
                    mHandler.post(() -> {
                        mPresenter.addNewTeam(teamModel);
                        // If the new team is now the only one, it is selected directly; unlike
                        // setSelectedTeam, this path does not fetch its groups.
                        if (mPresenter.getGroups().size() == 1) {
                            mTeamTv.setAlpha(1.0f);
                            mTeamTv.setText(teamModel.getName());
                            mSelectedTeam = teamModel;
                            detectSubmit();
                        }
                    });
                }
            } else if (requestCode == 103) {    // 从赛事分组创建的返回
                // 103 comes from onSelectScheduleGroup, which returns early without a team, so
                // mSelectedTeam is set here; the groups are reloaded from page 1.
                mPresenter.fetchMatches(mSelectedTeam.getTeamId(), 1);
            }
        }
    }

    /**
     * 选择日期
     */
    private void onSelectDate() {
        // Stops repeated taps on the date row from stacking several dialogs.
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            return;
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, date -> {
            mDateTv.setAlpha(1.0f);
            mDateTv.setText(TimeUtil.dateToStringByBirthday(date.getTime()));
            mSelectedDate = date.getTime();
            detectSubmit();
        });
        // Sets the earliest pickable day to the current time, so past dates cannot be chosen.
        datePickerDialog.setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
        this.datePickerDialog = datePickerDialog;
    }

    /**
     * 选择球队
     */
    private void onSelectTeam() {
        // With no teams loaded, the user is offered team creation instead; choosing cancel closes
        // this whole screen, not just the dialog.
        if (mPresenter.getGroups() == null || mPresenter.getGroups().size() <= 0) {
            MessageAlert alert = new MessageAlert(this);
            alert.setTitle(R.string.title_dialog_team_null);
            alert.setMessage(R.string.msg_dialog_team_null);
            alert.setCancelText(R.string.button_exit);
            alert.setCancelListener((dialogInterface, i) -> finish());
            alert.setConfirmText(R.string.button_immediately);
            alert.setConfirmListener((dialogInterface, i) ->
                    TeamInfoActivity.redirectTo(ScheduleCreateActivity.this, null, 102));
            alert.show();
        } else {
            List<String> leftList = new ArrayList<>();
            for (int i = 0; i < mPresenter.getGroups().size(); i++) {
                TeamModel group = mPresenter.getGroups().get(i);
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
                    // The picker position is used as an index into the presenter's team list.
                    setSelectedTeam(mPresenter.getGroups().get(position));
                }

                @Override
                public void onCancel() {

                }
            });
            picker.show();
        }
    }

    /**
     * 选择赛事分组
     */
    private void onSelectScheduleGroup() {
        // Groups belong to a team, so there is nothing to list before a team is chosen.
        if (mSelectedTeam == null) {
            TipHelper.showWarnTip(this, "请先选择球队。");
            return;
        }
        if (mPresenter.getMatches() == null || mPresenter.getMatches().size() <= 0) {
            // 只有球队创建者可创建分组
            if (!mSelectedTeam.getCreatorId().equals(BaseApp.getInstance().getUserId_2())) {
                TipHelper.showWarnTip(this, R.string.msg_dialog_group_null);
                return;
            }
            MessageAlert alert = new MessageAlert(this);
            alert.setTitle(R.string.title_dialog_group_null);
            alert.setMessage(R.string.msg_dialog_group_null);
            alert.setCancelText(R.string.button_cancel);
            alert.setCancelListener((dialogInterface, i) -> alert.dismiss());
            alert.setConfirmText(R.string.button_immediately);
            alert.setConfirmListener((dialogInterface, i) -> {
                // The 103 result is handled in onActivityResult, which reloads this team's groups.
                ScheduleGroupCreateActivity.redirectTo(ScheduleCreateActivity.this, mSelectedTeam, 103);
            });
            alert.show();
        } else {
            List<String> leftList = new ArrayList<>();
            for (int i = 0; i < mPresenter.getMatches().size(); i++) {
                SGMatchesModel scheduleGroupModel = mPresenter.getMatches().get(i);
                if (scheduleGroupModel != null && scheduleGroupModel.getSdGroupName() != null) {
                    leftList.add(scheduleGroupModel.getSdGroupName());
                }
            }

            MySinglePicker picker = new MySinglePicker(this);
            picker.setTitleText(R.string.picker_title_schedule_group);
            picker.setItems(leftList);
            picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int position, String item) {
                    setSelectedScheduleGroup(mPresenter.getMatches().get(position));
                }

                @Override
                public void onCancel() {

                }
            });
            picker.show();
        }
    }

    /**
     * Null is ignored and keeps the current selection.
     */
    private void setSelectedTeam(TeamModel team) {
        if (team != null) {
            // Picking a team with a different id clears the chosen group, since that group belongs
            // to the old team; re-picking the same team keeps it.
            if (mSelectedTeam != null && mSelectedTeam.getTeamId() != team.getTeamId()) {
                setSelectedScheduleGroup(null);
            }
            mSelectedTeam = team;
            mTeamTv.setAlpha(1.0f);
            mTeamTv.setText(team.getName());
            detectSubmit();
            // 刷新赛事分组
            mPresenter.fetchMatches(team.getTeamId(), 1);
        }
    }

    /**
     * Null resets the row to its dimmed placeholder text; it skips detectSubmit because the group
     * does not affect whether submit is allowed.
     */
    private void setSelectedScheduleGroup(SGMatchesModel group) {
        if (group != null) {
            mSelectedGroup = group;
            mScheduleGroupTv.setAlpha(1.0f);
            mScheduleGroupTv.setText(mSelectedGroup.getSdGroupName());
            detectSubmit();
        } else {
            mSelectedGroup = null;
            mScheduleGroupTv.setAlpha(0.3f);
            mScheduleGroupTv.setText(R.string.schedule_title_group_select);
        }
    }

    /**
     * The group is left out on purpose, because a schedule may be created without one.
     */
    private void detectSubmit() {
        changeSubmit(!TextUtils.isEmpty(mEditText.getText())
                && mSelectedDate != 0
                && mSelectedTeam != null);
    }

    /**
     * Disabling removes the click listener rather than the button's enabled state; the lower alpha
     * is the only visual cue.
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
        TipHelper.showProgressDialog(this);
        String sdGroupId = mSelectedGroup != null ? mSelectedGroup.getSdGroupId() : null;
        mPresenter.submitSchedule(scheduleName, mSelectedDate, mSelectedTeam.getTeamId(), sdGroupId,
                success -> {
            if (success) {
                TipHelper.showTip(ScheduleCreateActivity.this, "创建日程成功");
                // Turns the button off during the 1.5-second wait before finish, so a second tap
                // cannot submit the schedule again.
                changeSubmit(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500L);
            }
            // Runs on both outcomes; after a failure the button stays on, so the user can retry.
            TipHelper.dismissProgressDialog();
        });
    }

}
