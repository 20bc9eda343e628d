/*
 * A screen that shows one training result as a shareable card, lets the user replace the card's
 * background with a photo, and saves or shares a screenshot of the card. The training record comes
 * from the launching intent and is handed to a FootShareDataFragment placed inside the screenshot
 * area. Camera results are posted back to that fragment. getScreenShotBitmap fills the inherited
 * saveBitmap field, asking the fragment to hide its camera button and square its card corners only
 * while the view is captured.
 */
package com.bravalin.insaitjoyball.modules.share;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravalin.insaitjoy.common.ShinConstant;
import com.bravalin.insaitjoy.modules.train.helper.PictureCaptureHelper;
import com.bravalin.insaitjoyball.BaseShareActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.utils.FileUtils;
import com.bravalin.insaitjoyball.utils.ShotUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;

public class BallShareActivity extends BaseShareActivity implements View.OnClickListener {

    private PictureCaptureHelper mCaptureHelper;

    protected String mShareImageUrl;

    public static final String EXTRA_TRAIN_DATA = "train_data";

    /**
     * The entity travels as a Parcelable extra; if it is null the screen opens with no data
     * fragment.
     */
    public static void redirectTo(final Context context, TrainEntity trainEntity) {
        Intent intent = new Intent(context, BallShareActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, trainEntity);
        context.startActivity(intent);
    }

    protected FrameLayout mScreenShotArea;
    protected TextView mTitleTv;
    protected TrainEntity mTrainEntity;

    private FootShareDataFragment mDataFragment;

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back to the front, a share image file left from earlier is
        // deleted.
        if (mShareImageUrl != null) {
            FileUtils.deleteFile(mShareImageUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ball_activity_share);
        mTitleTv = findViewById(R.id.tv_common_title);
        mScreenShotArea = findViewById(R.id.layout_share_data_contain);

        mTitleTv.setText(R.string.title_share);

        //camera
        mCaptureHelper = new PictureCaptureHelper(this, path -> mHandler.post(() -> {
            if (path != null) {
                mDataFragment.setImageURI(Uri.parse(path));
            } else {
                TipHelper.showWarnTip(this, R.string.error_avatar_too_big);
            }
        }));

        // Null when the extra is missing, in which case no fragment is attached and the card area
        // stays empty.
        mTrainEntity = getIntent().getParcelableExtra(EXTRA_TRAIN_DATA);

        if (mTrainEntity != null) {
            mDataFragment = FootShareDataFragment.newInstance(mTrainEntity);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_share_data_contain, mDataFragment)
                    .commitAllowingStateLoss();
        }

        //设置点击按钮
        findViewById(R.id.linear_btn_save).setOnClickListener(this);
        findViewById(R.id.linear_btn_share).setOnClickListener(this);
        findViewById(R.id.img_common_back).setOnClickListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the inherited share helper, when it exists, so the share flow
        // receives the data returned by the other app.
        if (mShareHelper != null) {
            mShareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera permission request is handled. The camera starts on the first CAMERA
        // entry that was granted, and other permissions in the result are ignored.
        if (requestCode == ShinConstant.GET_PERMISSION_CAMERA_REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                final String permission = permissions[i];
                // If grantResults is shorter than permissions, the missing entry counts as
                // denied.
                final int permissionResult = grantResults.length > i ? grantResults[i] : PackageManager.PERMISSION_DENIED;
                if (permission.equals(Manifest.permission.CAMERA) && permissionResult == PackageManager.PERMISSION_GRANTED) {
                    mCaptureHelper.startCamera();
                    return;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // btn_share_camera sits in the fragment's layout; its clicks reach this method because the
        // fragment registers this activity as the button's listener.
        if (id == R.id.img_common_back) {  // 返回
            this.finish();
        } else if (id == R.id.btn_share_camera) {  //拍照
            onCameraClick();
        } else if (id == R.id.linear_btn_save) {//保存
            this.onClickSaveBtn();
        } else if (id == R.id.linear_btn_share) { //分享
            onClickShareBtn();
        }
    }

    private void onCameraClick() {
        mCaptureHelper.showCapturePickerDialog();
    }

    @Override
    protected void getScreenShotBitmap() {
        // The previous capture is recycled first so repeated saves or shares do not keep old
        // bitmaps in memory.
        if (saveBitmap != null && !saveBitmap.isRecycled()) {
            saveBitmap.recycle();
            saveBitmap = null;
        }

        // The order matters: the camera button is hidden and the corners squared before the
        // capture and restored after it, so neither the button nor the rounded corners appear in
        // the saved image.
        mDataFragment.startScreenshot();
        saveBitmap = ShotUtil.getViewBp(mScreenShotArea);
        mDataFragment.endScreenshot();
    }
}
