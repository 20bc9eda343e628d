/*
 * Supplies shin training records in two ways: a short list of recent rows from the local database,
 * and a paged server list for a time range. fetchData with a range clears the collected list,
 * bumps a generation counter and asks for page 1. fetchMoreData asks for the next page while fewer
 * records are held than the server's reported total. Each response adds to mTrainModels and posts
 * that list. updateRecord and fetchRecentListData need initData called first.
 */
package com.bravalin.insaitjoyball.modules.shin

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insait.httpclient.ErrorCode
import com.bravalin.insait.httpclient.HttpApiClient
import com.bravalin.insait.httpclient.handler.ApiResponseHandler
import com.bravalin.insait.model.football.train.ShinTrainModel
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitlib.ui.base.BaseViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.loopj.android.http.RequestParams

import java.text.SimpleDateFormat
import java.util.TimeZone

class ShinRecordViewModel(app: Application) : BaseViewModel(app) {
    internal lateinit var mShinResultDbHelper: ShinResultDbHelper
    val listDataLiveData: MutableLiveData<java.util.ArrayList<ShinTrainModel>> =
        MutableLiveData<java.util.ArrayList<ShinTrainModel>>()

    val dateLiveData: MutableLiveData<String> = MutableLiveData<String>()

    private var mPageIndex: Int = 1
    private var mTrainModels = ArrayList<ShinTrainModel>()
    private var mTotal = 0
    private var mStartTime: Long = 0
    private var mEndTime: Long = 0
    /**
     * Each new range increments this counter, and responses started under an older value are
     * ignored. This keeps pages from a previous range out of the current list.
     */
    private var mRequestGeneration = 0

    fun initData() {
        mShinResultDbHelper = ShinResultDbHelper(BaseApp.getInstance())
    }

    fun fetchRecentListData(limitCount: Int = 10) {
        launchSilent {
            // A limit of zero or below is raised to 1.
            val count = limitCount.coerceAtLeast(1)
            val list = mShinResultDbHelper.queryListModelByCount(count)
            listDataLiveData.postValue(list as ArrayList<ShinTrainModel>)
        }
    }

    fun fetchData(startTime: Long, endTime: Long, showMonth: Boolean) {
        // The header label uses a year-and-month pattern when showMonth is set and a year-only
        // pattern otherwise. It is formatted from startTime.
        dateLiveData.postValue(TimeUtils.millis2String(startTime, if (showMonth) "yyyy年MM月" else "yyyy年"))

        // The old results and total are cleared before page 1 is requested, so the new range
        // starts from an empty list.
        mTrainModels.clear()
        mTotal = 0
        mRequestGeneration++
        mStartTime = startTime
        mEndTime = endTime
        fetchData(startTime, endTime, 1)
    }

    fun fetchMoreData(): Boolean {
        // For example, with mTotal 45 and 40 records held after two pages, page 3 is requested and
        // true is returned. Once 45 are held it returns false.
        return if (mTrainModels.size < mTotal) {
            fetchData(mStartTime, mEndTime, mPageIndex + 1)
            true;
        } else {
            false;
        }
    }

    private fun fetchData(startTime: Long, endTime: Long, pageIndex: Int) {
        // The page index is recorded when the request is sent, not when a response arrives.
        mPageIndex = pageIndex
        val generation = mRequestGeneration
        val userId: String? = BaseApp.getInstance().getUserId_2()
        val params = RequestParams()
        params.put("pageNumber", pageIndex)
        params.put("pageSize", 20)
        params.put("trainTag", "all")
        params.put("userId", userId)
        // Bounds are sent as UTC timestamps with a literal Z suffix.
        val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
        // A bound of zero or below is left out, so that side of the range stays open.
        if (startTime > 0) {
            params.put("beginTimeStart", utcFormat.format(TimeUtils.millis2Date(startTime)))
        }
        if (endTime > 0) {
            params.put("beginTimeEnd", utcFormat.format(TimeUtils.millis2Date(endTime)))
        }
        HttpApiClient.getByAccessToken(
            BaseApp.getInstance(), "joy-shinguard/personal/trains/findPage", params, object : ApiResponseHandler() {
                override fun onResponse(success: Boolean, jsonObject: JsonObject?, errCode: ErrorCode?) {
                    super.onResponse(success, jsonObject, errCode)
                    // A response from an older range is dropped without changing any state.
                    if (generation != mRequestGeneration) return
                    var models = ArrayList<ShinTrainModel>()

                    if (jsonObject != null && jsonObject.has("data")) {
                        val data = jsonObject.getAsJsonObject("data")
                        // A missing total becomes 0, which makes fetchMoreData return false
                        // afterwards.
                        mTotal = if (data.has("total")) data.get("total").asInt else 0
                        if (data.has("data") && data.get("data").isJsonArray) {
                            val resultData = data.getAsJsonArray("data")
                            // An empty page leaves models empty, so nothing is added to the list.
                            if (!resultData.isEmpty()) {
                                models = Gson().fromJson(
                                    resultData,
                                    object : TypeToken<ArrayList<ShinTrainModel>?>() {}.type
                                )
                            }
                        }
                    }

                    mTrainModels.addAll(models)
                    // The same accumulated list object is posted each time, so observers get every
                    // page loaded so far, not just the new one.
                    listDataLiveData.postValue(mTrainModels)
                }
            })
    }

    fun updateRecord(trainModel: ShinTrainModel) {
        val hasUploadData = trainModel.updateTime != 0L;
        mShinResultDbHelper.updateByTrainModel(trainModel, hasUploadData)
    }

    fun deleteTrain(context: Context, trainId: String, listener: ((onSuccess: Boolean) -> Unit)?) {
        // trainId is inserted as the last path segment of the delete URL.
        val deleteTrainingUrl = String.format("joy-shinguard/trains/%s", trainId);
        HttpApiClient.deleteByAccessToken(context, deleteTrainingUrl, object : ApiResponseHandler() {
            override fun onResponse(success: Boolean, jsonObject: JsonObject?, errCode: ErrorCode?) {
                super.onResponse(success, jsonObject, errCode)
                listener?.invoke(success)
            }
        })
    }
}
