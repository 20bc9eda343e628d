/*
 * Runs a form for creating a schedule from a name, a date, a team and an optional schedule group.
 * ScheduleCreatePresenter supplies the team list (getGroups) and the schedule groups of the chosen
 * team (getMatches), and each team selection calls fetchMatches for that team. A team passed
 * through redirectTo is preselected and the team picker stays unwired. The submit button is live
 * only while name, date and team are all set. Results from team creation (request 102) and group
 * creation (103) update the presenter, and a successful submit posts SGTeamEvent before the screen
 * closes.
 */
package com.bravalin.shinguard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.bravalin.insaitjoyball.modules.event.schedule.presenter.ScheduleCreatePresenter;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.shinguard.eventbus.SGTeamEvent;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.wheelpicker.picker.SinglePicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SGScheduleCreateActivity extends BaseActivity {

    private EditText mEditText;
    private TextView mDateTv, mTeamTv, mScheduleGroupTv;
    private Button mSubmitBtn;

    private long mSelectedDate;
    private TeamModel mSelectedTeam;
    private SGMatchesModel mSelectedGroup;

    private DatePickerDialog datePickerDialog;
    private ScheduleCreatePresenter mPresenter;

    /**
     * The team travels under the key "group", which onCreate reads back; passing null leaves the
     * team row pickable.
     */
    public static void redirectTo(Context context, TeamModel team) {
        final Intent intent = new Intent(context, SGScheduleCreateActivity.class);
        intent.putExtra("group", (Parcelable) team);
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

        // The presenter must exist before setSelectedGroup below, because that method calls
        // mPresenter.fetchMatches.
        mPresenter = new ScheduleCreatePresenter(this);

        final TeamModel team = getIntent().getParcelableExtra("group");
        // setSelectedGroup ignores null, so with no extra the team stays unselected and
        // mSelectedTeam remains null.
        setSelectedGroup(team);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.layout_select_date).setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(SGScheduleCreateActivity.this);
            onSelectDate();
        });
        // The team row gets a listener only when no team was passed in, so a preselected team
        // cannot be swapped.
        if (team == null) findViewById(R.id.layout_select_team).setOnClickListener(v -> onSelectTeam());
        findViewById(R.id.layout_select_group).setOnClickListener(v -> onSelectScheduleGroup());

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the name dims the submit button again.
                detectSubmit();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // firstLoad is not declared here and is inherited; clearing it makes headerRefresh run
        // only on the first resume.
        if (firstLoad) {
            firstLoad = false;
            mPresenter.headerRefresh(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 102 comes from the team-creation alert in onSelectTeam, which starts
            // TeamInfoActivity.
            if (requestCode == 102) { //Added new Team
                final TeamModel team = data.getParcelableExtra("TeamModel");
                if (team != null) {
                    // The new team is auto-selected only when it is now the sole entry in
                    // getGroups(). This branch sets the fields directly instead of calling
                    // setSelectedGroup, so fetchMatches is not called for it.
                    mHandler.post(() -> {
                        mPresenter.addNewTeam(team);
                        if (mPresenter.getGroups().size() == 1) {
                            mTeamTv.setAlpha(1f);
                            mTeamTv.setText(team.getName());
                            mSelectedTeam = team;
                            detectSubmit();
                        }
                    });
                }
            } else if (requestCode == 103) { //Added new Schedule Group
                // Code 103 comes from the group-creation alert in onSelectScheduleGroup; page 1 of
                // the team's matches is reloaded so the new group can appear in the picker.
                mPresenter.fetchMatches(mSelectedTeam.getTeamId(), 1);
            }
        }
    }

    private void onSelectDate() {
        // Keeps a second dialog from opening over one still showing; the reference is stored at
        // the end of this method.
        if (datePickerDialog != null && datePickerDialog.isShowing()) return;
        DatePickerDialog dialog = new DatePickerDialog(this, (date) -> {
            mDateTv.setAlpha(1f);
            mDateTv.setText(TimeUtil.dateToStringByBirthday(date.getTime()));
            // The date is kept as epoch milliseconds, and 0 stands for "not chosen", which
            // detectSubmit tests.
            mSelectedDate = date.getTime();
            detectSubmit();
        });
        // Sets the dialog's lower bound to the current time.
        dialog.setMinDate(System.currentTimeMillis());
        dialog.show();
        datePickerDialog = dialog;
    }

    private void onSelectTeam() {
        // With a null or empty team list, an alert offers to leave the screen or to create a team
        // with request code 102.
        if (mPresenter.getGroups() == null || mPresenter.getGroups().size() <= 0) {
            final MessageAlert alert = new MessageAlert(this);
            alert.setTitle(R.string.title_dialog_team_null);
            alert.setMessage(R.string.msg_dialog_team_null);
            alert.setCancelText(R.string.button_exit);
            alert.setCancelListener((dialog, which) -> finish());
            alert.setConfirmText(R.string.button_immediately);
            alert.setConfirmListener((dialog, which) -> TeamInfoActivity.redirectTo(this, null, 102));
            alert.show();
            return;
        }
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < mPresenter.getGroups().size(); i++) {
            final TeamModel team = mPresenter.getGroups().get(i);
            // Only non-null teams with a non-null name are listed, in getGroups() order.
            if (team != null && team.getName() != null) list.add(team.getName());
        }
        final MySinglePicker picker = new MySinglePicker(this);
        picker.setTitleText(R.string.picker_title_team);
        picker.setItems(list);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The picked index is applied to getGroups(), and setSelectedGroup then clears any
                // group from a different team and fetches the new team's matches.
                setSelectedGroup(mPresenter.getGroups().get(index));
            }

            @Override
            public void onCancel() {

            }
        });
        picker.show();
    }

    private void onSelectScheduleGroup() {
        // The checks run in order: a team must be chosen, then loaded groups are offered, then the
        // creator check decides between a create prompt and a plain warning.
        if (mSelectedTeam == null) {
            TipHelper.showWarnTip(this, "请先选择球队。");
        } else if (mPresenter.getMatches() != null && mPresenter.getMatches().size() > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < mPresenter.getMatches().size(); i++) {
                final SGMatchesModel matches = mPresenter.getMatches().get(i);
                if (matches != null && matches.getSdGroupName() != null)
                    list.add(matches.getSdGroupName());
            }
            MySinglePicker picker = new MySinglePicker(this);
            picker.setTitleText(R.string.picker_title_schedule_group);
            picker.setItems(list);
            picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int i, String s) {
                    setSelectedScheduleGroup(mPresenter.getMatches().get(i));
                }

                @Override
                public void onCancel() {

                }
            });
            picker.show();
        } else if (mSelectedTeam.getCreatorId().equals(BaseApp.getInstance().getUserId_2())) {
            final MessageAlert alert = new MessageAlert(this);
            alert.setTitle(R.string.title_dialog_group_null);
            alert.setMessage(R.string.msg_dialog_group_null);
            alert.setCancelText(R.string.button_cancel);
            // Cancel only closes this alert, whereas the empty-team alert finishes the activity.
            alert.setCancelListener((dialog, which) -> alert.dismiss());
            alert.setConfirmText(R.string.button_immediately);
            alert.setConfirmListener((dialog, which) -> SGMatchsCreateActivity.redirectTo(this, mSelectedTeam, 103));
            alert.show();
        } else {
            TipHelper.showWarnTip(this, R.string.msg_dialog_group_null);
        }
    }

    /**
     * Despite its name, this sets the selected team. Switching to a team with another id resets
     * the schedule group first, and a null team changes nothing.
     */
    private void setSelectedGroup(TeamModel team) {
        if (team != null) {
            if (mSelectedTeam != null && mSelectedTeam.getTeamId() != team.getTeamId()) {
                setSelectedScheduleGroup(null);
            }
            mSelectedTeam = team;
            mTeamTv.setAlpha(1f);
            mTeamTv.setText(team.getName());
            detectSubmit();
            // Loads page 1 of the schedule groups for this team, which onSelectScheduleGroup later
            // reads through getMatches.
            mPresenter.fetchMatches(team.getTeamId(), 1);
        }
    }

    /**
     * A null group resets the label to its placeholder at 0.3 alpha. detectSubmit is not needed
     * there because the group does not take part in the submit condition.
     */
    private void setSelectedScheduleGroup(SGMatchesModel group) {
        if (group != null) {
            mSelectedGroup = group;
            mScheduleGroupTv.setAlpha(1f);
            mScheduleGroupTv.setText(group.getSdGroupName());
            detectSubmit();
        } else {
            mSelectedGroup = null;
            mScheduleGroupTv.setAlpha(0.3f);
            mScheduleGroupTv.setText(R.string.schedule_title_group_select);
        }
    }

    private void detectSubmit() {
        // The schedule group is optional. For example, with name "A", a date set and no team, this
        // is false and the button stays dimmed.
        boolean isEnable = !TextUtils.isEmpty(mEditText.getText()) && mSelectedDate != 0 && mSelectedTeam != null;
        changeSubmit(isEnable);
    }

    /**
     * Disabling removes the click listener instead of calling setEnabled, so a dimmed button at
     * 0.5 alpha ignores taps.
     */
    private void changeSubmit(boolean isEnable) {
        if (isEnable) {
            mSubmitBtn.setAlpha(1f);
            mSubmitBtn.setOnClickListener(v -> onSubmitButton());
        } else {
            mSubmitBtn.setAlpha(0.5f);
            mSubmitBtn.setOnClickListener(null);
        }
    }

    private void onSubmitButton() {
        String name = mEditText.getText().toString();

        TipHelper.showProgressDialog(this);
        // With no schedule group chosen, a null group id is sent.
        final String groupId = mSelectedGroup != null ? mSelectedGroup.getSdGroupId() : null;
        mPresenter.submitSchedule(name, mSelectedDate, mSelectedTeam.getTeamId(), groupId, success -> {
            if (success) {
                TipHelper.showTip(this, "创建日程成功");
                // Disabling the button here stops a second submit during the 1500 ms wait before
                // the screen closes.
                changeSubmit(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The event is posted just before finish, 1.5 s after the success tip is
                        // shown.
                        EventBus.getDefault().post(new SGTeamEvent(true));
                        finish();
                    }
                }, 1500);
            }
            // The progress dialog is dismissed on both outcomes. On failure the form stays as it
            // was, so the user can submit again.
            TipHelper.dismissProgressDialog();
        });
    }
}
