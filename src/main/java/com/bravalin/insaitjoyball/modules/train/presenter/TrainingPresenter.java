/*
 * Relays training commands from a screen to a TrainingHelper and passes the helper's results back
 * through a TrainCallback. The constructor builds the helper for one training type and attaches an
 * adapter that forwards start, stop, data and finish events to the callback while one is set. The
 * action methods send fixed command sequences to the helper. Stop requests wait 500 ms on a
 * Handler, and the notify request is posted to it, so both re-check the helper when they run.
 */
package com.bravalin.insaitjoyball.modules.train.presenter;

import android.os.Handler;
import android.util.Log;

import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.modules.train.callback.TrainCallback;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.modules.train.helper.TrainingHelper;

import java.util.Arrays;

public class TrainingPresenter
{
    private final static String TAG = "TrainingPresenter";

    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the presenter,
     * and every delayed or posted command runs on that thread.
     */
    protected Handler mHandler = new Handler();
    protected TrainCallback mTrainCallback;
    protected TrainingHelper mTrainingHelper;

    /**
     * Each forwarding method checks mTrainCallback because unregisterListener sets it to null
     * before detaching this adapter from the helper.
     */
    protected TrainingHelper.TrainHelperCallback mTrainingHelperCallback = new TrainingHelper.TrainHelperCallback()
    {

        @Override
        public void onStartResult(boolean isSuccess, int trainTime)
        {
            if (mTrainCallback != null)
            {
                mTrainCallback.onResponseStart(isSuccess, trainTime);
            }
        }

        @Override
        public void onStopResult(boolean isSuccess)
        {
            if (mTrainCallback != null)
            {
                mTrainCallback.onResponseStop(isSuccess);
            }
        }

        @Override
        public void onResponseTrainData(TrainEntity trainEntity)
        {
            if (mTrainCallback != null)
            {
                mTrainCallback.setTrainData(trainEntity);
            }
        }

        // Raw frames are only written to the log and never reach the callback.
        @Override
        public void onResponseData(byte[] data)
        {
            Log.e(TAG, "onResponseData: " + Arrays.toString(data));
        }

        @Override
        public void onResponseResult(boolean isSuccess, TrainEntity entity)
        {
            if (mTrainCallback != null)
            {
                mTrainCallback.onShowTrainFinish(isSuccess, entity);
            }
        }
    };

    /**
     * Empty hook called last in the constructor, after the helper has its callback, so an override
     * can rely on mTrainingHelper being ready.
     */
    public void registerBleListener()
    {

    }

    public TrainingPresenter(TrainCallback trainCallback, TrainTypeEntity trainTypeEntity)
    {
        mTrainCallback = trainCallback;
        mTrainingHelper = new TrainingHelper(trainTypeEntity);
        mTrainingHelper.setTrainHelperCallback(mTrainingHelperCallback);
        registerBleListener();
    }

    /**
     * The callback is cleared first, so results arriving during teardown are dropped. After this,
     * onRecoveryData() and onStartAction() must not be called, since they use mTrainingHelper
     * without a null check.
     */
    public void unregisterListener()
    {
        mTrainCallback = null;

        if (mTrainingHelper != null)
        {
            mTrainingHelper.onUnRegisterListener();
            mTrainingHelper.setTrainHelperCallback(null);
            mTrainingHelperCallback = null;
            mTrainingHelper = null;
        }
    }

    /**
     * Enables notifications before requesting the record data and the sensor state.
     */
    public void onRecoveryData()
    {
        mTrainingHelper.sendNotifyCommand();
        mTrainingHelper.sendGetRecordData();
        mTrainingHelper.sendGetSensorState();
    }

    public void onStartAction()
    {
        // Same notify-first order as onRecoveryData, followed by a start command with the flag
        // true.
        mTrainingHelper.sendNotifyCommand();
        mTrainingHelper.sendStartTrain(true);
    }

    /**
     * Waits 500 ms, then stops with flag true and requests the finish record; the null check sits
     * inside the task because unregisterListener may clear the helper during the delay.
     */
    public void onClickEndBtnAction()
    {
        mHandler.postDelayed(() -> {
            if (mTrainingHelper != null)
            {
                mTrainingHelper.sendStopTrain(true);
                mTrainingHelper.sendGetFinishRecordData();
            }
        }, 500);
    }

    /**
     * Same delay and sequence as onClickEndBtnAction; only the flag passed to sendStopTrain
     * differs.
     */
    public void onFinishTrainAction()
    {
        mHandler.postDelayed(() -> {
            if (mTrainingHelper != null)
            {
                mTrainingHelper.sendStopTrain(false);
                mTrainingHelper.sendGetFinishRecordData();
            }
        }, 500);
    }

    /**
     * Requests the finish record without stopping; ignored after unregisterListener.
     */
    public void getFinishRecordData()
    {
        if (mTrainingHelper != null)
        {
            mTrainingHelper.sendGetFinishRecordData();
        }
    }

    public void setNotify()
    {
        mHandler.post(() -> {
            if (mTrainingHelper != null)
            {
                mTrainingHelper.sendNotifyCommand();
                mTrainingHelper.sendGetSensorState();
            }
        });
    }

    /**
     * A reconnect only re-enables notifications and re-reads the sensor state; it sends no start,
     * stop or record request.
     */
    public void onReConnectAction()
    {
        setNotify();
    }
}
