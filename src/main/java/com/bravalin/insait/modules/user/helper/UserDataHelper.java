/*
 * Fetches a player's stats or badge list with an access-token GET, parses the data field with Gson
 * and hands the result to a DataCallback. When the requested id equals the current user id from
 * getUserId_2, the data's JSON text is also stored on BaseApp. This keeps the current user's
 * cached copy in step with the latest fetch. A failure, a missing data key or a JSON null all
 * yield onComplete(null, null). The second callback argument is null in every call here.
 */
package com.bravalin.insait.modules.user.helper;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insait.model.user.UserStats;
import com.bravalin.insaitjoy.modules.datainfo.callback.DataCallback;
import com.bravalin.insaitjoyball.BaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class UserDataHelper {

    /**
     * The userId is put into the URL as is and is later compared with equals once data arrives, so
     * it must not be null.
     */
    public static void getUserStats(final String userId, final DataCallback<UserStats> callback) {
        String url = String.format("joy-shinguard/players/%s/stats", userId);
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(success, jsonObject, errorCode);
                UserStats userStats = null;
                // has() checks that the key exists and isJsonNull() rejects an explicit null, so
                // getAsJsonObject below only runs on a present, non-null value.
                if (success && jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
                    JsonObject data = jsonObject.getAsJsonObject("data");
                    if (data != null) {
                        Gson gson = new Gson();
                        userStats = gson.fromJson(data, new TypeToken<UserStats>() {
                        }.getType());
                        // Only the current user's stats are cached, so fetching another
                        // player's stats never overwrites them.
                        if (userId.equals(BaseApp.getInstance().getUserId_2())) {
                            // Passes both the parsed object and the JSON text of data.
                            BaseApp.getInstance().setUserStats(userStats, data.toString());
                        }
                        if (callback != null) {
                            callback.onComplete(userStats, null);
                        }
                        // Returning here keeps the null fallback below from firing a second
                        // callback.
                        return;
                    }
                }

                if (callback != null) {
                    callback.onComplete(null, null);
                }
            }
        });
    }

    /**
     * Same shape as getUserStats, but data must be a JSON array. The TypeToken captures the
     * generic list type so Gson builds UserBadge elements.
     */
    public static void getUserBadges(final String userId, final DataCallback<List<UserBadge>> callback) {
        String url = String.format("joy-shinguard/players/%s/badges", userId);
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(success, jsonObject, errorCode);
                List<UserBadge> userBadgeList = null;
                if (success && jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
                    JsonArray data = jsonObject.getAsJsonArray("data");
                    if (data != null) {
                        Gson gson = new Gson();
                        userBadgeList = gson.fromJson(data, new TypeToken<List<UserBadge>>() {
                        }.getType());
                        // Unlike getUserStats, the callback runs before the cache is updated, and
                        // only the array's JSON text is stored.
                        if (callback != null) {
                            callback.onComplete(userBadgeList, null);
                        }
                        if (userId.equals(BaseApp.getInstance().getUserId_2())) {
                            BaseApp.getInstance().setUserBadgeList(data.toString());
                        }
                        return;
                    }
                }

                if (callback != null) {
                    callback.onComplete(null, null);
                }
            }
        });
    }
}
