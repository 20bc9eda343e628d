package com.bravalin.insaitjoyball.modules.setting.backpack

import android.app.Activity
import android.content.Intent
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitjoyball.modules.sto.BaseAddressFormActivity
import com.bravalin.insaitjoyball.utils.PayUtils
import com.bravalin.insaitjoyball.utils.TipHelper

/**
 * Delivery form of a physical prize from the backpack: pick an address, pay the delivery price
 * if the server asks for one.
 */
class AddressFormActivity : BaseAddressFormActivity<AddressFormViewModel>() {

    private var goodsId = 0
    private var price = 0.0

    override fun prepareData(intent: Intent?) {
        goodsId = intent?.getIntExtra(GOODS_ID, 0) ?: 0
        price = intent?.getDoubleExtra(GOODS_PRICE, 0.0) ?: 0.0
        viewModel.setupGoodsId(goodsId)
    }

    override fun initView() {
        super.initView()
        showPrice(price)
    }

    override fun initEvent() {
        super.initEvent()
        viewModel.priceUpdated.observe(this) { showPrice(viewModel.mPrice) }
    }

    override fun placeOrder() {
        SaActivityPresenter.postPlayerGoodsOrder(this, viewModel.addressId, goodsId) { data, message ->
            if (data != null) {
                if (data.needPay != true) {
                    TipHelper.dismissProgressDialog()
                    openOrderList()
                    return@postPlayerGoodsOrder
                }
                data.wxAppPaymentResModel?.let {
                    // The result comes back as a PayEvent and is acted on in onResume.
                    PayUtils.sendPrepay(this, it)
                    return@postPlayerGoodsOrder
                }
            }
            TipHelper.dismissProgressDialog()
            TipHelper.showWarnTip(this, message ?: "下单失败")
        }
    }

    companion object {
        private const val GOODS_ID = "GOODS_ID"
        private const val GOODS_PRICE = "GOODS_PRICE"

        /** The backpack passes the goods' Double price, the Flutter prize page a Float. */
        @JvmStatic
        fun redirectTo(ctx: Activity, goodsId: Int, price: Number) {
            val intent = Intent(ctx, AddressFormActivity::class.java)
            intent.putExtra(GOODS_ID, goodsId)
            intent.putExtra(GOODS_PRICE, price.toDouble())
            ctx.startActivity(intent)
        }
    }
}
