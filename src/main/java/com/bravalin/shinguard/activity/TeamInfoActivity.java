/*
 * Creates a new team or edits and dissolves an existing one, depending on whether a TeamModel
 * arrives in the launching intent. A picked logo is shown at once and uploaded in the background,
 * and its server URL is kept in mAvatarPath. On Done, the name and logo go to SGTeamInfoPresenter
 * either as a new group or as a modification. An edit always returns the updated model as the
 * "TeamModel" result extra. A created team is returned, and an SGTeamEvent posted on the default
 * EventBus, only when the caller asked for a result.
 */
package com.bravalin.shinguard.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insaitjoy.common.ShinConstant;
import com.bravalin.insaitjoy.modules.train.helper.PictureCaptureHelper;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.shinguard.eventbus.SGTeamEvent;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamInfoPresenter;
import com.bravalin.shinguard.presenter.SGTeamPresenter;

import org.greenrobot.eventbus.EventBus;

public class TeamInfoActivity extends BaseActivity {

    private static final String EXTRA_TEAM_MODEL = "EXTRA_TEAM_MODEL";
    /**
     * Set only by the requestCode overload of redirectTo; uploadGroup reads it to decide whether
     * to return the created team and post the event.
     */
    private static final String EXTRA_RESULT = "EXTRA_RESULT";

    private ImageButton mDeleteBtn;
    private ImageButton mLogoBtn;
    private EditText mNameEditTv;
    private TextView mLogoTip;

    private SGTeamInfoPresenter mPresenter;
    private PictureCaptureHelper mCaptureHelper;
    /**
     * Server URL of an uploaded logo, set only when the upload returns a URL for the same path it
     * was given; while empty, onDoneClick uploads the captured image itself if the helper reports
     * a change.
     */
    protected String mAvatarPath;

    /**
     * Null means the screen creates a new team; non-null switches on the edit title, the prefilled
     * fields and the delete button.
     */
    private TeamModel mTeamModel;

    /**
     * Launch with no result expected, so a team created here is not handed back and no creation
     * event is posted.
     */
    public static void redirectTo(Context context, TeamModel model) {
        Intent intent = new Intent(context, TeamInfoActivity.class);
        intent.putExtra(EXTRA_TEAM_MODEL, model);
        context.startActivity(intent);
    }

    /**
     * Launch for a result; the caller receives the created or edited TeamModel under the
     * "TeamModel" extra in onActivityResult.
     */
    public static void redirectTo(Activity context, TeamModel model, int requestCode) {
        Intent intent = new Intent(context, TeamInfoActivity.class);
        intent.putExtra(EXTRA_TEAM_MODEL, model);
        intent.putExtra(EXTRA_RESULT, true);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_team_create);

        TextView titleTv = findViewById(R.id.tv_title);
        mLogoBtn = findViewById(R.id.btn_team_logo);
        mLogoTip = findViewById(R.id.tv_tip_logo);
        mDeleteBtn = findViewById(R.id.btn_delete);
        mNameEditTv = findViewById(R.id.edt_team_name);

        mTeamModel = getIntent().getParcelableExtra(EXTRA_TEAM_MODEL);
        if (mTeamModel != null) {
            titleTv.setText(R.string.title_team_edit);

            Glide.with(this)
                    .load(BaseApp.getProxy().getProxyUrl(mTeamModel.getLogo()))
                    .placeholder(R.drawable.ic_team_logo)
                    .error(R.drawable.ic_team_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .into(mLogoBtn);

            mNameEditTv.setText(mTeamModel.getName());
            // Places the cursor at the end of the name, capped at 20; a 25-character name puts it
            // at position 20.
            mNameEditTv.setSelection(Math.min(mTeamModel.getName().length(), 20));

            // The logo hint stays visible only while the team has no logo URL.
            mLogoTip.setVisibility(TextUtils.isEmpty(mTeamModel.getLogo()) ? View.VISIBLE : View.INVISIBLE);
            mDeleteBtn.setVisibility(View.VISIBLE);

            mDeleteBtn.setOnClickListener(v -> {
                MessageAlert messageAlert = new MessageAlert(this);
                messageAlert.setTitle(R.string.title_dialog_team_delete);
                messageAlert.setMessage("解散球队后，所有队员将退出球队，球队日程数据将清除。");
                messageAlert.setConfirmText(R.string.button_team_delete);
                messageAlert.setConfirmBackground(R.drawable.bg_radius_f83f4f);
                messageAlert.setConfirmListener((dialog, which) -> {
                    TipHelper.showProgressDialog(this);
                    // On success this posts a create-or-delete team event, resets the selected
                    // team id to 0, returns RESULT_OK with an empty intent and closes; the
                    // progress dialog is dismissed whether or not the delete succeeded.
                    SGTeamPresenter.instance().deleteTeam(mTeamModel.getTeamId(), isSuccess -> {
                        if (isSuccess) {
                            SGTeamEvent teamEvent = new SGTeamEvent();
                            teamEvent.setCreateOrDeletedTeam(true);
                            EventBus.getDefault().post(teamEvent);
                            SGTeamPresenter.instance().setSelectedTeamId(0);
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }
                        TipHelper.dismissProgressDialog();
                    });
                });
                messageAlert.show();
            });
        }

        mPresenter = new SGTeamInfoPresenter(this);
        // An empty filePath is reported as an oversized image; otherwise the picture is shown
        // circle-cropped, its local path is stored on an edited model, and its upload starts right
        // away.
        mCaptureHelper = new PictureCaptureHelper(this, filePath -> mHandler.post(() -> {
            if (!TextUtils.isEmpty(filePath)) {
                if (mTeamModel != null) {
                    mTeamModel.setLogoFilePath(filePath);
                }
                Glide.with(this).load(filePath)
                        .circleCrop()
                        .placeholder(R.drawable.ic_team_logo)
                        .error(R.drawable.ic_team_logo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mLogoBtn);
                mLogoTip.setVisibility(View.INVISIBLE);
                // mAvatarPath changes only when a URL comes back and the reported path equals the
                // file sent; a failed upload leaves it as it was.
                mPresenter.uploadAvatar(filePath, (imgUrl, path) -> {
                    if (!TextUtils.isEmpty(imgUrl) && path.equals(filePath)) {
                        mAvatarPath = imgUrl;
                    }
                });
            } else {
                TipHelper.showWarnTip(this, R.string.error_avatar_too_big);
            }
        }));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts the camera only once a CAMERA entry is granted; a missing grant entry counts as
        // denied, and the loop stops at the first granted CAMERA entry.
        if (requestCode == ShinConstant.GET_PERMISSION_CAMERA_REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                // A permission with no matching grant entry counts as PERMISSION_DENIED.
                int result = grantResults.length > i ? grantResults[i] : PackageManager.PERMISSION_DENIED;
                if (permission.equals(Manifest.permission.CAMERA) && result == PackageManager.PERMISSION_GRANTED) {
                    mCaptureHelper.startCamera();
                    break;
                }
            }
        }
    }

    public void onLogoClick(View view) {
        mCaptureHelper.showCapturePickerDialog();
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onDoneClick(View view) {
        String teamName = mNameEditTv.getText().toString();
        // An empty name only shows a warning and keeps the screen open.
        if (TextUtils.isEmpty(teamName)) {
            TipHelper.showWarnTip(this, "球队名称不能为空");
            return;
        }
        if (mTeamModel == null) {
            TipHelper.showProgressDialog(this);
            // With no finished upload but a changed picture, the image is uploaded now and the
            // team is created from the returned URL. A missing URL or a mismatched path ends in
            // failToCreate. Otherwise the team is created with mAvatarPath, which stays empty when
            // no logo was chosen.
            if (TextUtils.isEmpty(mAvatarPath) && mCaptureHelper.isChanged()) {
                mPresenter.uploadAvatar(mCaptureHelper.getImgUri(), (imgUrl, path) -> {
                    if (!TextUtils.isEmpty(imgUrl) && path.equals(mCaptureHelper.getImgUri())) {
                        uploadGroup(teamName, imgUrl);
                    } else {
                        failToCreate();
                    }
                });
            } else {
                uploadGroup(teamName, mAvatarPath);
            }
        } else {
            mTeamModel.setName(teamName);
            // The logo sent is, in order of preference: a URL uploaded here, mAvatarPath, or the
            // model's current logo. The modify callback is null, and the screen finishes just
            // below without waiting for the upload or the modification to complete.
            if (TextUtils.isEmpty(mAvatarPath) && mCaptureHelper.isChanged()) {
                mPresenter.uploadAvatar(mCaptureHelper.getImgUri(), (imgUrl, path) -> {
                    if (!TextUtils.isEmpty(imgUrl) && path.equals(mCaptureHelper.getImgUri())) {
                        mPresenter.modifyGroup(teamName, imgUrl, mTeamModel.getTeamId(), null);
                    } else {
                        mPresenter.modifyGroup(teamName, mTeamModel.getLogo(), mTeamModel.getTeamId(), null);
                    }
                });
            } else if (!TextUtils.isEmpty(mAvatarPath)) {
                // Only this branch writes the new URL into mTeamModel. In the upload-on-done
                // branch, the returned model still carries the old logo.
                mTeamModel.setLogo(mAvatarPath);
                mPresenter.modifyGroup(teamName, mAvatarPath, mTeamModel.getTeamId(), null);
            } else {
                mPresenter.modifyGroup(teamName, mTeamModel.getLogo(), mTeamModel.getTeamId(), null);
            }

            Intent intent = new Intent();
            intent.putExtra("TeamModel", mTeamModel);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * A null group means creation failed. On success the new group is returned and the event
     * posted only for callers that asked for a result; in every case of success the screen then
     * closes.
     */
    private void uploadGroup(String teamName, String logoUrl) {
        mPresenter.uploadGroup(teamName, logoUrl, group -> {
            if (group != null) {
                if (getIntent().getBooleanExtra(EXTRA_RESULT, false)) {
                    Intent data = new Intent();
                    data.putExtra("TeamModel", group);
                    setResult(RESULT_OK, data);
                    SGTeamEvent teamEvent = new SGTeamEvent();
                    teamEvent.setCreateOrDeletedTeam(true);
                    EventBus.getDefault().post(teamEvent);
                }
                finish();
            } else {
                failToCreate();
            }
        });
    }

    /**
     * Closes the progress dialog that onDoneClick opened before showing the failure warning, so
     * the user can retry.
     */
    private void failToCreate() {
        TipHelper.dismissProgressDialog();
        TipHelper.showWarnTip(this, "创建球队失败，请重试");
    }
}
