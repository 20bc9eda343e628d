/*
 * Two-way sync of rookie-level training records between a local database and the server endpoint
 * joy-football/trains. syncAllType builds the type list and starts paged downloads that store each
 * page locally. After the last page, an upload loop sends unsynced rows in batches of up to 30
 * until none remain. HTTP calls are posted to the main looper, while database reads and writes run
 * on the instance's cached thread pool. A separate single-record upload reports its outcome
 * through SyncRookieHelperCallback.
 */
package com.bravalin.insait.datasync;

import android.os.Handler;
import android.os.Looper;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.db.RookieModel;
import com.bravalin.insait.model.db.UpdateModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.train.db.RookieTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SyncRookieHelper {
    public static final String TAG = SyncRookieHelper.class.getSimpleName();

    /**
     * Each instance owns its own database helper, main-looper handler and cached pool, so every
     * new SyncRookieHelper adds a separate pool.
     */
    protected RookieTrainDbHelper mRookieTrainDbHelper;
    protected Handler mHandler;
    protected ExecutorService mExecutorService;

    public SyncRookieHelper() {
        this.mRookieTrainDbHelper = new RookieTrainDbHelper(BaseApp.getInstance());
        mHandler = new Handler(Looper.getMainLooper());
        mExecutorService = Executors.newCachedThreadPool();
    }

    /**
     * One step of the upload loop reads up to 30 rows of the given types that are not yet marked
     * synced. An empty or null result ends the loop; otherwise the batch is sent with continuation
     * on.
     */
    public void pushDataSync(final String tranType) {
        List<RookieModel> models = mRookieTrainDbHelper.queryUnLoadList(30, tranType);
        if (models == null || models.size() == 0) {
            Logger.d(TAG, "批量上传RookieModel数据结束！");
        } else {
            runPushData(models, true, tranType);
        }
    }

    /**
     * Receives the upload result and the server's parsed data object, which is null on failure or
     * when the response has no data field.
     */
    public interface SyncRookieHelperCallback{
        void onResponseResult(boolean result, UpdateModel model);
    }

    /**
     * Wraps the single record in a list so the endpoint receives a JSON array, the same shape the
     * batch path sends.
     */
    public void runPushData(final RookieModel rookieModel, SyncRookieHelperCallback syncRookieHelperCallback){
        final List<RookieModel> rookieModels = new ArrayList();
        rookieModels.add(rookieModel);
        final String json = new Gson().toJson(rookieModels);

        Logger.d(TAG, "开始上传RookieModel球数据！=" + json);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                HttpApiClient.postByAccessToken(BaseApp.getInstance(), "joy-football/trains", json, new ApiResponseHandler() {
                    @Override
                    public void onResponse(boolean result, JsonObject data, ErrorCode errorCode) {
                        super.onResponse(result, data, errorCode);
                        UpdateModel updateModel = null;
                        if (result) {
                            // The sync flag is written on the pool, so the callback below can run
                            // before the row is actually marked synced.
                            mExecutorService.execute(new Runnable() {
                                @Override
                                public void run() {
                                    mRookieTrainDbHelper.updateSyncFlag(rookieModels, true);
                                }
                            });

                            JsonObject jsonUpdate = data.getAsJsonObject("data");
                            Gson gsonUpdate = new Gson();
                            if (jsonUpdate != null) {
                                updateModel = gsonUpdate.fromJson(jsonUpdate,
                                        new TypeToken<UpdateModel>() {
                                        }.getType());
                            }
                            Logger.d(TAG, "上传" + rookieModel.type + "数据成功！");
                        } else {
                            Logger.e(TAG, "上传" + rookieModel.type + "数据失败！");
                        }
                        if(syncRookieHelperCallback != null){
                            syncRookieHelperCallback.onResponseResult(result, updateModel);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends one batch. On success the rows are marked synced before pushDataSync queries again,
     * which keeps the same rows from being resent. A failed post stops the loop and leaves the
     * rows unsynced for a later run.
     */
    private void runPushData(final List<RookieModel> rookieModels, final boolean isContinue, final String trainType) {
        final String json = new Gson().toJson(rookieModels);
        Logger.d(TAG, "开始批量上传RookieModel球数据！=" + json);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                HttpApiClient.postByAccessToken(BaseApp.getInstance(), "joy-football/trains", json, new ApiResponseHandler() {
                    @Override
                    public void onResponse(boolean result, JsonObject data, ErrorCode errorCode) {
                        super.onResponse(result, data, errorCode);
                        if (result) {
                            mExecutorService.execute(new Runnable() {
                                @Override
                                public void run() {
                                    mRookieTrainDbHelper.updateSyncFlag(rookieModels, true);
                                    if (isContinue) {
                                        pushDataSync(trainType);
                                    }
                                }
                            });

                            JsonObject jsonUpdate = data.getAsJsonObject("data");
                            Gson gsonUpdate = new Gson();
                            if (jsonUpdate != null) {
                                UpdateModel updateModel = gsonUpdate.fromJson(jsonUpdate,
                                        new TypeToken<UpdateModel>() {
                                        }.getType());
                            }
                        } else {
                            Logger.e(TAG, "批量上传RookieModel数据失败！");
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a quoted, comma-separated list of every training type with difficulty 1. For types A
     * and B the buffer holds ,'A','B' and substring(1) drops the leading comma to give 'A','B'.
     * Downloads start from page 1.
     */
    public void syncAllType() {
        StringBuffer typeTemp = new StringBuffer();
        for (ETrainType allType : ETrainType.getTrainTypesByDifficulty(1)) {
            typeTemp.append(",'" + allType.toString() + "'");
        }
        pullDataSync(1, typeTemp.toString().substring(1));
    }


    /**
     * The last update time comes from a database query, so it is read on the pool; the request
     * itself then continues on the main looper.
     */
    public void pullDataSync(final int pageIndex, final String type) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                long time = mRookieTrainDbHelper.queryLastUpdateTime(type);
                pullDataSync(pageIndex, time, type);
            }
        });
    }

    /**
     * The time is sent only when positive, so a zero or negative time requests all records of the
     * types.
     */
    public void pullDataSync(final int pageIndex, final long time, final String type) {
        final RequestParams params = new RequestParams();

        if (time > 0) {
            params.put("syncTime", time);
        }

        params.put("page", pageIndex);
        params.put("size", 20);
        // The server takes the list without quotes, so 'A','B' is sent as A,B.
        params.put("type", type.replaceAll("'", ""));


        Logger.d(TAG, "开始获取RookieModel数据params=》" + params.toString());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-football/trains", params, new ApiResponseHandler() {
                    @Override
                    public void onResponse(boolean result, JsonObject data, ErrorCode errorCode) {
                        super.onResponse(result, data, errorCode);
                        if (result) {
                            final JsonObject jsonObject = data.getAsJsonObject("data");
                            final JsonElement rookieTrainData = jsonObject.get("content");
                            // The page count is total divided by 20, rounded up. A total of 45
                            // gives 2 full pages plus a remainder of 5, so 3 pages.
                            int total = jsonObject.getAsJsonPrimitive("total").getAsInt();
                            int nextPageIndex = pageIndex;
                            int totalPageCount = total / 20;
                            if ((total % 20) > 0) {
                                totalPageCount = totalPageCount + 1;
                            }
                            if (rookieTrainData != null) {
                                Gson gson = new Gson();
                                final List<RookieModel> rookieModels = gson.fromJson(rookieTrainData,
                                        new TypeToken<List<RookieModel>>() {
                                        }.getType());

                                // The insert is queued on the pool and not awaited, so the next
                                // page request or the upload step can start before it finishes.
                                mExecutorService.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (rookieModels != null && rookieModels.size() > 0) {
                                            mRookieTrainDbHelper.insertByModels(rookieModels);
                                        }
                                    }
                                });
                            }

                            // Pages start at 1, so with 3 pages, requests for pages 2 and 3 follow
                            // page 1 and reuse the same time. When total is 0 the count is 0 and
                            // the upload step starts at once.
                            if (totalPageCount > 0 && pageIndex < totalPageCount) {
                                nextPageIndex = nextPageIndex + 1;
                                pullDataSync(nextPageIndex, time, type);
                            } else {
                                Logger.d(TAG, "获取RookieModel数据结束！");
                                pushDataSync(type);
                            }
                        } else {
                            // A failed page ends the download, and the upload step is not started.
                            Logger.e(TAG, "获取RookieModel数据失败！");
                        }
                    }
                });
            }
        });
    }
}
