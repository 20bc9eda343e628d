/*
 * Sends team-profile changes to the server: it uploads a team logo image through QiniuHelper,
 * edits an existing team's name and logo, and creates a new team. The upload hands its result back
 * together with the local path it came from. The edit and create calls each take a logo string,
 * which is left out of the request body when empty. Edit reports only a success flag, while create
 * parses the returned team into a TeamModel for its listener.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyball.modules.event.schedule.model.TeamModel;
import com.bravalin.insaitjoyball.modules.home.helper.QiniuHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamInfoPresenter extends BasePresenter {

    private final Activity mActivity;

    public TeamInfoPresenter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 七牛上传 球队头像
     * @param localPath 本地图片路径
     * @param listener 回调
     */
    public void uploadAvatar(String localPath, AvatarListener listener) {

        QiniuHelper helper = new QiniuHelper(mActivity);
        // The helper's result is forwarded together with localPath, so a listener handling several
        // uploads can tell which image finished; with a null listener the result is dropped.
        helper.setIQiuniuHelper(data -> {
            if (listener != null) {
                listener.uploadBlock(data, localPath);
            }
        });
        helper.uploadImg2QiNiu(localPath);

    }

    /**
     * 修改球队信息 (名称, logo)
     * @param groupName 球队名称
     * @param logo 球队头像
     * @param groupId 球队id
     * @param outBlock 回调
     */
    public void modifyGroup(String groupName, String logo, int groupId, final PresenterListener outBlock) {

        JSONObject param = new JSONObject();
        try {
            param.put("name", groupName);
            // TextUtils.isEmpty treats null and "" alike, so either one leaves the logo key out of
            // the body, while name is always put.
            if (!TextUtils.isEmpty(logo)) {
                param.put("logo", logo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The team id goes into the path, so groupId 12 gives joy-shinguard/groups/12; the body is
        // sent with PUT.
        String api = String.format("joy-shinguard/groups/%s", groupId);
        HttpApiClient.putByAccessToken(mActivity, api, param, new ApiResponseHandler(){
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                super.onResponse(success, response, error);
                if (outBlock != null) {
                    outBlock.completionBlock(success);
                }
            }
        });
    }

    /**
     * 创建球队 (名称, logo)
     * @param groupName 球队名称
     * @param logo 球队头像
     * @param outBlock 回调
     */
    public void uploadGroup(String groupName, String logo, final UploadGroupListener outBlock) {

        JSONObject param = new JSONObject();
        try {
            param.put("name", groupName);
            if (!TextUtils.isEmpty(logo)) {
                param.put("logo", logo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Creation posts to the collection path with no id; the reply's data object describes the
        // new team.
        HttpApiClient.postByAccessToken(mActivity, "joy-shinguard/groups", param, new ApiResponseHandler(){
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                super.onResponse(success, response, error);
                // Stays null on failure or when data is missing, and the listener receives that
                // null, so callers must test the model for null instead of receiving a flag.
                TeamModel team = null;
                if (success) {
                    JsonObject data = response.getAsJsonObject("data");
                    if (data != null) {
                        Type type = new TypeToken<TeamModel>() {}.getType();
                        team = new Gson().fromJson(data, type);
                    }
                }
                if (outBlock != null) {
                    outBlock.completionBlock(team);
                }
            }
        });
    }

    /**
     * Receives the upload result paired with the local path it came from.
     */
    public interface AvatarListener {
        /**
         * 上传图片
         * @param url 网络图片路径
         * @param localPath 本地图片路径
         */
        void uploadBlock(String url, String localPath);
    }

    /**
     * Receives the created team, or null when creation failed or the reply held no data.
     */
    public interface UploadGroupListener {
        /**
         * 创建球队
         * @param model 球队内容
         */
        void completionBlock(TeamModel model);
    }
}
