/*
 * Uploads local files to Qiniu cloud storage. getQiniuToken fetches an upload token and domain
 * from the server and caches both in user preferences. Both upload methods read that cached token.
 * When it is missing, they fail at once and start a fresh fetch, so the caller has to retry later.
 * Image uploads return the domain-plus-key URL to the instance listener, while file uploads report
 * to a callback passed per call.
 */
package com.bravalin.insaitjoyball.modules.home.helper;

import android.content.Context;
import android.text.TextUtils;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoy.modules.datainfo.callback.DataCallback;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.UUID;

import org.json.JSONObject;

/**
 * 七牛
 */
public class QiniuHelper {

    protected static final String TAG = "QiniuHelper";

    private Context mContext;

    protected IQiuniuHelper mIQiuniuHelper;

    public QiniuHelper(Context context) {
        mContext = context;
    }

    /**
     * 获取七牛token、domain
     *
     * @param context
     */
    public static void getQiniuToken(final Context context) {
        // On success, both token and domain are cached for later uploads. On failure only a log is
        // written, and nothing tells the caller.
        ApiResponseHandler responseHandler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode responseCode) {
                super.onResponse(success, response, responseCode);
                if (success) {
                    JsonObject data = response.getAsJsonObject("data");
                    String qiniuToken = data.get("token").getAsString();
                    String qiniuDomain = data.get("domain").getAsString();
                    UserSpUtils.getInstance().putString("qiniu_token", qiniuToken);
                    UserSpUtils.getInstance().putString("qiniu_domain", qiniuDomain);
                    Logger.e(TAG, "获取七牛token成功！qiniuDomain=" + qiniuDomain);
                } else {
                    Logger.e(TAG, "获取七牛token失败！" + responseCode.getDescription());
                }
            }
        };
        HttpApiClient.getByAccessToken(context, "joy-football/qiniu/token", null, responseHandler);
    }

    //上传图片
    public void uploadImg2QiNiu(String picPath, IQiuniuHelper iQiuniuHelper) {
        // Stores the listener on the instance, so it also receives results from any later upload
        // made without one.
        mIQiuniuHelper = iQiuniuHelper;
        uploadImg2QiNiu(picPath);
    }

    //上传图片
    public void uploadImg2QiNiu(String picPath) {
        UploadManager uploadManager = new UploadManager();
        // A random UUID with its dashes removed gives a 32-character object key, unique per
        // upload.
        String key = UUID.randomUUID().toString().replace("-", "");
        String token = UserSpUtils.getInstance().getString("qiniu_token", null);
        // Without a cached token, the listener gets null and a token request is started in the
        // background. This upload is not retried.
        if (TextUtils.isEmpty(token)) {
            Logger.e(TAG, "上传七牛失败！token is empty");
            if (mIQiuniuHelper != null) {
                mIQiuniuHelper.onResponseSaveImg(null);
            }
            getQiniuToken(mContext);
            return;
        }
        Logger.e(TAG, "上传七牛picPath=>" + picPath);
        uploadManager.put(picPath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
                if (responseInfo.isOK()) {
                    // The domain and key are joined with no separator, so the stored domain must
                    // already end the way a URL prefix should.
                    String url = String.format("%s%s", UserSpUtils.getInstance().getString("qiniu_domain", null), key);
                    Logger.d(TAG, "保存图片到七牛成功: " + url);
                    if (mIQiuniuHelper != null) {
                        mIQiuniuHelper.onResponseSaveImg(url);
                    }
                } else {
                    // A 401 triggers a token refresh for the next attempt. This upload is still
                    // reported as failed with null.
                    if (responseInfo.statusCode == 401) {
                        getQiniuToken(mContext);
                    }
                    Logger.e(TAG, "上传保存头像失败=>" + responseInfo.error);
                    if (mIQiuniuHelper != null) {
                        mIQiuniuHelper.onResponseSaveImg(null);
                    }
                }
            }
        }, null);
    }

    //上传文件
    public void uploadFile2Qiniu(String picPath, String key, final DataCallback<String> callback) {
        UploadManager uploadManager = new UploadManager();
        // On this early return the given callback receives an error and the instance listener
        // receives null.
        String token = UserSpUtils.getInstance().getString("qiniu_token", null);
        if (TextUtils.isEmpty(token)) {
            Logger.e(TAG, "上传七牛失败！token is empty");
            if (mIQiuniuHelper != null) {
                mIQiuniuHelper.onResponseSaveImg(null);
            }
            if (callback != null) {
                callback.onComplete(null, "token is empty");
            }
            getQiniuToken(mContext);
            return;
        }
        Logger.e(TAG, "上传七牛picPath=>" + picPath);
        // The key is supplied by the caller. On success the callback receives the local picPath,
        // not a remote URL.
        uploadManager.put(picPath, key, token, (key1, responseInfo, jsonObject) -> {
            if (callback != null) {
                if (responseInfo.isOK()) {
                    callback.onComplete(picPath, null);
                } else {
                    callback.onComplete(null, responseInfo.error);
                }
            }
        }, null);
    }

    public void setIQiuniuHelper(IQiuniuHelper iQiuniuHelper) {
        mIQiuniuHelper = iQiuniuHelper;
    }

    /**
     * Receives the uploaded image URL, or null on any failure, including a missing token.
     */
    public interface IQiuniuHelper {

        void onResponseSaveImg(String url);
    }

}
