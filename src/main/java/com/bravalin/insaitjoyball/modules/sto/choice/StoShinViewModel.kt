/*
 * Backs an order screen for three kinds of product parts, each picked from its own list of SKUs,
 * and turns the choices into an order. fetchProducts loads the product lists and detail pictures;
 * changeSelected and addQuantity update the choice, and each change asks the server for a new
 * price. placeAnOrder first uploads any custom left and right images through QiniuHelper, then
 * writes the chosen SKUs, quantity and last returned price into orderModel. Results reach
 * observers only through the LiveData fields. setupOrderModel must run before any method that
 * touches orderModel.
 */
package com.bravalin.insaitjoyball.modules.sto.choice

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bravalin.insait.httpclient.ErrorCode
import com.bravalin.insait.httpclient.HttpApiClient
import com.bravalin.insait.httpclient.handler.ApiResponseHandler
import com.bravalin.insait.modules.setting.devices.AddressViewModel
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.ext.getAppContext
import com.bravalin.insaitjoyball.modules.home.helper.QiniuHelper
import com.bravalin.insaitjoyball.modules.home.sa.WxPaymentModel
import com.bravalin.insaitjoyball.modules.sto.StoAddressModel
import com.bravalin.insaitjoyball.modules.sto.StoOrderModel
import com.bravalin.insaitjoyball.modules.sto.StoProductModel
import com.bravalin.insaitjoyball.modules.sto.StoProductSkuModel
import com.bravalin.insaitjoyball.modules.sto.StoProductType
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.loopj.android.http.RequestParams

class StoShinViewModel(application: Application) : AddressViewModel(application) {

    /** 订单 */
    lateinit var orderModel: StoOrderModel

    var wxPaymentModel: WxPaymentModel? = null
    var orderNo: String? = null

    /** 价格 */
    var mPrice: Float = 0f
    /**
     * Second price figure from the last calculate response, stored alongside mPrice.
     */
    var allowancePrice: Float = 0f

    /** 已选sku */
    var boardSelected: StoProductSkuModel? = null
    var tagSelected: StoProductSkuModel? = null
    var bagSelected: StoProductSkuModel? = null

    /** 各种产品列表 */
    val boardArray = ArrayList<StoProductSkuModel>()
    val tagArray = ArrayList<StoProductSkuModel>()
    val bagArray = ArrayList<StoProductSkuModel>()

    /** 图片列表 */
    val detailArray = ArrayList<String>()

    /** 数量 */
    var quantity: Int = 1

    /** 选择更新节点 */
    val selectedUpdated = MutableLiveData<StoProductType>()
    /**
     * quantityUpdated carries the new quantity; priceUpdated and orderUpdated carry a flag, and
     * orderUpdated is false only when a custom image upload left a path empty.
     */
    val quantityUpdated = MutableLiveData<Int>()
    val priceUpdated = MutableLiveData<Boolean>()
    val orderUpdated = MutableLiveData<Boolean>()


    /**
     * A null model is replaced by a fresh StoOrderModel, and quantity starts from that model's
     * num.
     */
    fun setupOrderModel(model: StoOrderModel?) {
        orderModel = model ?: StoOrderModel()
        quantity = orderModel.num
    }

    fun addQuantity(num: Int) {
        // Quantity never drops below one: at 1, addQuantity(-1) gives 0, which is raised back to
        // 1.
        quantity = (quantity + num).coerceAtLeast(1)
        calculatePayment()
        quantityUpdated.postValue(quantity)
    }

    /**
     * Choosing the already chosen SKU again clears it. Any other type returns early without
     * posting or repricing.
     */
    fun changeSelected(selected: StoProductSkuModel?, type: StoProductType) {
        when (type) {
            StoProductType.SHINGUARD_BODY -> {
                // 如果同一个，则取消选择
                boardSelected = if (boardSelected == selected) null else selected
            }

            StoProductType.TRACK_UNIT -> {
                // 如果同一个，则取消选择
                tagSelected = if (tagSelected == selected) null else selected
            }

            StoProductType.SHINGUARD_BAG -> {
                // 如果同一个，则取消选择
                bagSelected = if (bagSelected == selected) null else selected
            }

            else -> return
        }
        // Observers hear of the change before the price request goes out; the new price arrives
        // later through priceUpdated.
        selectedUpdated.postValue(type)
        calculatePayment()
    }

    /** 用于上传自定义图片 */
    private var checkCount = 0
    /**
     * The local paths are set from outside; the matching Qiniu paths are filled in by
     * toPlaceAnOrder after upload.
     */
    var leftStoPath: String? = null
    var rightStoPath: String? = null
    var leftQiniuPath: String? = null
    var rightQiniuPath: String? = null
    /**
     * Hands the local file to QiniuHelper and passes whatever path it reports straight to the
     * callback.
     */
    fun uploadImage(imagePath: String, callback: (String?) -> Unit) {
        val qiniuHelper = QiniuHelper(getAppContext())
        qiniuHelper.uploadImg2QiNiu(imagePath, object : QiniuHelper.IQiuniuHelper {
            override fun onResponseSaveImg(imagePath: String?) {
                callback(imagePath)
            }
        })
    }

    fun placeAnOrder() {
        // Resets the upload attempt counter so each order attempt gets a fresh budget of three
        // uploads.
        checkCount = 0
        toPlaceAnOrder()
    }

    /**
     * Re-enters itself after each upload callback, so the left image is handled before the right.
     * checkCount is shared by both sides. If the left upload returns null twice and then succeeds,
     * the count reaches 3, the right image is never tried, and the check below posts false.
     */
    private fun toPlaceAnOrder() {
        if (boardSelected?.isCustom == true) {
            if (leftStoPath != null && leftQiniuPath == null && checkCount < 3) {
                // 先提交到七牛云取path
                uploadImage(leftStoPath!!) { path ->
                    checkCount++
                    leftQiniuPath = path
                    toPlaceAnOrder()
                }
                return
            }
            if (rightStoPath != null && rightQiniuPath == null && checkCount < 3) {
                // 先提交到七牛云取path
                uploadImage(rightStoPath!!) { path ->
                    checkCount++
                    rightQiniuPath = path
                    toPlaceAnOrder()
                }
                return
            }
            // 如果上传后还是空的说明失败
            if (leftStoPath != null && leftQiniuPath == null || rightStoPath != null && rightQiniuPath == null) {
                orderUpdated.postValue(false)
                return
            }
            boardSelected?.leftImgPath = leftQiniuPath
            boardSelected?.rightImgPath = rightQiniuPath
        }

        // 生成sku列表
        orderModel.productSkus.clear()
        orderModel.num = quantity
        boardSelected?.also { orderModel.productSkus.add(it) }
        tagSelected?.also { orderModel.productSkus.add(it) }
        bagSelected?.also { orderModel.productSkus.add(it) }

        // Uses mPrice as set by the most recent calculate response.
        orderModel.price = mPrice
        orderUpdated.postValue(true)
    }


    /**
     * Always posts dataUpdated once the response arrives, whether or not the data could be read.
     */
    fun fetchProducts(type: StoProductType = StoProductType.SHINGUARD) {
        val params = RequestParams()
        params.put("code", type.value)
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-shinguard/personal/app/product/getByCode", params, object : ApiResponseHandler() {
            override fun onResponse(flag: Boolean, jsonObject: JsonObject?, errCode: ErrorCode?) {
                super.onResponse(flag, jsonObject, errCode)
                if (flag && jsonObject != null && jsonObject.has("data") && !jsonObject.get("data").isJsonNull) {
                    jsonObject.getAsJsonObject("data")?.also {
                        // Reading "id" assumes the key is present.
                        if (!it.get("id").isJsonNull) {
                            orderModel.productId = it.get("id").asInt
                        }
                        if (it.get("products").isJsonArray) {
                            val list: List<StoProductModel> = Gson().fromJson(
                                it.getAsJsonArray("products"),
                                object : TypeToken<List<StoProductModel?>>() {}.type
                            )
                            // getItems also resets all three selections and reprices.
                            getItems(list)
                        }
                        // 生成图片列表
                        detailArray.clear()
                        if (!it.get("picture").isJsonNull) {
                            // The picture field holds detail image paths joined by commas.
                            detailArray.addAll(it.get("picture").asString.split(","))
                        }
                    }
                }
                dataUpdated.postValue(true)
            }
        })
    }

    /** 计价 */
    private fun calculatePayment() {
        // Builds a comma list with a trailing comma. For example, board 5 and bag 9 with no tag
        // give "5,9,".
        val productSkuIds = if (boardSelected != null) "${boardSelected?.id}," else ""
        var skuIds = if (tagSelected != null) "$productSkuIds${tagSelected?.id}," else productSkuIds
        skuIds = if (bagSelected != null) "$skuIds${bagSelected?.id}," else skuIds

        // An address id of 0 leaves the address out of the request.
        calculatePayment(skuIds, 0)
    }

    private fun calculatePayment(skuIds: String, addressId: Int) {
        val params = RequestParams()
        params.put("productSkuIds", skuIds)
        params.put("num", quantity)
        if (addressId > 0) {
            params.put("addressId", addressId)
        }
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-shinguard/personal/app/paymentOrder/calculate", params, object : ApiResponseHandler() {
            override fun onResponse(flag: Boolean, jsonObject: JsonObject?, errCode: ErrorCode?) {
                super.onResponse(flag, jsonObject, errCode)
                if (flag && jsonObject != null && jsonObject.has("data") && !jsonObject.get("data").isJsonNull) {
                    jsonObject.getAsJsonObject("data")?.also {
                        // Both prices are read only on a successful response with a data object;
                        // otherwise the old values stay and nothing is posted.
                        mPrice = it.get("price").asFloat
                        allowancePrice = it.get("allowancePrice").asFloat
                        priceUpdated.postValue(true)
                    }
                }
            }
        })
    }


    /** 获取各种产品列表清单 */
    private fun getItems(list: List<StoProductModel>) {
        // An empty list leaves the current lists and selections as they were.
        if (list.isEmpty()) return

        boardArray.clear()
        boardSelected = null
        // Only the first product whose code matches is used. The first custom SKU becomes the
        // default board choice, and each SKU is stamped with its product code.
        list.filter {
            it.productCode == StoProductType.SHINGUARD_BODY.value
        }.takeIf {
            it.isNotEmpty()
        }?.also {
            boardArray.addAll(it[0].productSkus)
            boardArray.forEach { sku ->
                if (boardSelected == null && sku.isCustom) {
                    boardSelected = sku
                }
                sku.productCode = StoProductType.SHINGUARD_BODY.value
            }
        }

        tagArray.clear()
        tagSelected = null
        list.filter {
            it.productCode == StoProductType.TRACK_UNIT.value
        }.takeIf {
            it.isNotEmpty()
        }?.also {
            tagArray.addAll(it[0].productSkus)
            tagArray.forEach { sku -> sku.productCode = StoProductType.TRACK_UNIT.value }
        }

        bagArray.clear()
        bagSelected = null
        list.filter {
            it.productCode == StoProductType.SHINGUARD_BAG.value
        }.takeIf {
            it.isNotEmpty()
        }?.also {
            bagArray.addAll(it[0].productSkus)
            bagArray.forEach { sku -> sku.productCode = StoProductType.SHINGUARD_BAG.value }
        }

        // Reprices using whatever defaults were chosen above.
        calculatePayment()
    }

    /**
     * Reprices from the SKUs already written to orderModel, which toPlaceAnOrder fills, together
     * with the addressId the base class keeps.
     */
    override fun selectAddress(address: StoAddressModel) {
        super.selectAddress(address)
        // 重新计价
        var skuIds = ""
        orderModel.productSkus.forEach { sku -> skuIds += "${sku.id}," }
        calculatePayment(skuIds, addressId)
    }
}
