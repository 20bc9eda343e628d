/*
 * Creates a new team or edits an existing one, and the mode depends on whether a team model came
 * in the intent. A picked logo is shown at once and uploaded through the presenter, and a
 * successful upload stores the server path in mAvatarPath. onDoneClick reads that path. If no path
 * arrived but an image was picked, it uploads again before creating or modifying the team. A new
 * team is either returned to a caller that asked for a result or opened in TeamScheduleActivity.
 * An edited team is always returned as the activity result.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravalin.insaitjoy.modules.train.helper.PictureCaptureHelper;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.model.TeamModel;
import com.bravalin.insaitjoyball.modules.event.schedule.presenter.TeamInfoPresenter;
import com.bravalin.insaitjoyball.utils.TipHelper;

public class TeamInfoActivity extends BaseActivity {

    private static final String EXTRA_TEAM_MODEL = "EXTRA_TEAM_MODEL";
    /**
     * Set only by the requestCode overload of redirectTo, and read in uploadGroup to choose
     * between returning the new team and opening its schedule screen.
     */
    private static final String EXTRA_RESULT = "EXTRA_RESULT";

    private TeamInfoPresenter mPresenter;

    // 队标 + 提示
    private ImageButton   mLogoBtn;
    private TextView      mLogoTip;
    private EditText      mNameEditTv;
    private PictureCaptureHelper mCaptureHelper;

    private TeamModel mTeamModel;
    /**
     * Server path from the latest logo upload whose reported source matched the picked image. It
     * stays empty until such an upload succeeds.
     */
    protected String  mAvatarPath;

    /**
     * Starts without EXTRA_RESULT, so a successful create opens TeamScheduleActivity instead of
     * returning a result.
     */
    public static void redirectTo(Context from, TeamModel model) {
        Intent intent = new Intent(from, TeamInfoActivity.class);
        intent.putExtra(EXTRA_TEAM_MODEL, (Parcelable) model);
        from.startActivity(intent);
    }
    public static void redirectTo(@NonNull Activity from, TeamModel model, int requestCode) {
        Intent intent = new Intent(from, TeamInfoActivity.class);
        intent.putExtra(EXTRA_TEAM_MODEL, (Parcelable) model);
        intent.putExtra(EXTRA_RESULT, true);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_team_create);
        TextView vTitleTv = findViewById(R.id.tv_title);
        mLogoBtn = findViewById(R.id.btn_team_logo);
        mLogoTip = findViewById(R.id.tv_tip_logo);
        mNameEditTv = findViewById(R.id.edt_team_name);
        // A null model means create mode, so none of the edit-mode fields are filled.
        mTeamModel = getIntent().getParcelableExtra(EXTRA_TEAM_MODEL);
        if (mTeamModel != null) {
            vTitleTv.setText(R.string.title_team_edit);
            Glide.with(this)
                    .load(BaseApp.getProxy().getProxyUrl(mTeamModel.getLogo()))
                    .placeholder(R.mipmap.ic_team_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .into(mLogoBtn);
            mNameEditTv.setText(mTeamModel.getName());
            // Places the cursor at the end of the name but never past index 20, so a 25-character
            // name leaves it at 20.
            mNameEditTv.setSelection(Math.min(mTeamModel.getName().length(), 20));
            // The logo tip stays visible only while the team has no logo.
            mLogoTip.setVisibility(TextUtils.isEmpty(mTeamModel.getLogo()) ? View.VISIBLE:View.INVISIBLE);

        } else {
            vTitleTv.setText(R.string.title_team_create);
        }

        mPresenter = new TeamInfoPresenter(this);

        // The callback receives the picked image path, and an empty path is reported as an image
        // that is too big. The UI work is posted through mHandler.
        mCaptureHelper = new PictureCaptureHelper(this, captureInfoModel-> {
            String imagePath = captureInfoModel;
            mHandler.post(() -> {
                if(!TextUtils.isEmpty(captureInfoModel)){
                    if(mTeamModel!=null){
                        mTeamModel.setLogoFilePath(imagePath);
                    }
                    Glide.with(this)
                            .load(imagePath)
                            .circleCrop()
                            .placeholder(R.mipmap.ic_team_logo)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(mLogoBtn);
                    mLogoTip.setVisibility(View.INVISIBLE);
                    // The upload starts as soon as the image is picked, so onDoneClick usually
                    // finds mAvatarPath already set.
                    mPresenter.uploadAvatar(imagePath, (path, source) -> {
                        // A result is kept only when it has a path and its source is this image
                        // path.
                        if (!TextUtils.isEmpty(path) && source.equals(imagePath)) {
                            mAvatarPath = path;

                        }
                    });
                }else {
                    TipHelper.showWarnTip(TeamInfoActivity.this, R.string.error_avatar_too_big);
                }
            });
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10005 is handled. A permission with no matching grant entry counts as
        // -1, which means not granted.
        if (requestCode != 10005) return;
        for (int i = 0; i < permissions.length; i++) {
            String per = permissions[i];
            int result = -1;
            if (grantResults.length > i) result = grantResults[i];
            if (per.equals(Manifest.permission.CAMERA) && result == PackageManager.PERMISSION_GRANTED) {
                mCaptureHelper.startCamera();
                // Stops at the first granted camera permission, so the camera is started at most
                // once.
                return;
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
        // An empty name blocks both creating and editing.
        if (TextUtils.isEmpty(teamName)) {
            TipHelper.showWarnTip(this, "球队名称不能为空");
            return;
        }
        if (mTeamModel == null) {
            // In the shown code, only failToCreate dismisses this dialog. On success the activity
            // finishes.
            TipHelper.showProgressDialog(this);
            // Covers a picked image whose early upload gave no usable path. The image is uploaded
            // again, and the team is created only if that upload succeeds.
            if (TextUtils.isEmpty(mAvatarPath) && mCaptureHelper.isChanged()) {
                mPresenter.uploadAvatar(mCaptureHelper.getImgUri(), (path, source) -> {
                    if (!TextUtils.isEmpty(path) && source.equals(mCaptureHelper.getImgUri())) {
                        uploadGroup(teamName, path);
                    } else {
                        failToCreate();
                    }
                });
            } else {
                // mAvatarPath may still be empty here when no logo was picked.
                uploadGroup(teamName, mAvatarPath);
            }
        } else {
            mTeamModel.setName(teamName);
            if (TextUtils.isEmpty(mAvatarPath) && mCaptureHelper.isChanged()) {
                mPresenter.uploadAvatar(mCaptureHelper.getImgUri(), (path, source) -> {
                    if (!TextUtils.isEmpty(path) && source.equals(mCaptureHelper.getImgUri())) {
                        mPresenter.modifyGroup(teamName,path, mTeamModel.getTeamId(), null);
                    } else {
                        // The new image could not be uploaded, so the name is saved with the existing logo.
                        mPresenter.modifyGroup(teamName, mTeamModel.getLogo(), mTeamModel.getTeamId(), null);
                    }
                });
            } else {
                // A successful early upload also updates the model's logo, so the returned model
                // carries it.
                if(!TextUtils.isEmpty(mAvatarPath)) {
                    mTeamModel.setLogo(mAvatarPath);
                    mPresenter.modifyGroup(teamName, mAvatarPath, mTeamModel.getTeamId(), null);
                }else {
                    mPresenter.modifyGroup(teamName, mTeamModel.getLogo(), mTeamModel.getTeamId(), null);
                }
            }
            // The result is set and the activity finishes right after the modify request is
            // issued. It does not wait for the upload or modify callbacks, so the caller gets the
            // model with the new name.
            Intent it = new Intent();
            it.putExtra("TeamModel", (Parcelable) mTeamModel);
            setResult(RESULT_OK, it);
            finish();
        }
    }

    /**
     * The presenter passes null to the callback when creation fails.
     */
    private void uploadGroup(String teamName, String logo){
        mPresenter.uploadGroup(teamName, logo, teamModel -> {
            if (teamModel != null ) {
                if (getIntent().getBooleanExtra(EXTRA_RESULT, false)) {
                    Intent it = new Intent();
                    it.putExtra("TeamModel", (Parcelable) teamModel);
                    setResult(RESULT_OK, it);
                } else {
                    TeamScheduleActivity.redirectTo(this, teamModel);
                }
                finish();
            } else {
                failToCreate();
            }
        });
    }
    /**
     * Dismisses the progress dialog opened in onDoneClick before showing the failure tip.
     */
    private void failToCreate(){
        TipHelper.dismissProgressDialog();
        TipHelper.showWarnTip(this, "创建球队失败，请重试");
    }
}
