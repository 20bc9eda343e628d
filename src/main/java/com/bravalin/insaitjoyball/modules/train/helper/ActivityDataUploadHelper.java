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

    public interface UploadHelperLinsenter {
        void completionBlock(boolean success);
    }

    /**
     * Posts one session's scores to the activity; block may be null and receives only the success
     * flag.
     */
    public static void uploadTrainData(Context context, TrainEntity type, int activityId, final ActivityDataUploadHelper.UploadHelperLinsenter block) {

        // %s formats the int in decimal, e.g. activityId 42 gives
        // "joy-club/football/activities/42/skillPerformance".
        String urlPath = String.format("joy-club/football/activities/%s/skillPerformance", activityId);
        String playerId = BaseApp.getInstance().getUserId_2();
        // Metrics a subclass does not report stay zero, so every request carries all five keys; a
        // RookieEntity sends frequency 0.0, dropCount 0 and rotate 0.0.
        int rookieCount = 0;
        int rookieFluency = 0;
        float advancedRotate = 0.0f;
        int advancedDropCount = 0;
        float exportFrequency = 0.0f;

        if (type instanceof RookieEntity) {
            RookieEntity trainData = (RookieEntity) type;
            rookieCount = trainData.getCounts();
            rookieFluency = trainData.getFluency();
        } else if (type instanceof AdvancedEntity) {
            AdvancedEntity trainData = (AdvancedEntity) type;
            rookieCount = trainData.getCounts();
            rookieFluency = trainData.getFluency();
            advancedRotate = trainData.getSpinSpeed();
            advancedDropCount = trainData.getBounceCounts();
        } else if (type instanceof ExpertEntity) {
            ExpertEntity trainData = (ExpertEntity) type;
            rookieCount = trainData.getCounts();
            rookieFluency = trainData.getFluency();
            exportFrequency = trainData.getFrequency();
        }

        JSONObject params = new JSONObject();
        try {
            params.put("activityId", activityId);
            params.put("playerId", playerId);
            // type must not be null: it skips every instanceof branch but is dereferenced here.
            params.put("trainingId", type.getId());

            params.put("count", rookieCount);
            params.put("frequency", exportFrequency);
            params.put("fluency", rookieFluency);

            params.put("dropCount", advancedDropCount);
            params.put("rotate", advancedRotate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApiClient.postByAccessToken(context, urlPath, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode err) {
                super.onResponse(success, response, err);
                if (block != null) {
                    block.completionBlock(success);
                }
            }
        });

    }

}
