/*
 * Requests the experience ranking list from the server and hands the parsed result to a registered
 * callback. getExperienceRankList builds the request parameters and a URL that embeds the user id.
 * Its response handler takes the data object and parses it with Gson into a ShinRankEntity. The
 * callback receives the result tagged as RankScoreType.COMPOSITE. It must be set with
 * setRankHelperCallback before the response arrives, or the result is dropped.
 */
package com.bravalin.insaitjoy.modules.rank;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.football.rank.PlayerTrainModel;
import com.bravalin.insaitjoy.modules.rank.entity.RankScoreType;
import com.bravalin.insaitjoy.modules.rank.entity.ShinRankEntity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

public class ShinRankHelper {

    private static final String TAG = "ShinRankHelper";

    /**
     * Serialises building and issuing requests across threads. The response handler runs later and
     * is not covered by this lock.
     */
    protected final Object mRequestLock = new Object();

    protected Context mContext;
    protected RankHelperCallback mRankHelperCallback;
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public ShinRankHelper(Context context) {
        mContext = context;
    }

    /**
     * First calls HttpApiClient.cancelRequest for the same context, then issues the new request.
     * friendsFilter is sent as 1 or 0, and cityId is added only when city is non-empty, so a null
     * or empty city sends no cityId at all.
     */
    public void getExperienceRankList(String city, boolean isFriend) {
        synchronized (mRequestLock) {
            HttpApiClient.cancelRequest(mContext);
            RequestParams requestParams = new RequestParams();
            requestParams.put("friendsFilter", isFriend ? 1 : 0);
            if(!TextUtils.isEmpty(city)) {
                requestParams.put("cityId", city);
            }

            String url = String.format("joy-shinguard/expranking/%s", BaseApp.getInstance().getUserId_2());
            HttpApiClient.getByAccessToken(mContext, url, requestParams,
                    new ApiResponseHandler() {
                        @Override
                        public void onResponse(boolean isSuccess, JsonObject json, ErrorCode errCode) {
                            super.onResponse(isSuccess, json, errCode);
                            // result stays null when the call fails, when json is null, or when
                            // data is missing or is not an object. The getAsJsonObject exception
                            // is swallowed in that last case. The callback is still called with
                            // null in each of these cases.
                            ShinRankEntity result = null;
                            if (isSuccess && json != null) {
                                Logger.d(TAG, "获取排行榜数据成功！");
                                JsonObject jRoot = null;
                                try {
                                    jRoot = json.getAsJsonObject("data");
                                } catch (Exception e) { }
                                if (jRoot != null) {
                                    result = new Gson().fromJson(jRoot, new TypeToken<ShinRankEntity>() {}.getType());
                                }else{
                                    Logger.e(TAG, "排行榜数据items为null");
                                }
                            }

                            if (mRankHelperCallback != null)
                                mRankHelperCallback.onResponseRankList(result, RankScoreType.COMPOSITE);
                        }
                    });
        }
    }

    public void setRankHelperCallback(RankHelperCallback rankHelperCallback) {
        mRankHelperCallback = rankHelperCallback;
    }

    /**
     * onResponseRankList receives a null result for any failed, empty or unparseable response, so
     * implementations must handle null.
     */
    public interface RankHelperCallback {
        void onResponseRankList(ShinRankEntity result, RankScoreType rankScoreType);

        void onResponsePlayerTrain(PlayerTrainModel entity);
    }
}
