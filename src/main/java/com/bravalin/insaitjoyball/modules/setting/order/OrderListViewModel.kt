/*
 * Loads the user's payment orders from the server 20 per page, appends them into one list and
 * publishes that list through ordersLiveData. headerRefresh empties the list and total, then asks
 * for page 1. loadMore asks for the next page only while the server total is larger than what is
 * held. cancelOrder asks the server to cancel an order and, if that succeeds, removes the entry
 * from the same shared list.
 */
package com.bravalin.insaitjoyball.modules.setting.order

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bravalin.insait.httpclient.ErrorCode
import com.bravalin.insait.httpclient.HttpApiClient
import com.bravalin.insait.httpclient.handler.ApiResponseHandler
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitlib.ui.base.BaseViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.loopj.android.http.RequestParams

import org.json.JSONException
import org.json.JSONObject

class OrderListViewModel (app: Application) : BaseViewModel(app) {
    val ordersLiveData = MutableLiveData<ArrayList<OrderListModel?>>()
    /**
     * Holds the orders from every loaded page. This same instance is what gets posted to
     * observers.
     */
    private val mOrderList = ArrayList<OrderListModel?>()
    /**
     * Last page that returned an array. It stays 0 until the first successful load.
     */
    private var mPage = 0
    /**
     * Total order count from the server's last successful page. loadMore compares it with the list
     * size.
     */
    private var mTotal = 0

    fun headerRefresh() {
        // mPage is not reset here, but it is overwritten once page 1 succeeds.
        mOrderList.clear()
        mTotal = 0
        fetchOrderList(1)
    }

    fun loadMore(): Boolean {
        // Example: total 45 with 40 held gives 45 > 40, so page mPage + 1 = 3 is requested. With
        // 45 held it returns false.
        if (mTotal > mOrderList.size) {
            fetchOrderList(mPage + 1)
            return true //有更多数据才加载
        }
        return false //没有更多数据
    }

    private fun fetchOrderList(page: Int) {
        val params = RequestParams()
        params.put("userId", BaseApp.getInstance().userId_2)
        params.put("pageSize", 20)
        // Pages are 1-based, since headerRefresh starts at 1.
        params.put("pageNumber", page)
        HttpApiClient.getByAccessToken(
            BaseApp.getInstance(),
            "joy-shinguard/personal/app/paymentOrder/findPageByPayer",
            params,
            object : ApiResponseHandler() {
                override fun onResponse(
                    success: Boolean,
                    jsonObject: JsonObject?,
                    errCode: ErrorCode?
                ) {
                    super.onResponse(success, jsonObject, errCode)
                    if (success && jsonObject != null && jsonObject.has("data")) {
                        val jsonObject_data = jsonObject.getAsJsonObject("data")
                        // If the response has no "total", this stays 0 and later loadMore calls
                        // return false.
                        var total = 0
                        if (jsonObject_data.has("total")) {
                            total = jsonObject_data["total"].asInt
                        }
                        if (jsonObject_data.has("data") && jsonObject_data["data"].isJsonArray) {
                            val jsonArray = jsonObject_data.getAsJsonArray("data")
                            if (jsonArray != null) {
                                val list: ArrayList<OrderListModel?> = Gson().fromJson(
                                    jsonArray,
                                    OrderListTypeToken().type
                                )
                                mOrderList.addAll(list)
                                // The page counts as loaded only now, so a failed load-more asks
                                // for the same page again.
                                mPage = page
                                mTotal = total
                            }
                        }
                    }
                    // This is posted even when the request or parsing fails, so observers still
                    // get the unchanged list.
                    ordersLiveData.postValue(mOrderList)
                }
            })
    }

    fun cancelOrder(
        context: Context,
        orderNo: String,
        index: Int,
        callback: (Boolean, Int) -> Unit
    ) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("orderNo", orderNo)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        HttpApiClient.putByAccessToken(
            context,
            "joy-shinguard/personal/app/paymentOrder/cancel",
            jsonObject,
            object : ApiResponseHandler() {
                override fun onResponse(
                    success: Boolean,
                    jsonObject: JsonObject?,
                    errCode: ErrorCode?
                ) {
                    super.onResponse(success, jsonObject, errCode)

                    // The index counts positions in mOrderList. Removal is skipped when it is out
                    // of range, but the callback still reports success and index.
                    if (success && mOrderList.size > index) {
                        mOrderList.removeAt(index)
                        ordersLiveData.postValue(mOrderList)
                    }

                    callback(success, index)
                }
            })
    }
}
