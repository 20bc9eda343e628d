/*
 * Uploads one training session as a JSON array with a single element to one of two server
 * endpoints, and reports only success or failure to one listener. pushEventDataSync wraps the
 * model in a list and picks the schedule path or the activity path. Each path serialises the list
 * with Gson straight away and posts the HTTP call to the main looper; the response then calls the
 * listener if one is set. Because the request starts on a later pass of the main loop, a caller on
 * the main thread can register the listener after pushing.
 */
package com.bravalin.insaitjoy.modules.event;

import android.os.Handler;
import android.os.Looper;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class EventShinSyncHelper {
    public static final String TAG = "EventShinSyncHelper";
    /**
     * Bound to the main looper, so requests always start on the main thread, whichever thread
     * calls pushEventDataSync.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected EventShinSyncHelperCallback mEventShinSyncHelperCallback;

    /**
     * When isToSchedule is true, activity_id carries a schedule id.
     */
    public void pushEventDataSync(int activity_id, ShinTrainModel model, boolean isToSchedule) {
        // 上传训练数据
        List<ShinTrainModel> models = new ArrayList<>();
        models.add(model);
        if (isToSchedule) {
            runPushToSchedule(activity_id, models);
        } else {
            runPushData(activity_id, models);
        }
    }

    private void runPushToSchedule(int schedule_id, List<ShinTrainModel> models) {
        Gson gson = new Gson();
        // The JSON is built here, before posting. Changes made to the model after this call do not
        // reach the payload.
        String jsonArray = gson.toJson(models);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // %s with an int gives the same digits as %d. For example, 42 gives
                // "joy-shinguard/groups/schedules/42/performance".
                String url = String.format("joy-shinguard/groups/schedules/%s/performance", schedule_id);
                HttpApiClient.postByAccessToken(BaseApp.getInstance(), url, jsonArray, new ApiResponseHandler() {

                    @Override
                    public void onResponse(boolean isSuccess, JsonObject rspInfo, ErrorCode error) {
                        super.onResponse(isSuccess, rspInfo, error);
                        // If no listener is set when the response arrives, the result is dropped.
                        if (mEventShinSyncHelperCallback != null) {
                            mEventShinSyncHelperCallback.onSyncResponse(isSuccess);
                        }
                    }
                });
            }

        });
    }

    private void runPushData(int activity_id, List<ShinTrainModel> models) {
        Gson gson = new Gson();
        String jsonArray = gson.toJson(models);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String url = String.format("joy-club/shinguard/activities/%d/performance", activity_id);
                HttpApiClient.postByAccessToken(BaseApp.getInstance(), url, jsonArray, new ApiResponseHandler() {

                    @Override
                    public void onResponse(boolean isSuccess, JsonObject rspInfo, ErrorCode error) {
                        super.onResponse(isSuccess, rspInfo, error);
                        if (mEventShinSyncHelperCallback != null) {
                            mEventShinSyncHelperCallback.onSyncResponse(isSuccess);
                        }
                    }
                });
            }

        });
    }

    /**
     * Holds only one listener; a later call replaces the earlier one.
     */
    public void setEventShinSyncHelperCallback(EventShinSyncHelperCallback callback) {
        this.mEventShinSyncHelperCallback = callback;
    }

    public interface EventShinSyncHelperCallback {
        void onSyncResponse(boolean isSuccess);
    }

}
