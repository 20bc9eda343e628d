/*
 * Posts feedback text with a contact email to joy-football/feedbacks using the access token, and
 * reports only success or failure to an optional callback.
 */
package com.bravalin.insait.modules.setting;

import android.content.Context;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a problem description with the contact email to the server.
 */
public class FeedbackHelper {
    private final Context mContext;

    public FeedbackHelper(Context context) {
        mContext = context;
    }

    public void submitDescription(String description, String email, FeedbackHelperCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("content", description);
            params.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApiClient.postByAccessToken(mContext, "joy-football/feedbacks", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject data, ErrorCode errorCode) {
                // The base handling runs before the callback is told; a null callback just drops
                // the result.
                super.onResponse(success, data, errorCode);
                if (callback != null) {
                    callback.onFeedbackSubmit(success);
                }
            }
        });
    }

    public interface FeedbackHelperCallback {
        void onFeedbackSubmit(boolean success);
    }
}
