/*
 * Holds requests used from more than one screen. getAppGreaterVersion queries the versions
 * endpoint without a token and always answers the callback with either a parsed list or a failure
 * message. The callback is invoked without a null check, so callers must pass one.
 */
package com.bravalin.insait.httpclient;

import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.common.VersionEntity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.BuildConfig;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * Requests shared by several screens.
 */
public class HttpHelper {

    public interface AppVersionCallback {
        void onResult(List<VersionEntity> versions, String msg);
    }

    /**
     * The app versions newer than this one (empty list when up to date, null on failure).
     */
    public static void getAppGreaterVersion(AppVersionCallback callback) {
        RequestParams params = new RequestParams();
        // Identifies this build by platform and by its VERSION_NAME.
        params.put("platform", "ANDROID");
        params.put("version", BuildConfig.VERSION_NAME);
        HttpApiClient.getNotAccessToken(BaseApp.getInstance(), "joy-football/versions", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(success, jsonObject, errorCode);
                // The versions are read from the reply's data field, and only a JSON array there
                // counts as a result.
                JsonElement data = jsonObject == null ? null : jsonObject.get("data");
                if (success && data != null && data.isJsonArray()) {
                    List<VersionEntity> versions = new Gson().fromJson(data, new TypeToken<List<VersionEntity>>() {
                    }.getType());
                    // msg is null on success, and an empty array gives an empty list.
                    callback.onResult(versions, null);
                } else {
                    // A failed call, missing data and non-array data all end here. The message is
                    // the ErrorCode's description, or null when no code was given.
                    callback.onResult(null, errorCode != null ? errorCode.getDescription() : null);
                }
            }
        });
    }
}
