/*
 * Holds the purchase state for the detail screen and keeps the price in step with it. Each change
 * of item id, quantity or address sends a server price request, and the reply fills the price
 * fields and posts priceUpdated. fetchDetails separately reads whether the item needs a delivery
 * address.
 */
package com.bravalin.insaitjoyball.modules.mall

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bravalin.insait.httpclient.ErrorCode
import com.bravalin.insait.httpclient.HttpApiClient
import com.bravalin.insait.httpclient.handler.ApiResponseHandler
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitlib.ui.base.BaseViewModel
import com.google.gson.JsonObject
import com.loopj.android.http.RequestParams

class MallGoodDetailViewModel(app:Application) : BaseViewModel(app) {
    var quantity = 1 // 购买的数量
    var addressId = 0
    var mallId = 0
    var needAddress = false // 是否需要收货地址
    var mPrice: Float = 0f // 原价
    var allowancePrice = 0f // 最终实际支付价格
    var deliveryFee = 0f // 运费
    val quantityUpdated = MutableLiveData<Int>()
    val priceUpdated = MutableLiveData<Boolean>()
    fun initMallId(mallId:Int){
        this.mallId = mallId
        calculatePayment()
    }

    fun addQuantity(num:Int){
        // Quantity never drops below 1. At 1, a step of -1 gives 0, which is raised back to 1, and
        // the price is still requested again.
        quantity = (quantity + num).coerceAtLeast(1)
        calculatePayment()
        quantityUpdated.postValue(quantity)
    }

    fun setupAddressId(addressId:Int){
        this.addressId = addressId
        calculatePayment()
    }

    fun fetchDetails(context:Context, mallId:Int){
        // A null reply leaves needAddress false, so buying then skips the address picker.
        SaActivityPresenter.fetchMallGoodsDetail(context, mallId) { data, errMsg ->
            needAddress = data?.needAddress ?: false
            dataUpdated.postValue(true)
        }
    }

    private fun calculatePayment(){
        val params = RequestParams()
        params.put("userId", BaseApp.getInstance().userId_2)
        // An id of 0 (not yet set, or no address chosen) is left out of the request rather than
        // sent.
        if(mallId > 0){
            params.put("mallGoodsId", mallId)
        }
        if(addressId > 0){
            params.put("addressId", addressId)
        }
        params.put("quantity",quantity)
        HttpApiClient.getByAccessToken(
            BaseApp.getInstance(),
            "joy-shinguard/personal/app/paymentOrder/mall/price",
            params,
            object : ApiResponseHandler() {
                override fun onResponse(
                    success: Boolean,
                    jsonObject: JsonObject?,
                    errCode: ErrorCode?
                ) {
                    super.onResponse(success, jsonObject, errCode)
                    // A failed or empty reply changes nothing and posts no update, so the screen
                    // keeps its last price.
                    if (success) {
                        if (jsonObject != null && jsonObject["data"]?.isJsonNull == false) {
                            val dataJson = jsonObject.getAsJsonObject("data")
                            if (dataJson != null) {
                                mPrice = dataJson["price"].asFloat
                                allowancePrice = dataJson["allowancePrice"].asFloat
                                // deliveryFee is optional. When it is absent or null, the previous
                                // value is kept, which starts at 0.
                                if(dataJson.has("deliveryFee") && !dataJson["deliveryFee"].isJsonNull){
                                    deliveryFee = dataJson["deliveryFee"].asFloat
                                }
                                // The posted value carries no data, and observers read
                                // allowancePrice directly.
                                priceUpdated.postValue(true)
                            }
                        }
                    }
                }
            })
    }
}
