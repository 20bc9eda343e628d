/*
 * Subclasses supply a difficulty, a Gson list type and four table operations, and this class runs
 * the sync chain over them. syncAllType reads the last update time off the main thread and pulls
 * page after page on the main looper, inserting each page on the pool. After the last page it
 * starts the push loop, which sends batches of up to 30 unsynced rows until none are left. Any
 * failed request ends the chain at that point. Network calls are always posted to mHandler, and
 * database work always goes to mExecutorService.
 */
package com.bravalin.insait.datasync;

import android.os.Handler;
import android.os.Looper;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.db.ITrainModel;
import com.bravalin.insait.model.db.UpdateModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pull and push of one difficulty's train records, as SyncRookieHelper does it for
 * difficulty 1: pull the server's records page by page into the local table, then push the
 * local records not yet uploaded, 30 at a time.
 */
public abstract class SyncModelHelper<M extends ITrainModel> {
    /**
     * A relative path, joined to the base URL by HttpApiClient. The same path takes the GET for
     * pulls and the POST for pushes.
     */
    private static final String URL = "joy-football/trains";
    /**
     * Requests are started from the main looper, and callbacks for successful pushes are posted
     * back here as well.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The pool that runs every table read and write, off the main thread.
     */
    protected final ExecutorService mExecutorService = Executors.newCachedThreadPool();
    private final String mTag = getClass().getSimpleName();

    protected abstract int getDifficulty();

    protected abstract Type getListType();

    protected abstract List<M> queryUnLoadList(int limit, String trainTypes);

    protected abstract void updateSyncFlag(List<M> models);

    protected abstract void insertByModels(List<M> models);

    protected abstract long queryLastUpdateTime(String trainTypes);

    public interface SyncCallback {
        void onResponseResult(boolean result, UpdateModel model);
    }

    /** Uploads the unsynced records of the quoted, comma-separated types, batch after batch. */
    public void pushDataSync(final String trainTypes) {
        // At most 30 rows per request; a null or empty result ends the loop.
        List<M> models = queryUnLoadList(30, trainTypes);
        if (models == null || models.isEmpty()) {
            Logger.d(mTag, "push finished");
        } else {
            push(models, (result, model) -> {
                if (result) {
                    // Each accepted batch triggers the next query, so the loop runs until nothing
                    // unsynced is left. A failed batch ends the loop, and the remaining rows wait
                    // for the next sync.
                    pushDataSync(trainTypes);
                }
            });
        }
    }

    /** Uploads the records; the callback gets the server's UpdateModel, or null on failure. */
    protected void push(final List<M> models, final SyncCallback callback) {
        // Serialized on the caller's thread before posting, so the posted request only carries the
        // finished text.
        final String json = new Gson().toJson(models);
        mHandler.post(() -> HttpApiClient.postByAccessToken(BaseApp.getInstance(), URL, json, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean result, JsonObject data, ErrorCode errorCode) {
                super.onResponse(result, data, errorCode);
                UpdateModel updateModel = null;
                if (result) {
                    // The result is wrapped under the reply's data field. If data is missing, the
                    // push still counts as a success and the callback gets a null UpdateModel.
                    JsonObject update = data == null ? null : data.getAsJsonObject("data");
                    if (update != null) {
                        updateModel = new Gson().fromJson(update, UpdateModel.class);
                    }
                    final UpdateModel pushed = updateModel;
                    // The callback is posted only after the flags are written, so a following
                    // pushDataSync queries the table after these rows are marked.
                    mExecutorService.execute(() -> {
                        updateSyncFlag(models);
                        if (callback != null) {
                            mHandler.post(() -> callback.onResponseResult(true, pushed));
                        }
                    });
                    return;
                } else {
                    Logger.e(mTag, "push failed");
                }
                // Only reached on failure, where result is false and updateModel is still null.
                if (callback != null) {
                    callback.onResponseResult(result, updateModel);
                }
            }
        }));
    }

    /** Pulls all types of this difficulty, then pushes the local ones. */
    public void syncAllType() {
        StringBuilder types = new StringBuilder();
        for (ETrainType type : ETrainType.getTrainTypesByDifficulty(getDifficulty())) {
            // Adds a comma and a quoted name for each type, so two types A and B give ,'A','B'.
            types.append(",'").append(type.toString()).append("'");
        }
        // A difficulty with no types starts neither the pull nor the push.
        if (types.length() == 0) {
            return;
        }
        // Drops the leading comma, giving 'A','B', the form the table queries receive.
        final String trainTypes = types.substring(1);
        // The last update time is read on the pool, and page 1 is requested only after that read.
        mExecutorService.execute(() -> pullDataSync(1, queryLastUpdateTime(trainTypes), trainTypes));
    }

    private void pullDataSync(final int pageIndex, final long time, final String trainTypes) {
        final RequestParams params = new RequestParams();
        if (time > 0) {
            params.put("syncTime", time);
        }
        params.put("page", pageIndex);
        params.put("size", 20);
        // The server gets the names without quotes, so 'A','B' is sent as A,B.
        params.put("type", trainTypes.replaceAll("'", ""));
        mHandler.post(() -> HttpApiClient.getByAccessToken(BaseApp.getInstance(), URL, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean result, JsonObject data, ErrorCode errorCode) {
                super.onResponse(result, data, errorCode);
                // Any failure stops the whole chain here: no further pages are fetched and the
                // push step never starts.
                if (!result || data == null || data.getAsJsonObject("data") == null) {
                    Logger.e(mTag, "pull failed");
                    return;
                }
                JsonObject page = data.getAsJsonObject("data");
                JsonElement content = page.get("content");
                // A missing total counts as 0, which makes this page the last one.
                int total = page.has("total") ? page.get("total").getAsInt() : 0;
                if (content != null && content.isJsonArray()) {
                    final List<M> models = new Gson().fromJson(content, getListType());
                    // The insert is handed to the pool, and the next page is requested without
                    // waiting for it.
                    mExecutorService.execute(() -> insertByModels(models));
                }
                // Rounds total over the page size of 20 up, so 45 gives 3 pages, 40 gives 2 and 0
                // gives 0. The 20 must match the size sent above.
                int pages = (total + 19) / 20;
                if (pageIndex < pages) {
                    pullDataSync(pageIndex + 1, time, trainTypes);
                } else {
                    // After the last page, including when total is 0, the push of local rows
                    // starts on the pool.
                    mExecutorService.execute(() -> pushDataSync(trainTypes));
                }
            }
        }));
    }
}
