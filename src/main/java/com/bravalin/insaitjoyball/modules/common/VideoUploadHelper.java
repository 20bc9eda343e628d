/*
 * Uploads a local training video in two stages. First it fetches an upload signature from the
 * server for a training id. Then it passes the signature and video path to TXUGCPublish while a
 * horizontal dialog shows percent progress. The signature is kept in mSignature between the two
 * stages and cleared after each completed, failed or cancelled publish, so the next upload fetches
 * a fresh one; a signature still held skips the fetch. A non-null mProgressDialog marks an upload
 * in progress, and results go to VideoUploadHelperCallback.onUploadResult.
 */
package com.bravalin.insaitjoyball.modules.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.otherlibs.videoupload.TXUGCPublish;
import com.bravalin.insaitjoyball.otherlibs.videoupload.TXUGCPublishTypeDef;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

public class VideoUploadHelper {
    public static final String TAG="VideoUploadHelper";
    protected TXUGCPublish mVideoPublish;
    protected VideoUploadHelperCallback mVideoUploadHelperCallback;
    protected Activity mActivity;
    protected ProgressDialog mProgressDialog;

    protected String mSignature;

    public VideoUploadHelper(Activity activity) {
        this.mActivity = activity;
        // The publisher and its listener are created once here and shared by every upload from
        // this helper.
        mVideoPublish = new TXUGCPublish(activity.getApplicationContext(), "carol_android");

        mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                if (mProgressDialog != null) {
                    // The percent is computed in long before the int cast, so large sizes do not
                    // overflow; for example, 512 of 2048 bytes gives 25.
                    mProgressDialog.setProgress((int) ((uploadBytes * 100) / totalBytes));
                }
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult txPublishResult) {
                Logger.d(TAG,"视频上传结束" + txPublishResult.retCode);
                // Only PUBLISH_RESULT_OK counts as success; any other code is reported as false.
                boolean isOk = txPublishResult.retCode == TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
                //不保留签名
                mSignature = null;
                if (mVideoUploadHelperCallback != null) {
                    mVideoUploadHelperCallback.onUploadResult(isOk);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    // Clearing the field lets the next publishVideo call create a new dialog
                    // instead of returning early.
                    mProgressDialog = null;
                }
            }
        });
    }

    /**
     * 开始上传
     *
     * @param trainId 训练ID
     * @param videoPath 视频本地地址
     */
    public void startUpload(String trainId,final String videoPath) {
        // With no network, only a tip is shown; the callback is not called.
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(mActivity, R.string.NO_NETWORK);
            return;
        }
        // A signature left over from an earlier fetch is reused, and no server request is made.
        if (!TextUtils.isEmpty(mSignature)) {
            publishVideo(videoPath);
            return;
        }
        // This loading dialog is separate from mProgressDialog and only covers the signature
        // request.
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        RequestParams params = new RequestParams();
        params.put("trainId", trainId);
        ApiResponseHandler responseHandler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSuccess, JsonObject response, ErrorCode errorCode) {
                super.onResponse(isSuccess, response, errorCode);
                if (isSuccess) {
                    JsonObject jsonObject = response.getAsJsonObject("data");
                    // A successful response without a "data" object is reported to the callback as
                    // a failure.
                    if (jsonObject != null) {
                        mSignature = jsonObject.get("signature").getAsString();
                    } else {
                        TipHelper.dismissProgressDialog();
                        if (mVideoUploadHelperCallback != null) {
                            mVideoUploadHelperCallback.onUploadResult(false);
                        }
                        return;
                    }
                    // The upload dialog is shown before the loading dialog is dismissed.
                    publishVideo(videoPath);
                    TipHelper.dismissProgressDialog();
                    Logger.d(TAG,"获取视频上传签名成功！" + errorCode);
                } else {
                    TipHelper.dismissProgressDialog();
                    Logger.e(TAG,"获取视频上传签名失败！" + errorCode);
                    if (mVideoUploadHelperCallback != null) {
                        mVideoUploadHelperCallback.onUploadResult(false);
                    }
                }
            }
        };
        Logger.d(TAG,"获取视频上传签名！" + params.toString());
        // The signature request is sent with the user's access token, and the trainId goes as a
        // query parameter.
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-football/vod/signature", params, responseHandler);

    }

    protected void publishVideo(String videoPath) {
        // While an upload dialog exists, a second call returns without starting an upload or
        // calling the callback.
        if (mProgressDialog != null) {
            return;
        }
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setTitle("视频上传中");
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling stops the publish and drops both the dialog and the signature, and
                // onUploadResult is not called here.
                mVideoPublish.canclePublish();
                mProgressDialog = null;
                mSignature = null;
                Logger.d(TAG,"取消视频上传");
            }
        });
        // The window attributes are read and written back around setting the vertical gravity.
        WindowManager.LayoutParams lp = mProgressDialog.getWindow().getAttributes();
        mProgressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        mProgressDialog.getWindow().setAttributes(lp);
        mProgressDialog.show();
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = mSignature;
        param.videoPath = videoPath;
        int result = mVideoPublish.publishVideo(param);
        // A start failure is handled at once: clear the signature, close the dialog and report
        // false. A successful start is reported later through onPublishComplete.
        if (result != TXUGCPublishTypeDef.PUBLISH_RESULT_OK) {
            mSignature = null;
            Logger.e(TAG,"发布失败，错误码：" + result);
            mProgressDialog.dismiss();
            mProgressDialog = null;
            if (mVideoUploadHelperCallback != null) {
                mVideoUploadHelperCallback.onUploadResult(false);
            }
        } else {
            Logger.d(TAG,"开始视频上传");
        }

    }

    public void setVideoUploadHelperCallback(VideoUploadHelperCallback videoUploadHelperCallback) {
        this.mVideoUploadHelperCallback = videoUploadHelperCallback;
    }

    /**
     * onUploadResult receives false for a missing signature, a failed signature request, a failed
     * publish start or a non-OK publish result.
     */
    public interface VideoUploadHelperCallback {
        public void onUploadResult(boolean isSuccessful);
    }
}
