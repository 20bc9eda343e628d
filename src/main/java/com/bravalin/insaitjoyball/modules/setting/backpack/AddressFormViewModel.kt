/*
 * Extends the address selection view model to fetch a backpack item's shipping price. setupGoodsId
 * must be called first. Each selectAddress then requests the price for that goods id and the
 * current address. On a usable reply, both prices are stored and priceUpdated is posted for
 * observers.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bravalin.insait.modules.setting.devices.AddressViewModel
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitjoyball.modules.sto.StoAddressModel
import com.google.gson.JsonObject

class AddressFormViewModel(app: Application) : AddressViewModel(app) {

    /**
     * Stays 0 until setupGoodsId is called, and that 0 is what gets sent with the price request.
     */
    private var playerGoodsId = 0
    var allowancePrice = 0.0f  // 送出去的金额
    var mPrice = 0.0f   // 实际报的总额

    val priceUpdated = MutableLiveData<Boolean>()

    fun setupGoodsId(goodsId: Int) {
        playerGoodsId = goodsId
    }

    private fun calculatePayment(goodsId: Int, addressId: Int) {
        SaActivityPresenter.getBagPrice(BaseApp.getInstance(), addressId, goodsId) { jsonObject: JsonObject?, s: String? ->
            if (jsonObject == null || jsonObject["data"]?.isJsonNull != false) {
                return@getBagPrice
            }
            val dataJson = jsonObject.getAsJsonObject("data")
            if (dataJson != null) {
                mPrice = dataJson["price"].asFloat
                allowancePrice = dataJson["allowancePrice"].asFloat
                // postValue can be called from any thread, and observers see true after both
                // fields are set.
                priceUpdated.postValue(true)
            }
        }
    }

    override fun selectAddress(address: StoAddressModel) {
        super.selectAddress(address)
        // Read after super.selectAddress, so the request uses the id as it stands after that call.
        val addressId = this.addressId // 获取当前地址id
        calculatePayment(playerGoodsId, addressId)
    }
}
