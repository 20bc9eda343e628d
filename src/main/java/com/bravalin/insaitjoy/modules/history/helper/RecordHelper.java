/*
 * Serves training-record data to a caller through RecordHelperCallback. Each query method starts a
 * new thread, reads from ShinResultDbHelper and hands the result to whichever callback is set at
 * that moment, so results arrive on that worker thread, not on the calling thread.
 * setRecordHelperCallback must be called before a query for its result to be delivered; with no
 * callback the result is dropped. updateRecord writes on the caller's thread, and deleteTrain uses
 * HttpApiClient instead of the database and reports to a listener passed with each call.
 */
package com.bravalin.insaitjoy.modules.history.helper;

import android.content.Context;
import android.text.format.DateUtils;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.google.gson.JsonObject;

import java.util.List;

public class RecordHelper {
    protected RecordHelperCallback mRecordHelperCallback;
    protected int mPageSize =1;
    protected int mCurrentPage = 20;
    protected Object mLockQuerying = new Object();
    protected ShinResultDbHelper mShinResultDbHelper;


    public RecordHelper() {
        // One database helper is created per RecordHelper and shared by every query thread it
        // starts.
        mShinResultDbHelper = new ShinResultDbHelper(BaseApp.getInstance());
    }

    public void updateRecord(ShinTrainModel shinTrainModel){
        // Any nonzero update time sets isNetworkId to true and 0 gives false; that flag is passed
        // on with the model.
        boolean isNetworkId = shinTrainModel.getUpdateTime() != 0;
        mShinResultDbHelper.updateByTrainModel(shinTrainModel,isNetworkId);
    }



    public void getNextPageValues() {
        synchronized (mLockQuerying){
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Loads every stored record with no page or user filter, so each call returns
                    // the full list again.
                    List<ShinTrainModel> list = mShinResultDbHelper.queryAllListModel();
                    if (mRecordHelperCallback != null){
                        mRecordHelperCallback.onResponseQueryResult(list);
                    }
                }
            });
            thread.start();
        }
    }

    public void getBestValue(){
        new Thread(()->{
            ShinTrainModel shinTrainModel = mShinResultDbHelper.queryBestScoreModel();
            if (mRecordHelperCallback != null){
                mRecordHelperCallback.onResponseBestTrain(shinTrainModel);
            }
        }).start();
    }


    public void getFlagList(long startTime, long lastTime) {
        startTime = TimeUtil.getToDayStart(startTime);
        // startTime was reassigned above, so a separate final copy is needed for the lambda to
        // capture it; lastTime is used as given, without normalizing.
        long finalStartTime = startTime;
        new Thread(()->{
            String userId = BaseApp.getInstance().getUserId_2();
            List<Long> list = mShinResultDbHelper.queryBetweenTimeFlags(userId, finalStartTime, lastTime);
            if (mRecordHelperCallback != null){
                mRecordHelperCallback.onResponseFlags(list);
            }
        }).start();
    }

    public void getRecordListByTime(long currentTime) {
        long startTime =  TimeUtil.getToDayStart(currentTime);
        // The window spans one day from the normalized start: DAY_IN_MILLIS is 86,400,000 ms, so a
        // start of 0 gives an end of 86,400,000.
        long endTime = startTime + DateUtils.DAY_IN_MILLIS;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String userId = BaseApp.getInstance().getUserId_2();
                List<ShinTrainModel> list = mShinResultDbHelper.queryListByTime(userId, startTime, endTime);
                if (mRecordHelperCallback != null){
                    mRecordHelperCallback.onResponseQueryResult(list);
                }
            }
        };
        new Thread(runnable).start();
    }


    public void getRecordList(final long startTime, final long endTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String userId = BaseApp.getInstance().getUserId_2();
                // Unlike getRecordListByTime, the bounds are passed through unchanged, and the
                // same onResponseQueryResult callback is used, so a caller can't tell which query
                // a list came from.
                List<ShinTrainModel> list = mShinResultDbHelper.queryListByTime(userId, startTime, endTime);
                if (mRecordHelperCallback != null){
                    mRecordHelperCallback.onResponseQueryResult(list);
                }
            }
        };
        new Thread(runnable).start();
    }

    public void deleteTrain(Context context, String trainId, final BasePresenter.PresenterListener listener) {
        // The train id is formatted into the relative path, e.g. id 42 gives
        // joy-shinguard/trains/42.
        HttpApiClient.deleteByAccessToken(context, String.format("joy-shinguard/trains/%s", trainId), new ApiResponseHandler(){
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                // The base handler runs before the listener, which receives only the success flag;
                // the response body and error code are not passed on.
                super.onResponse(success, response, errorCode);
                if (listener!=null){
                    listener.completionBlock(success);
                }


            }
        });
    }

    public void setRecordHelperCallback(RecordHelperCallback mRecordHelperCallback) {
        this.mRecordHelperCallback = mRecordHelperCallback;
    }

    /**
     * All three methods are called from the worker threads started above, so implementations that
     * touch views must switch threads themselves.
     */
    public interface RecordHelperCallback{
        void onResponseQueryResult(List<ShinTrainModel> shinTrainModels);

        void onResponseBestTrain(ShinTrainModel shinTrainModel);

        void onResponseFlags(List<Long> flags);
    }

}
