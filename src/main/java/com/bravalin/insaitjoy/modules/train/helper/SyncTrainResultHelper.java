/*
 * Keeps shin-guard training records in step between the local database and the server.
 * pullDataSync fetches pages of 20 records since the last local update time and inserts them.
 * After the last page it posts a SyncEvent and starts pushDataSync. pushDataSync sends unsent
 * records in batches of 30, storing the returned beat values and marking each batch synced before
 * asking for the next. It then zips each sub-folder under the user's storage and uploads the zips.
 * HTTP calls are started on the main-looper handler, and upload results are handled on a new
 * thread.
 */
package com.bravalin.insaitjoy.modules.train.helper;

import android.os.Handler;
import android.os.Looper;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.common.SyncEvent;
import com.bravalin.insaitjoyball.modules.home.helper.QiniuHelper;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.insaitlib.utils.CompressionHelper;
import com.bravalin.insaitlib.utils.StorageHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//同步训练数据
public class SyncTrainResultHelper {
    public static final String TAG = SyncTrainResultHelper.class.getSimpleName();

    /**
     * Created on the first zip upload and reused by later uploads.
     */
    protected QiniuHelper mQiniuHelper;
    protected ShinResultDbHelper mPerformanceDbHelper = new ShinResultDbHelper(BaseApp.getInstance());
    protected SyncTrainResultHelperCallback mSyncTrainResultHelperCallback;
    /**
     * Bound to the main looper, so both HTTP requests start on the main thread whatever thread
     * calls pushDataSync or pullDataSync.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    //========== 上传未上传的训练数据========
    public void pushDataSync() {
        // The folder upload below runs only if at least one unsent training exists; with none
        // left, no folders are zipped or uploaded.
        if (!pushNextBatch()) {
            return;
        }

        //上传原始zip文件
        //压缩获取的原始数据
        //需要压缩的压缩，需要上传的上传
        String userId_2 = BaseApp.getInstance().getUserId_2();
        List<String> folderPaths = StorageHelper.subFolderPaths(userId_2);
        // Paths that already end in ".zip" are uploaded as they are; any other path is first
        // compressed to a sibling archive, so "a/b" becomes "a/b.zip".
        folderPaths.forEach(path -> {
            if (path == null) {
                return;
            }
            if (path.endsWith(".zip")) { //如果是压缩文件，则直接上传
                uploadTxtZip(path);
                return;
            }
            String zipPath = path + ".zip"; //目录同名压缩文件
            // The compression runs asynchronously, and the upload starts only when it reports
            // success; a failed compression leaves the folder in place for a later run.
            CompressionHelper.compressAsync(path, zipPath, true, (success, outPath) -> {
                if (success) {
                    uploadTxtZip(zipPath);
                }
                return null;
            });
        });
    }

    private void uploadTxtZip(String zipPath) {
        if (zipPath == null || !zipPath.endsWith(".zip")) {
            return;
        }
        File file = new File(zipPath);
        String fileName = file.getName();
        String userId2 = BaseApp.getInstance().getUserId_2();
        // For user "u1" and file "x.zip" the remote key is "u1/shinGuardsOriginalData/x.zip".
        String remotePath = userId2 + "/shinGuardsOriginalData/" + fileName;
        if (null == mQiniuHelper) {
            mQiniuHelper = new QiniuHelper(BaseApp.getInstance());
        }
        // The callback deletes the local zip whenever it receives a non-null path; state is not
        // checked.
        mQiniuHelper.uploadFile2Qiniu(zipPath, remotePath, (path, state) -> {
            if (path != null) {
                StorageHelper.deleteFileOrFolder(path);
            }
        });
    }

    /**
     * Pushes the next batch of at most 30 unsent trainings; false when none is left. A handled
     * response pushes the batch after it, and later batches do not walk the raw-data folders
     * again.
     */
    private boolean pushNextBatch() {
        int pageSize = 30;
        List<ShinTrainModel> trainModels = mPerformanceDbHelper.queryUnLoadList(pageSize);
        if (trainModels == null || trainModels.size() == 0) {
            Logger.d(TAG, "同步数据上传结束!");
            return false;
        }
        // Passing true makes a successful response call pushNextBatch again, so batches are
        // chained one after another on the background thread.
        runPushData(trainModels, true);
        return true;
    }

    /**
     * The list is serialized before the post, so the JSON reflects the models as they are at this
     * call. On failure only a log is written, so the chain stops and the batch stays unsent until
     * the next pushDataSync.
     */
    private void runPushData(List<ShinTrainModel> trainModels, boolean isContinue) {
        //拼装参数
        Gson gson = new Gson();
        String json = gson.toJson(trainModels);
        Logger.d(TAG, "同步数据开始上传！" + (trainModels != null ? "size=" + trainModels.size() : ""));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                HttpApiClient.postByAccessToken(BaseApp.getInstance(), "joy-shinguard/trains", json, new ApiResponseHandler() {
                    @Override
                    public void onResponse(boolean isSuccess, JsonObject jsonObject, ErrorCode errorCode) {
                        super.onResponse(isSuccess, jsonObject, errorCode);
                        if (isSuccess) {
                            // The database updates run on a fresh thread rather than on the
                            // response callback's thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //{"code":0,"msg":"操作成功","data": {"trains": [{"id":"64cced433c11010001e8d33e","beat":0},{"id":"64cced473c11010001e8d33f","beat":0}]}}
                                    JsonElement data = jsonObject.getAsJsonObject("data").get("trains");
                                    if (data != null) {
                                        Gson gson = new Gson();
                                        Type listType = new TypeToken<List<TrainResultModel>>() {
                                        }.getType();
                                        List<TrainResultModel> results = gson.fromJson(data, listType);
                                        Logger.d(TAG, "同步数据上传成功！" + results);
                                        // Overwritten on each batch, so after a chain only the
                                        // last batch's beats remain in preferences.
                                        UserSpUtils.getInstance().putString("CURRENT_SHIN_BEATS", data.toString());
                                        mPerformanceDbHelper.updateSyncBeat(results);
                                    }
                                    //更新同步标记
                                    mPerformanceDbHelper.updateSyncFlag(trainModels, true);
                                    // Called from the background thread, once for each successful
                                    // batch, and only ever with true.
                                    if (null != mSyncTrainResultHelperCallback) {
                                        mSyncTrainResultHelperCallback.onSyncResponse(true);
                                    }
                                    if (isContinue) {
                                        pushNextBatch();
                                    }
                                }
                            }).start();
                            Logger.d(TAG, "同步数据上传成功！");
                        } else {
                            Logger.e(TAG, "同步数据上传失败！" + (errorCode != null ? errorCode.getDescription() : ""));
                        }
                    }
                });
            }
        });
    }

    public void pullDataSync(int page) {
        // The latest update time stored locally becomes the syncTime filter, so only newer server
        // records are requested.
        long lastTime = mPerformanceDbHelper.queryLastUpdateTime();
        pullDataSync(page, lastTime);
    }

    public void pullDataSync(int page, long lastTime) {
        RequestParams params = new RequestParams();
        // A zero or negative time sends no syncTime parameter, so the request carries no time
        // filter.
        if (lastTime > 0L) {
            params.put("syncTime", lastTime);
        }
        params.put("page", page);
        params.put("size", 20);
        Logger.d(TAG, "获取服务器同步数据开始！syncTime=" + lastTime + " page=" + page);
        int finalPage = page;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-shinguard/trains", params, new ApiResponseHandler() {
                    @Override
                    public void onResponse(boolean isSuccess, JsonObject response, ErrorCode errorCode) {
                        super.onResponse(isSuccess, response, errorCode);
                        if (isSuccess) {
                            JsonObject jsonData = response.getAsJsonObject("data");
                            // Requires "data" and "total" in the response; "content" may be
                            // absent.
                            int total = jsonData.getAsJsonPrimitive("total").getAsInt();
                            JsonElement trains = jsonData.get("content");
                            int pageSize = 20;
                            // maxPage is total divided by 20, rounded up: a total of 45 gives 2
                            // plus 1, that is 3 pages; a total of 0 gives 0 pages.
                            int maxPage = total / pageSize;
                            if (total % pageSize != 0) {
                                maxPage += 1;
                            }
                            if (trains != null) {
                                Gson gson = new Gson();// 锻炼记录
                                Type listPerformance = new TypeToken<List<ShinTrainModel>>() {
                                }.getType();
                                List<ShinTrainModel> models = gson.fromJson(trains, listPerformance);
                                if (models != null && models.size() > 0) {
                                    //插入模型
                                    mPerformanceDbHelper.insertPullByModels(models);
                                    Logger.d(TAG, "获取服务器同步数据=>" + models.size());
                                }
                            } else {
                                Logger.d(TAG, "pullData() fail! ");
                            }

                            //服务器有多页
                            if (maxPage > 0 && finalPage < maxPage) {
                                pullDataSync(finalPage + 1, lastTime);
                            } else {
                                EventBus.getDefault().post(new SyncEvent());
                                Logger.d(TAG, "获取服务器同步数据结束！");
                                //同步训练数据
                                pushDataSync();
                            }

                        } else {
                            Logger.e(TAG, "获取服务器同步数据失败!" + (errorCode != null ? errorCode.getDescription() : ""));
                        }
                    }
                });
            }
        });
    }

    public void setSyncTrainResultHelperCallback(SyncTrainResultHelperCallback syncTrainResultHelperCallback) {
        mSyncTrainResultHelperCallback = syncTrainResultHelperCallback;
    }

    //==============对外响应接口
    public interface SyncTrainResultHelperCallback {
        void onSyncResponse(boolean isSuccess);
    }

    /**
     * Shape of each entry in the response's "trains" array, handed to updateSyncBeat.
     */
    public static class TrainResultModel {
        public String id;
        public float beat;
    }
}
