/*
 * Fetches two kinds of ranking list and one training record from the server, and reads back cached
 * copies of the unfiltered rankings. Each network method takes mRequestLock, cancels requests tied
 * to mContext, builds query parameters, then issues an authenticated GET. Its handler pulls the
 * "data" object, parses it with Gson and passes the model, or null on any failure, to the
 * registered callback. Unfiltered ranking responses are saved as JSON strings under a per-list
 * preference key, which getNormalList and getActivityNormalList later parse. Warning tips are
 * posted to the main thread through mHandler, while the callback runs on the response handler's
 * own thread.
 */
package com.bravalin.insaitjoyball.modules.rank.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.basketball.rank.PlayerTrainModel;
import com.bravalin.insait.model.basketball.rank.RankModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

public class RankHelper {

    private static final String TAG = "ShinRankHelper";

    protected Context mContext;
    /**
     * Covers only building and sending a request; the response handlers run later, outside this
     * lock.
     */
    protected Object mRequestLock = new Object();
    /**
     * Can be null; every result path checks it before calling, so results arriving with no
     * callback are dropped.
     */
    protected RankHelperCallback mRankHelperCallback;
    /**
     * Bound to the main looper so the warning tip is shown on the UI thread whatever thread
     * delivers the response.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public interface RankHelperCallback {
        void onResponseRankList(RankModel rankModel, String rankType);
        void onResponsePlayerTrain(PlayerTrainModel model);
    }

    public void setRankHelperCallback(RankHelperCallback rankHelperCallback) {
        this.mRankHelperCallback = rankHelperCallback;
    }

    public RankHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Requests the attainment ranking. Null or empty regionId and birthday are left out of the
     * query, while the type is always sent and is echoed back to the callback so the caller can
     * tell which list arrived.
     */
    public void getRankList(final String regionId, String birthday, String rankType){
        synchronized (mRequestLock) {
            // Every request method in this class calls this with the same mContext before sending
            // its own request.
            HttpApiClient.cancelRequest(mContext);

            RequestParams params = new RequestParams();
            // playerId is sent on every ranking request, whether or not filters are set.
            params.put("playerId", BaseApp.getInstance().getUserId_2());
            if (!TextUtils.isEmpty(regionId)){
                params.put("regionId", regionId);
            }
            if (! TextUtils.isEmpty(birthday)) {
                params.put("birthday", birthday);
            }
            params.put("type", rankType);

            Logger.d(TAG,"获取成就排行榜参数" + params.toString());

            HttpApiClient.getByAccessToken(mContext, "joy-football/ranking/attainment", params, new ApiResponseHandler() {
                @Override
                public void onResponse(boolean success, JsonObject data, ErrorCode errCode) {
                    super.onResponse(success, data, errCode);

                    RankModel rankModels = null;

                    // Both a failed call and a success with no body take this branch; the error
                    // description is logged and also shown to the user as a tip.
                    if (!success || data == null) {
                        Logger.e(TAG, String.format("获取%s排行榜数据失败,%s", rankType, errCode.getDescription()));
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                TipHelper.showWarnTip(mContext, errCode.getDescription());
                            }
                        });
                    }else {
                        Logger.d(TAG, "获取排行榜数据成功！");
                        JsonObject rankObject = null;
                        try {
                            // If reading "data" throws, for example because the member is not a
                            // JSON object, rankObject stays null and the "items" error below is
                            // logged.
                            rankObject = data.getAsJsonObject("data");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (rankObject != null) {
                            Gson gson = new Gson();
                            rankModels = gson.fromJson(rankObject, new TypeToken<RankModel>() {}.getType());
                            if (rankModels != null) {

                                //没选过滤条件时才记录缓存
                                if (TextUtils.isEmpty(regionId) && TextUtils.isEmpty(birthday)){
                                    UserSpUtils.getInstance().putString("RANK_LAST_COMPOSITE", rankObject.toString());
                                }
                                // The flags record which filters shaped this result, so the caller
                                // can tell a filtered list from the full one.
                                rankModels.setLikeBirthday(!TextUtils.isEmpty(birthday));
                                rankModels.setLikeCity(!TextUtils.isEmpty(regionId));
                            } else {
                                Logger.e(TAG, "排行榜数据解析错误，rankModels=null");
                            }
                        } else {
                            Logger.e(TAG, "排行榜数据items为null");
                        }
                    }

                    // Reached on every path, so the caller always gets exactly one callback per
                    // response, with a null model after any failure.
                    if (mRankHelperCallback != null){
                        mRankHelperCallback.onResponseRankList(rankModels, rankType);
                    }
                }
            });
        }
    }

    /**
     * Same flow as getRankList but against the activity ranking endpoint, with its own cache key;
     * the log messages are shared with the attainment request.
     */
    public void getActivityRankList(final String regionId, String birthday, String rankType){
        synchronized (mRequestLock) {
            HttpApiClient.cancelRequest(mContext);

            RequestParams params = new RequestParams();
            params.put("playerId", BaseApp.getInstance().getUserId_2());
            if (!TextUtils.isEmpty(regionId)){
                params.put("regionId", regionId);
            }
            if (! TextUtils.isEmpty(birthday)) {
                params.put("birthday", birthday);
            }
            params.put("type", rankType);

            Logger.d(TAG,"获取成就排行榜参数" + params.toString());

            HttpApiClient.getByAccessToken(mContext, "joy-football/ranking/activity", params, new ApiResponseHandler() {
                @Override
                public void onResponse(boolean success, JsonObject data, ErrorCode errCode) {
                    super.onResponse(success, data, errCode);

                    RankModel rankModels = null;

                    if (!success || data == null) {
                        Logger.e(TAG, String.format("获取%s排行榜数据失败,%s", rankType, errCode.getDescription()));
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                TipHelper.showWarnTip(mContext, errCode.getDescription());
                            }
                        });
                    }else {
                        Logger.d(TAG, "获取排行榜数据成功！");
                        JsonObject rankObject = null;
                        try {
                            rankObject = data.getAsJsonObject("data");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (rankObject != null) {
                            Gson gson = new Gson();
                            rankModels = gson.fromJson(rankObject, new TypeToken<RankModel>() {}.getType());
                            if (rankModels != null) {

                                //没选过滤条件时才记录缓存
                                if (TextUtils.isEmpty(regionId) && TextUtils.isEmpty(birthday)){
                                    // A separate key keeps the activity cache from overwriting the
                                    // attainment cache.
                                    UserSpUtils.getInstance().putString("RANK_ACTIVITY_LAST_COMPOSITE", rankObject.toString());
                                }
                                rankModels.setLikeBirthday(!TextUtils.isEmpty(birthday));
                                rankModels.setLikeCity(!TextUtils.isEmpty(regionId));
                            } else {
                                Logger.e(TAG, "排行榜数据解析错误，rankModels=null");
                            }
                        } else {
                            Logger.e(TAG, "排行榜数据items为null");
                        }
                    }

                    if (mRankHelperCallback != null){
                        mRankHelperCallback.onResponseRankList(rankModels, rankType);
                    }
                }
            });
        }
    }

    /**
     * 获取缓存的球员成就排行榜
      */

    public void getNormalList(){

        // Reads synchronously on the caller's thread; a missing or empty record gives a null
        // model, and the filter flags are not set on a model read from the cache.
        String rankRecord = UserSpUtils.getInstance().getString("RANK_LAST_COMPOSITE", null);
        RankModel rankModels = null;

        if (!TextUtils.isEmpty(rankRecord)) {
            Gson gson = new Gson();
            rankModels = gson.fromJson(rankRecord, new TypeToken<RankModel>() {}.getType());
        }

        if (mRankHelperCallback != null){
            // A null rankType is what marks this callback as coming from the cache rather than the
            // network.
            mRankHelperCallback.onResponseRankList(rankModels, null);
        }
    }
    /**
     * 获取缓存的活跃度排行榜
     */

    public void getActivityNormalList(){

        // Same as getNormalList but reading the activity cache key.
        String rankRecord = UserSpUtils.getInstance().getString("RANK_ACTIVITY_LAST_COMPOSITE", null);
        RankModel rankModels = null;

        if (!TextUtils.isEmpty(rankRecord)) {
            Gson gson = new Gson();
            rankModels = gson.fromJson(rankRecord, new TypeToken<RankModel>() {}.getType());
        }

        if (mRankHelperCallback != null){
            mRankHelperCallback.onResponseRankList(rankModels, null);
        }
    }


    /**
     * 获取球员表现记录
     */
    public void getPlayerTrainRecord(String trainID){
        synchronized (mRequestLock) {
            HttpApiClient.cancelRequest(mContext);

            RequestParams params = new RequestParams();
            // The train id is sent both in the request path and as a query parameter.
            params.put("trainId", trainID);

            Logger.d(TAG,"获取球员表现记录参数" + params.toString());

            HttpApiClient.getByAccessToken(mContext, "joy-football/trains/" + trainID, params, new ApiResponseHandler() {
                @Override
                public void onResponse(boolean success, JsonObject data, ErrorCode errCode) {
                    super.onResponse(success, data, errCode);
                    PlayerTrainModel playerTrainModel = null;
                    JsonObject trainRecord = null;

                    if (success && data != null){

                        // Any exception here is swallowed, leaving trainRecord null so the failure
                        // branch below logs it.
                        try {
                            trainRecord = data.getAsJsonObject("data");
                        } catch (Exception e) {

                        }

                        if (trainRecord != null){
                            Gson gson = new Gson();
                            playerTrainModel = gson.fromJson(trainRecord, new TypeToken<PlayerTrainModel>() {}.getType());
                            Logger.e(TAG, "获取球员表现记录成功");
                        }else {
                            Logger.e(TAG, "获取球员表现记录失败 data = null");
                        }
                    }else {
                        Logger.e(TAG, "获取球员表现记录失败 data = null");
                    }

                    // Called on every path with null after any failure; unlike the ranking
                    // requests, no tip is shown to the user here.
                    if (mRankHelperCallback != null){
                        mRankHelperCallback.onResponsePlayerTrain(playerTrainModel);
                    }
                }
            });
        }
    }

}
