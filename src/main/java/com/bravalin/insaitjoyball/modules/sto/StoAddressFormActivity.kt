package com.bravalin.insaitjoyball.modules.sto

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalin.insait.modules.setting.devices.AddressInfoActivity
import com.bravalin.insaitjoyball.databinding.ActivityStoAddressFormBinding
import com.bravalin.insaitjoyball.modules.mall.MallAddressSelectAdapter
import com.bravalin.insaitjoyball.modules.setting.order.OrderListActivity
import com.bravalin.insaitjoyball.modules.sto.choice.StoShinViewModel
import com.bravalin.insaitjoyball.utils.PayUtils
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitjoyball.wxapi.PayEvent
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Delivery address and payment of a custom shin-guard order. Once paid it answers
 * STO_ADDRESS_FINISH = true and opens the order list.
 */
class StoAddressFormActivity : BaseVmActivity<ActivityStoAddressFormBinding, StoShinViewModel>() {

    private var mAdapter: MallAddressSelectAdapter? = null
    /** 1: no payment result yet, 0: paid, -2: cancelled. */
    private var payResult = 1

    override fun bindView() = ActivityStoAddressFormBinding.inflate(layoutInflater)

    override fun prepareData(intent: Intent?) {
        viewModel.setupOrderModel(intent?.getParcelableExtra(STO_ORDER))
    }

    override fun initView() {
        configStationBar(mBinding.topBar.root)
        mBinding.topBar.tvCommonTitle.text = "填写收货地址"
        mBinding.topBar.imgCommonBack.clickNoRepeat { finish() }
        mAdapter = MallAddressSelectAdapter(this, viewModel.addressList) { model, _ ->
            viewModel.selectAddress(model)
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
        mBinding.priceTv.text = String.format("￥%.2f", viewModel.orderModel.price)
        EventBus.getDefault().register(this)
    }

    override fun initEvent() {
        mBinding.createBtn.clickNoRepeat { AddressInfoActivity.redirectForResult(this, null) }
        mBinding.btnToBuy.clickNoRepeat { placeOrder() }
        viewModel.priceUpdated.observe(this) {
            mBinding.priceTv.text = String.format("￥%.2f", viewModel.allowancePrice)
        }
    }

    override fun initData() {
        loadAddresses()
    }

    private fun loadAddresses() {
        viewModel.fetchData(this) {
            // The adapter shows the first row as selected.
            viewModel.addressList.firstOrNull()?.let { viewModel.selectAddress(it) }
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun placeOrder() {
        if (viewModel.addressId <= 0) {
            TipHelper.showWarnTip(this, "请选择收货地址")
            return
        }
        TipHelper.showProgressDialog(this)
        StoRequest.postOrderRequest(viewModel.addressId, viewModel.orderModel) { wxPaymentModel, orderNo, message ->
            viewModel.goodsModel = wxPaymentModel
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PayEvent?) {
        if (event == null) return
        payResult = event.payErrCode
    }

    override fun onResume() {
        super.onResume()
        TipHelper.dismissProgressDialog()
        when (payResult) {
            1 -> {}
            0 -> {
                setResult(Activity.RESULT_OK, Intent().putExtra("STO_ADDRESS_FINISH", true))
                startActivity(Intent(this, OrderListActivity::class.java))
                finish()
            }
            -2 -> TipHelper.showWarnTip(this, "用户取消支付")
            else -> TipHelper.showWarnTip(this, "支付失败")
        }
        payResult = 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AddressInfoActivity.ADDRESS_CODE && resultCode == RESULT_OK) {
            loadAddresses()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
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
