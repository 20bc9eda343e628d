/*
 * Sends order payment and repayment requests to the shinguard order service and hands the parsed
 * WeChat payment data back through callbacks. postOrderRequest builds a JSON body from the address
 * and an StoOrderModel, including per-SKU custom image paths, and posts it. Its lambda then
 * receives the payment model, order number and server message, each null when absent. repayOrder
 * asks again for payment on an existing order number through the token-authenticated post and
 * reports through a DataCallback.
 */
package com.bravalin.insaitjoyball.modules.sto

import com.bravalin.insait.httpclient.ErrorCode
import com.bravalin.insait.httpclient.HttpApiClient
import com.bravalin.insait.httpclient.handler.ApiResponseHandler
import com.bravalin.insaitjoy.modules.datainfo.callback.DataCallback
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.modules.home.sa.WxPaymentModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object StoRequest {

    /**
     * Sent with a plain post rather than postByAccessToken. The lambda runs inside the response
     * handler, and wxPaymentModel and orderNo stay null unless the call succeeded and data is a
     * JSON object.
     */
    fun postOrderRequest(
        addressId: Int,
        orderModel: StoOrderModel,
        callback: (wxPaymentModel: WxPaymentModel?, orderNo: String?, message: String?) -> Unit
    ) {
        val params = JSONObject()
        // A JSONException only prints its trace, so the request still goes out with whatever
        // fields were added before the failure.
        try {
            params.put("addressId", addressId);
            params.put("sourceType", "ANDROID_APP");
            params.put("num", orderModel.num);
            params.put("productId", orderModel.productId); //产品id
            params.put("payMethod", orderModel.payMethod); //支付方式
            val productSkusArry = JSONArray()
            for (productSkuModel in orderModel.productSkus) {
                val productSkuJson=JSONObject()
                productSkuJson.put("productSkuId",productSkuModel.id)
                // Custom image paths are sent only for custom SKUs, and each one is left out when
                // null; a non-custom SKU carries just productSkuId.
                if(productSkuModel.isCustom){
                    if(productSkuModel.leftImgPath!=null){
                        productSkuJson.put("customLeftImg",productSkuModel.leftImgPath)

                    }
                    if(productSkuModel.rightImgPath!=null){
                        productSkuJson.put("customRightImg",productSkuModel.rightImgPath)
                    }
                }
                productSkusArry.put(productSkuJson)
            }
            params.put("productSkus",productSkusArry)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        HttpApiClient.post(BaseApp.getInstance(), "joy-shinguard/personal/app/paymentOrder/payment", params, object : ApiResponseHandler() {
            override fun onResponse(successed: Boolean, jsonObject: JsonObject?, errCode: ErrorCode?) {
                super.onResponse(successed, jsonObject, errCode)
                var dataObject: JsonObject? = null
                // The data field is used only when the call succeeded and data is a JSON object;
                // otherwise nothing is parsed from it.
                if (successed && null != jsonObject && jsonObject["data"]?.isJsonObject == true) {
                    dataObject = jsonObject.getAsJsonObject("data")
                }
                var wxPaymentModel: WxPaymentModel ? = null
                var msg:String? = null
                var orderNo:String? = null
                dataObject?.let {
                    if (!it["wxAppPaymentRes"].isJsonNull) {
                        val wxPaymentJo = it.getAsJsonObject("wxAppPaymentRes")
                        wxPaymentModel = Gson().fromJson(wxPaymentJo, object : TypeToken<WxPaymentModel?>() {}.type)
                    }
                    orderNo=if(!it["orderNo"].isJsonNull)it["orderNo"].asString else null
                }
                // The message comes from the top-level response, not from data, so it is read even
                // when the call failed.
                jsonObject?.let {
                    msg=if(!it["message"].isJsonNull)it["message"].asString else null
                }
                callback(wxPaymentModel, orderNo, msg)
            }
        })
    }

    /**
     * payMethod is fixed to WECHAT_PAY_ONLINE for every repayment.
     */
    fun repayOrder(orderNo: String, callback: DataCallback<WxPaymentModel>) {
        val params = JSONObject()
        try {
            params.put("orderNo",orderNo)
            params.put("payMethod","WECHAT_PAY_ONLINE")

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        HttpApiClient.postByAccessToken(
            BaseApp.getInstance(),
            "joy-shinguard/personal/app/paymentOrder/repayment",
            params,
            object: ApiResponseHandler(){
                override fun onResponse(
                    successed: Boolean,
                    jsonObject: JsonObject?,
                    errCode: ErrorCode?
                ) {
                    super.onResponse(successed, jsonObject, errCode)
                    val dataObject = if(successed && null != jsonObject && jsonObject["data"]?.isJsonObject == true) {
                        jsonObject.getAsJsonObject("data")
                    } else {
                        null
                    }
                    // When no data object came back, because the call failed or data was not an
                    // object, the elvis branch completes with a null model and a null message.
                    dataObject?.let {
                        // Unlike postOrderRequest, the message here is read from the msg field of
                        // the data object.
                        val msg = if (!it["msg"].isJsonNull) it["msg"].asString else null
                        if (!it["wxAppPaymentRes"].isJsonNull) {
                            val wxPaymentJo = it.getAsJsonObject("wxAppPaymentRes")
                            val wxPaymentModel = Gson().fromJson<WxPaymentModel>(wxPaymentJo, object : TypeToken<WxPaymentModel?>() {}.type)
                            callback.onComplete(wxPaymentModel, msg)
                        }else{
                            callback.onComplete(null, msg)
                        }

                    }?:callback.onComplete(null, null)
                }

            }
        )
    }

}
