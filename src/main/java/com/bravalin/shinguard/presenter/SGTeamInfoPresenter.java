/*
 * Creates and edits teams (groups) on the server and uploads a team avatar image. uploadAvatar
 * passes the file to QiniuHelper and reports the resulting URL together with the local path.
 * uploadGroup and modifyGroup build a JSON body holding the name and an optional logo, then send
 * it with the access-token HTTP client. All results arrive asynchronously and only through the
 * listener callbacks.
 */
package com.bravalin.shinguard.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyball.modules.home.helper.QiniuHelper;
import com.bravalin.shinguard.model.TeamModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class SGTeamInfoPresenter extends BasePresenter {

    public interface AvatarListener{
        void uploadBlock(String url,String path);
    }

    public interface UploadGroupListener{
        void completionBlock(TeamModel model);
    }

    private final Activity mActivity;

    public SGTeamInfoPresenter(Activity activity){
        mActivity = activity;
    }

    /**
     * The callback receives the helper's URL plus the original filePath, so the caller can match
     * the upload to its local file. The upload still runs when listener is null.
     */
    public void uploadAvatar(String filePath,final AvatarListener listener){
        QiniuHelper helper = new QiniuHelper(mActivity);
        helper.setIQiuniuHelper(url -> {
            if (null!=listener){
                listener.uploadBlock(url, filePath);
            }
        });
        helper.uploadImg2QiNiu(filePath);
    }

    public void modifyGroup(String name,String logo,int groupId,final PresenterListener listener){
        JSONObject json = new JSONObject();
        try {
            json.put("name",name);
            // An empty or null logo leaves the key out, so the body then carries only the name.
            if (!TextUtils.isEmpty(logo)) {
                json.put("logo", logo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The team id goes into the path, e.g. groupId 12 gives joy-shinguard/groups/12, which is
        // sent as a PUT.
        String path = String.format("joy-shinguard/groups/%s", groupId);
        HttpApiClient.putByAccessToken(mActivity, path, json, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                // The base handler runs first; the listener then gets only the success flag, and
                // the response body is ignored.
                super.onResponse(success, response, errorCode);
                if (listener!=null)
                    listener.completionBlock(success);
            }
        });
    }

    public void uploadGroup(String name,String logo,final UploadGroupListener listener){
        JSONObject json = new JSONObject();
        try {
            json.put("name",name);
            if (!TextUtils.isEmpty(logo)) {
                json.put("logo", logo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApiClient.postByAccessToken(mActivity, "joy-shinguard/groups", json, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                // model stays null on failure or when "data" is absent, so the listener is still
                // called but receives null.
                TeamModel model = null;
                if (success){
                    JsonObject object = response.getAsJsonObject("data");
                    if (object != null) {
                        Gson gson = new Gson();
                        // Gson maps the "data" object of the response onto a TeamModel.
                        model = gson.fromJson(object, new TypeToken<TeamModel>() {
                        }.getType());
                    }
                }
                if (listener != null) {
                    listener.completionBlock(model);
                }
            }
        });
    }
}
