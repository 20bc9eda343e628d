package com.bravalin.insaitjoyball.modules.sto

import android.app.Activity
import android.content.Intent
import com.bravalin.insaitjoyball.modules.sto.choice.StoShinViewModel
import com.bravalin.insaitjoyball.utils.PayUtils
import com.bravalin.insaitjoyball.utils.TipHelper

/**
 * Delivery address and payment of a custom shin-guard order. Once paid it answers
 * STO_ADDRESS_FINISH = true and opens the order list.
 */
class StoAddressFormActivity : BaseAddressFormActivity<StoShinViewModel>() {

    override fun prepareData(intent: Intent?) {
        viewModel.setupOrderModel(intent?.getParcelableExtra(STO_ORDER))
    }

    override fun initView() {
        super.initView()
        showPrice(viewModel.orderModel.price)
    }

    override fun initEvent() {
        super.initEvent()
        viewModel.priceUpdated.observe(this) { showPrice(viewModel.mPrice) }
    }

    override fun placeOrder() {
        StoRequest.postOrderRequest(viewModel.addressId, viewModel.orderModel) { wxPaymentModel, orderNo, message ->
            viewModel.wxPaymentModel = wxPaymentModel
            viewModel.orderNo = orderNo
            if (wxPaymentModel != null) {
                // The result comes back as a PayEvent and is acted on in onResume.
                PayUtils.sendPrepay(this, wxPaymentModel)
            } else {
                TipHelper.dismissProgressDialog()
                TipHelper.showWarnTip(this, message ?: "下单失败")
            }
        }
    }

    override fun onPaid() {
        setResult(Activity.RESULT_OK, Intent().putExtra("STO_ADDRESS_FINISH", true))
    }

    companion object {
        private const val STO_ORDER = "STO_ORDER"

        @JvmStatic
        fun redirectForResult(ctx: Activity, orderModel: StoOrderModel, requestCode: Int) {
            val intent = Intent(ctx, StoAddressFormActivity::class.java)
            intent.putExtra(STO_ORDER, orderModel)
            ctx.startActivityForResult(intent, requestCode)
        }
    }
}
