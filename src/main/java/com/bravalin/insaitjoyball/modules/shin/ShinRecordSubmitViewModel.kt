/*
 * Keeps the shin training records of the current user for a submit screen and lets them be read,
 * updated or deleted. initData must run first, because fetchData and updateRecord use the lateinit
 * database helper. fetchData reads matching rows inside launch and posts them to listDataLiveData.
 * deleteTrain goes to the server instead and reports only a success flag to its callback.
 */
package com.bravalin.insaitjoyball.modules.shin

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bravalin.insait.httpclient.ErrorCode
import com.bravalin.insait.httpclient.HttpApiClient
import com.bravalin.insait.httpclient.handler.ApiResponseHandler
import com.bravalin.insait.model.football.train.ShinTrainModel
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitlib.ui.base.BaseViewModel
import com.google.gson.JsonObject

class ShinRecordSubmitViewModel(app: Application) :
    BaseViewModel(app) {
    private lateinit var mShinResultDbHelper: ShinResultDbHelper
    val listDataLiveData = MutableLiveData<ArrayList<ShinTrainModel>>()

    fun initData() {
        mShinResultDbHelper = ShinResultDbHelper(BaseApp.getInstance())
    }

    fun fetchData(startTime: Long) {
        launch {
            var userId: String? = BaseApp.getInstance().getUserId_2()
            var list = mShinResultDbHelper.queryListByTime(userId, startTime, 0)
            // postValue is used because this runs inside the launch block rather than being called
            // straight from the UI.
            listDataLiveData.postValue(list as ArrayList<ShinTrainModel>)
        }
    }

    fun updateRecord(trainModel: ShinTrainModel) {
        // A nonzero updateTime marks the record as already having uploaded data, and the helper's
        // update gets that as a flag.
        val hasUploadData = trainModel.updateTime != 0L;
        mShinResultDbHelper.updateByTrainModel(trainModel, hasUploadData)
    }

    fun deleteTrain(context: Context, trainId: String, listener: ((onSuccess: Boolean) -> Unit)?) {
        val deleteTrainingUrl = String.format("joy-shinguard/trains/%s", trainId);
        HttpApiClient.deleteByAccessToken(context, deleteTrainingUrl, object : ApiResponseHandler() {
            override fun onResponse(success: Boolean, jsonObject: JsonObject?, errCode: ErrorCode?) {
                super.onResponse(success, jsonObject, errCode)
                // Only the success flag reaches the caller. With a null listener the result is
                // dropped.
                listener?.invoke(success)
            }
        })
    }
}
