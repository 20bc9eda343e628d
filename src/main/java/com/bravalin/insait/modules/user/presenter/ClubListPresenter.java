/*
 * Keeps the current user's club list in memory for an activity and lets the user join a club by
 * invite code. fetchClub loads the organizations for the current user id and replaces mClubs.
 * After any response mClubs is non-null, because a failed or empty reply leaves an empty list.
 * checkInviteCode posts the user's profile to the invitation endpoint. When the server accepts it,
 * checkInviteCode refreshes the list without a listener.
 */
package com.bravalin.insait.modules.user.presenter;

import android.app.Activity;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.common.ClubModel;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubListPresenter {

    private Activity mActivity;
    /**
     * Public and replaced wholesale on each fetch rather than mutated, so code holding the old
     * list reference keeps seeing the old contents.
     */
    public List<ClubModel> mClubs = new ArrayList<>();
    private String TAG = "ClubListPresenter";

    public ClubListPresenter(Activity activity) {
        mActivity = activity;
    }

    /**
     * The listener gets the transport success flag, not whether any clubs came back. A successful
     * reply with null data still reports true and leaves an empty list.
     */
    public void fetchClub(final ClubPresenterLinsenter linsenter) {
        String url = String.format("joy-club/players/%s/organizations", BaseApp.getInstance().getUserId_2());
        HttpApiClient.getByAccessToken(mActivity, url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(success, jsonObject, errorCode);
                Logger.d(TAG, "jsonObject = " + jsonObject);
                List<ClubModel> clubs = null;
                if (success && jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
                    JsonArray data = jsonObject.getAsJsonArray("data");
                    if (data != null) {
                        Gson gson = new Gson();
                        clubs = gson.fromJson(data, new TypeToken<List<ClubModel>>() {
                        }.getType());
                    }
                }
                mClubs = clubs == null ? new ArrayList<ClubModel>() : clubs;
                if (linsenter != null) {
                    linsenter.completionBlock(success);
                }
            }
        });
    }

    /**
     * Builds the body from the cached UserInfo, which must be present; the gender is sent as the
     * key of its gender type.
     */
    public void checkInviteCode(String inviteCode, final ClubPresenterLinsenter callback) {
        String url = String.format("joy-club/invitation/%s", inviteCode);
        JSONObject params = new JSONObject();
        UserInfo userInfo = BaseApp.getInstance().getUserInfo();
        try {
            params.put("playerId", userInfo.getUserId());
            params.put("name", userInfo.getName());
            params.put("gender", userInfo.getGenderType().getKey());
            params.put("phone", userInfo.getPhone());
            params.put("imgUrl", userInfo.getAvatar());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpApiClient.postByAccessToken(mActivity, url, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(success, jsonObject, errorCode);
                // Acceptance needs both transport success and a body code of 0. Any other code
                // reports false and skips the refresh.
                boolean accepted = success && jsonObject.get("code").getAsInt() == 0;
                if (accepted) {
                    // Passing null means the refreshed mClubs arrives with no notification, so a
                    // caller reading it right after completionBlock may still see the previous
                    // list.
                    fetchClub(null);
                }

                if (callback != null) {
                    callback.completionBlock(accepted);
                }
            }
        });
    }

    public interface ClubPresenterLinsenter {
        void completionBlock(boolean success);
    }
}
