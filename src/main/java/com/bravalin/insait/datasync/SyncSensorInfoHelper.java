/*
 * Uploads locally stored sensor readings that are not yet marked synced to joy-football/ball, in
 * batches of up to 30. pushDataSync reads a batch and runPushData posts it from the main looper.
 * On success the pool marks the batch synced and calls pushDataSync again, so the loop runs until
 * no unsynced rows remain or a post fails.
 */
package com.bravalin.insait.datasync;

import android.os.Handler;
import android.os.Looper;

import com.bravalin.insait.db.SensorInfoDbHelper;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.db.SensorInfoModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SyncSensorInfoHelper {
    public static final String TAG = "SyncSensorInfoHelper";

    protected SensorInfoDbHelper mSensorInfoDbHelper;
    protected Handler mHandler;
    protected ExecutorService mExecutorService;

    public SyncSensorInfoHelper() {
        this.mSensorInfoDbHelper = new SensorInfoDbHelper(BaseApp.getInstance());
        mHandler = new Handler(Looper.getMainLooper());
        mExecutorService = Executors.newCachedThreadPool();
    }

    /**
     * An empty or null batch ends the loop without sending anything.
     */
    public void pushDataSync() {
        List<SensorInfoModel> models = mSensorInfoDbHelper.queryUnLoadList(30);
        if (models != null && models.size() != 0) {
            runPushData(models, true);
        }
    }

    private void runPushData(final List<SensorInfoModel> sensorInfoModels, final boolean isContinue) {
        final String json = new Gson().toJson(sensorInfoModels);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                HttpApiClient.postByAccessToken(BaseApp.getInstance(), "joy-football/ball", json, new ApiResponseHandler() {
                    @Override
                    public void onResponse(boolean result, JsonObject data, ErrorCode errorCode) {
                        super.onResponse(result, data, errorCode);
                        // A failure is not retried, and the rows stay unsynced for the next run.
                        // Marking the batch before querying again keeps the same batch from being
                        // sent twice.
                        if (result) {
                            mExecutorService.execute(new Runnable() {
                                @Override
                                public void run() {
                                    mSensorInfoDbHelper.updateSyncFlag(sensorInfoModels, true);
                                    if (isContinue) {
                                        pushDataSync();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

}
