/*
 * Turns one finished training result into a skill-performance record for an activity and posts it
 * with the user's access token. The concrete result type decides which metrics are read, and
 * metrics a type does not carry stay at zero in the payload. The request completes through the
 * HTTP client's response handler, and the optional listener learns only whether it succeeded, not
 * the response body.
 */
package com.bravalin.insaitjoyball.modules.train.helper;

import android.content.Context;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.modules.train.entity.AdvancedEntity;
import com.bravalin.insaitjoyball.modules.train.entity.ExpertEntity;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDataUploadHelper {
    private static final String TAG = "ActivityDataUploadHelpe";

    /**
     * Callback for uploadTrainData; it receives only the success flag of the post.
     */
    public interface UploadHelperLinsenter {
        void completionBlock(boolean success);
    }

    public static void uploadTrainData(Context context, TrainEntity trainEntity, int activityId, final ActivityDataUploadHelper.UploadHelperLinsenter block) {

        // The activity id is formatted into the path, so id 42 gives
        // .../activities/42/skillPerformance.
        String urlPath = String.format("joy-club/football/activities/%s/skillPerformance", activityId);
        String playerId = BaseApp.getInstance().getUserId_2();
        // Each metric starts at zero so every key is still sent for result types that do not
        // record it.
        int count = 0;
        int fluency = 0;
        float rotate = 0.0f;
        int dropCount = 0;
        float frequency = 0.0f;

        // Example: an AdvancedEntity with 50 counts, fluency 80, spin speed 3.5 and 2 bounces
        // sends count 50, fluency 80, rotate 3.5, dropCount 2 and frequency 0.0.
        if (trainEntity instanceof RookieEntity) {
            RookieEntity trainData = (RookieEntity) trainEntity;
            count = trainData.getCounts();
            fluency = trainData.getFluency();
        } else if (trainEntity instanceof AdvancedEntity) {
            AdvancedEntity trainData = (AdvancedEntity) trainEntity;
            count = trainData.getCounts();
            fluency = trainData.getFluency();
            rotate = trainData.getSpinSpeed();
            dropCount = trainData.getBounceCounts();
        } else if (trainEntity instanceof ExpertEntity) {
            ExpertEntity trainData = (ExpertEntity) trainEntity;
            count = trainData.getCounts();
            fluency = trainData.getFluency();
            frequency = trainData.getFrequency();
        }

        JSONObject params = new JSONObject();
        // A JSONException is only printed; the post still goes out with the keys added before the
        // failure.
        try {
            params.put("activityId", activityId);
            params.put("playerId", playerId);
            // trainEntity must not be null: it skips every instanceof branch but is dereferenced here.
            params.put("trainingId", trainEntity.getId());

            params.put("count", count);
            params.put("frequency", frequency);
            params.put("fluency", fluency);

            params.put("dropCount", dropCount);
            params.put("rotate", rotate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApiClient.postByAccessToken(context, urlPath, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode err) {
                super.onResponse(success, response, err);
                // The listener is optional; when it is null, only the base handler sees the
                // response.
                if (block != null) {
                    block.completionBlock(success);
                }
            }
        });

    }

}
