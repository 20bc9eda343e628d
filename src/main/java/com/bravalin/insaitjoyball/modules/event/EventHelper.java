/*
 * Serializes a training record to JSON with Gson and posts it to a caller-supplied URL using the
 * stored access token. Only the success flag is passed back, through EventHelperCallback.
 */
package com.bravalin.insaitjoyball.modules.event;

import android.text.TextUtils;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.db.ITrainModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class EventHelper {

    public static final String TAG = "EventHelper";

    public interface EventHelperCallback {
        void onResponseResult(boolean success);
    }

    public static void runPushData(ITrainModel trainInfo, String url, final EventHelperCallback callback) {

        // A null record or an empty URL returns at once and never invokes the callback, so a
        // caller waiting on it gets no answer in that case.
        if (trainInfo == null || TextUtils.isEmpty(url)) {
            return;
        }

        Gson gson = new Gson();
        String contentParam = gson.toJson(trainInfo);
        Logger.d(TAG, "runPushData " + contentParam);
        Logger.d(TAG, "url " + url);
        HttpApiClient.postByAccessTokenComplete(BaseApp.getInstance(), url, contentParam, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                // The base handler still receives the full response and error code, but the
                // callback sees only the boolean. A null callback makes the post fire-and-forget.
                super.onResponse(success, response, errorCode);

                if (callback != null) {
                    callback.onResponseResult(success);
                }
            }
        });
    }

}
