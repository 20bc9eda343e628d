/*
 * Shares or saves a screenshot: a subclass fills saveBitmap in getScreenShotBitmap, and the share
 * and save flows wait 500 ms before using whatever bitmap is there. Sharing writes the compressed
 * image to the gallery, hands its path to ShareHelper and, when mShareSource is set, reports the
 * share to the server. The next onResume deletes that file and rescans it. Both flows first ask
 * for the image permission and report results through TipHelper tips.
 */
package com.bravalin.insaitjoyball;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.modules.home.entity.ShareType;
import com.bravalin.insaitjoyball.modules.common.ShareHelper;
import com.bravalin.insaitjoyball.utils.ImageTools;
import com.bravalin.insaitjoyball.utils.PermissionUtil;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseShareActivity extends BaseActivity {

    /**
     * Constant names are sent as the shareSource field of the share report.
     */
    public enum ShareSource {
        NONE,
        WEB, //H5
        WECHAT_MINIPROGRAM, //微信小程序
        PUSH, //PUSH推送
        STAR_CARD, //星卡界面
        TRAIN_DATA, //训练数据
        BADGE, //徽章
        TRAIN_REPORT //训练报告
    }

    private static final String TAG = "BaseShareActivity";

    protected String mShareImgPath; //分享的图片地址
    protected Bitmap saveBitmap;
    protected ShareHelper mShareHelper;
    protected ShareSource mShareSource = ShareSource.NONE;//分享来源
    protected String mTrainId; //训练id

    protected ShareHelper.ShareHelperCallback mShareHelperCallback = new ShareHelper.ShareHelperCallback() {
        @Override
        public void onSuccess(boolean isSuccess, int failureTextId) {
            Log.e(TAG, "onSuccess: ");
            TipHelper.dismissProgressDialog();
            // 通用的分享结果处理
            mHandler.post(() -> {
                if (!isSuccess && failureTextId != 0) {
                    TipHelper.showWarnTip(BaseShareActivity.this, failureTextId);
                }
            });
        }

        @Override
        public void onCancel() {
            Log.e(TAG, "onCancel: ");
            TipHelper.dismissProgressDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mShareImgPath != null) {
            // Runs on return from the share target. The path is cleared only when the delete
            // succeeds, so a failed delete is retried on the next resume, and the rescan lets the
            // media store drop the removed file.
            if (FileUtils.delete(mShareImgPath)) {
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{mShareImgPath}
                        , new String[]{"image/jpg"}, (path, uri) -> Log.d(TAG, "onResume: "));
                mShareImgPath = null;
            }
        }
    }

    public void setShareSource(ShareSource source) {
        mShareSource = source;
    }

    protected void onClickShareBtn() {
        PermissionUtil.readImagePermission(BaseShareActivity.this, (granted, doNotAskAgain) -> {
            if (granted) {
                startShare();
            }
        });
    }


    protected void onClickSaveBtn() {
        PermissionUtil.readImagePermission(BaseShareActivity.this, (granted, doNotAskAgain) -> {
            if (granted) {
                screenshot();
            }
        });
    }

    protected void startShare() {
        if (mShareHelper == null) {
            mShareHelper = new ShareHelper(BaseShareActivity.this);
            mShareHelper.setShareHelperCallback(mShareHelperCallback);
        }
        // Checked before the progress dialog opens, so an offline tap shows only the warning.
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(BaseShareActivity.this, R.string.error_no_network);
            return;
        }
        TipHelper.showProgressDialog(BaseShareActivity.this, R.string.tip_shotting, false);
        getScreenShotBitmap();
        // 延迟处理截图结果
        new Handler().postDelayed(() -> {
            if (saveBitmap != null) {
                saveBitmap = ImageTools.compressImage(saveBitmap);
                shareImage(saveBitmap);
            } else {
                TipHelper.dismissProgressDialog();
                TipHelper.showWarnTip(BaseShareActivity.this, "截图失败");
            }
        }, 500);
    }


    protected void shareImage(Bitmap bitmap) {
        if (mShareHelper == null) {
            mShareHelper = new ShareHelper(BaseShareActivity.this);
            mShareHelper.setShareHelperCallback(mShareHelperCallback);
        }
        // The saved path is kept so onResume can delete the file after sharing.
        mShareImgPath = ImageTools.saveImageToGallery(BaseShareActivity.this, bitmap);
        mShareHelper.shareToMore(BaseShareActivity.this, mShareImgPath);

        if (mShareSource != ShareSource.NONE) {
            postShareAnalyze(mShareSource.toString(), mTrainId, ShareType.More.toString());
        }
    }

    protected void postShareAnalyze(String shareSource, String trainId, String channel) {
        JSONObject jo = new JSONObject();
        try {
            // Empty fields are left out of the request body.
            if (!TextUtils.isEmpty(shareSource)) {
                jo.put("shareSource", shareSource);
            }
            if (!TextUtils.isEmpty(trainId)) {
                jo.put("trainId", trainId);
            }
            if (!TextUtils.isEmpty(channel)) {
                jo.put("channel", channel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The user id is part of the path; the response goes to the base handler and is otherwise
        // ignored.
        String url = String.format("joy-shinguard/analyze/%s/share", BaseApp.getInstance().getUserId_2());
        HttpApiClient.post(getBaseContext(), url, jo, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, @Nullable JsonObject data, @Nullable ErrorCode error) {
                super.onResponse(success, data, error);
            }
        });
    }

    protected void screenshot() {
        TipHelper.showProgressDialog(BaseShareActivity.this, R.string.tip_shotting, false);
        getScreenShotBitmap();
        // 延迟处理截图结果
        new Handler().postDelayed(() -> {
            if (saveBitmap != null) {
                try {
                    // Saving keeps no path, so unlike the share flow this gallery image is not
                    // deleted later; any exception shows the failure tip.
                    ImageTools.saveImageToGallery(BaseShareActivity.this, saveBitmap);
                    TipHelper.dismissProgressDialog();
                    TipHelper.showTip(BaseShareActivity.this, R.string.tip_save_success);
                } catch (Exception e) {
                    e.printStackTrace();
                    TipHelper.dismissProgressDialog();
                    TipHelper.showTip(BaseShareActivity.this, R.string.tip_save_failure);
                }
            } else {
                TipHelper.dismissProgressDialog();
                TipHelper.showTip(BaseShareActivity.this, R.string.tip_save_failure);
            }
        }, 500);
    }

    /**
     * Hook for subclasses, which must set saveBitmap; left as is, both flows end in the failure
     * tip.
     */
    protected void getScreenShotBitmap() {

    }
}
