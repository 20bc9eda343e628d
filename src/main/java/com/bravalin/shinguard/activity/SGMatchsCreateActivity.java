/*
 * Lets the user create a match by entering a name and choosing one of their teams, then submits
 * both through ScheduleCreatePresenter. A team passed in the intent is fixed. Without one, the
 * team row opens a picker over the presenter's owner groups. If there are no teams, it offers team
 * creation and handles the result in onActivityResult. The submit button is re-evaluated after
 * every name edit and team change. A successful submit broadcasts an SGTeamEvent and closes the
 * screen with RESULT_OK after one second.
 */
package com.bravalin.shinguard.activity;

import android.app.Activity;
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

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.picker.MySinglePicker;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.presenter.ScheduleCreatePresenter;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.shinguard.eventbus.SGTeamEvent;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.wheelpicker.picker.SinglePicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SGMatchsCreateActivity extends BaseActivity {
    private EditText mEditText;
    private TextView mTeamTv;
    private Button mSubmitBtn;

    private ScheduleCreatePresenter mPresenter;
    private TeamModel mSelectedGroup;

    /**
     * Passes the team as a Parcelable extra under "group", which onCreate reads back; a null team
     * leaves the choice to the user.
     */
    public static void redirectTo(Context con, TeamModel group){
        Intent intent = new Intent(con, SGMatchsCreateActivity.class);
        intent.putExtra("group", (Parcelable) group);
        con.startActivity(intent);
    }

    /**
     * Starts the screen for a result; the caller gets RESULT_OK only after a successful submit and
     * its one-second delay.
     */
    public static void redirectTo(Activity activity, TeamModel group, int requestCode){
        Intent intent = new Intent(activity, SGMatchsCreateActivity.class);
        intent.putExtra("group", (Parcelable) group);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_group_create);

        this.mEditText = findViewById(R.id.edt_schedule_name);
        this.mTeamTv = findViewById(R.id.tv_select_team);
        this.mSubmitBtn = findViewById(R.id.btn_schedule_create);

        this.mPresenter = new ScheduleCreatePresenter(this);

        TeamModel group = getIntent().getParcelableExtra("group");
        // setSelectedGroup ignores null, so without the extra the team text and submit state stay
        // as the layout defines them.
        setSelectedGroup(group);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> finish());

        // The team row only becomes tappable when no team was supplied, so a preset team cannot be
        // changed here.
        if(group==null){
            findViewById(R.id.layout_select_team).setOnClickListener(v -> onSelectTeam());
        }

        this.mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the submit state after every edit, so clearing the name disables the
                // button again.
                detectSubmit();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Asks the presenter to reload owner groups each time the screen comes back, for example
        // after the team screen closes.
        this.mPresenter.headerRefresh(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            // 102 is the request code that onSelectTeam passes to TeamInfoActivity.
            if(requestCode == 102){
                TeamModel group = data.getParcelableExtra("TeamModel");
                if(group!=null){
                    // The returned team is adopted only when getOwnerGroups holds exactly one
                    // entry; otherwise the row keeps its current text.
                    mHandler.post(() -> {
                        mPresenter.headerRefresh(null);
                        if(mPresenter.getOwnerGroups().size()==1){
                            this.mTeamTv.setAlpha(1f);
                            this.mTeamTv.setText(group.getName());
                            this.mSelectedGroup = group;
                            detectSubmit();
                        }
                    });
                }
            }
        }
    }

    private void onSelectTeam(){
        // A null or empty team list shows a dialog whose cancel closes this screen and whose
        // confirm opens team creation with request code 102.
        if(this.mPresenter.getOwnerGroups()==null||this.mPresenter.getOwnerGroups().size()<=0){
            MessageAlert alert = new MessageAlert(this);
            alert.setTitle(R.string.title_dialog_team_null);
            alert.setMessage("请先创建或加入球队，再添加赛事。");
            alert.setCancelText(R.string.button_exit);
            alert.setCancelListener((dialog, which) -> finish());
            alert.setConfirmText(R.string.button_immediately);
            alert.setConfirmListener((dialog1, which) -> TeamInfoActivity.redirectTo(this, null, 102));
            alert.show();
            return;
        }

        // Builds the picker labels and skips null models and models without a name.
        List<String> modelList = new ArrayList<>();
        for(int i=0;i<this.mPresenter.getOwnerGroups().size();i++){
            TeamModel model = this.mPresenter.getOwnerGroups().get(i);
            if(model!=null&&model.getName()!=null){
                modelList.add(model.getName());
            }
        }

        MySinglePicker picker = new MySinglePicker(this);
        picker.setTitleText(R.string.picker_title_team);
        picker.setItems(modelList);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int position, String item) {
                // Maps the picked position back into getOwnerGroups and makes that team the
                // selection.
                setSelectedGroup(mPresenter.getOwnerGroups().get(position));
            }
            @Override
            public void onCancel() {}
        });
        picker.show();


    }

    /**
     * Null keeps any earlier selection untouched.
     */
    private void setSelectedGroup(TeamModel group){
        if(group!=null){
            this.mSelectedGroup = group;
            this.mTeamTv.setAlpha(1f);
            this.mTeamTv.setText(group.getName());

            detectSubmit();
        }
    }

    /**
     * Example: name "Cup" with no team gives false, so the button is dimmed to 0.5 and has no
     * listener.
     */
    private void detectSubmit(){
        boolean canSubmit = !TextUtils.isEmpty(this.mEditText.getText())&&this.mSelectedGroup!=null;
        changeSubmit(canSubmit);
    }
    /**
     * Enabling also installs the click listener and disabling removes it, so the alpha is only a
     * visual cue.
     */
    private void changeSubmit(boolean canSubmit){
        if(canSubmit){
            this.mSubmitBtn.setAlpha(1f);
            this.mSubmitBtn.setOnClickListener(v -> onSubmitButton());
        }else {
            this.mSubmitBtn.setAlpha(0.5f);
            this.mSubmitBtn.setOnClickListener(null);
        }
    }

    /**
     * mSelectedGroup is non-null here because the listener is only installed when detectSubmit
     * found a team.
     */
    private void onSubmitButton(){
        String name = this.mEditText.getText().toString();
        TipHelper.showProgressDialog(this);
        mPresenter.submitScheduleGroup(name, this.mSelectedGroup.getTeamId(), success -> {
            if(success){
                TipHelper.showTip(this, "创建赛事成功");
                // Turns the button off right away so a tap during the one-second wait cannot
                // submit again.
                changeSubmit(false);
                SGTeamEvent event = new SGTeamEvent();
                event.setSGroupCreated(true);
                EventBus.getDefault().post(event);

                // Closes after 1000 ms so the tip stays visible, then returns RESULT_OK to a
                // startActivityForResult caller.
                mHandler.postDelayed(() -> {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }, 1000);
            }
            // The progress dialog is closed whether or not the submit succeeded.
            TipHelper.dismissProgressDialog();
        });
    }

}
