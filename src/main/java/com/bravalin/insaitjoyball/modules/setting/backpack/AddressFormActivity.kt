package com.bravalin.insaitjoyball.modules.setting.backpack

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalin.insait.modules.setting.devices.AddressInfoActivity
import com.bravalin.insaitjoyball.databinding.ActivityStoAddressFormBinding
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitjoyball.modules.mall.MallAddressSelectAdapter
import com.bravalin.insaitjoyball.modules.setting.order.OrderListActivity
import com.bravalin.insaitjoyball.utils.PayUtils
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitjoyball.wxapi.PayEvent
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Delivery form of a physical prize from the backpack: pick an address, pay the delivery price
 * if the server asks for one.
 */
class AddressFormActivity : BaseVmActivity<ActivityStoAddressFormBinding, AddressFormViewModel>() {

    private var mAdapter: MallAddressSelectAdapter? = null
    private var goodsId = 0
    private var price = 0.0
    /** 1: no payment result yet, 0: paid, -2: cancelled. */
    private var payResult = 1

    override fun bindView() = ActivityStoAddressFormBinding.inflate(layoutInflater)

    override fun prepareData(intent: Intent?) {
        goodsId = intent?.getIntExtra(GOODS_ID, 0) ?: 0
        price = intent?.getDoubleExtra(GOODS_PRICE, 0.0) ?: 0.0
        viewModel.setupGoodsId(goodsId)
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
        mBinding.priceTv.text = String.format("￥%.2f", price)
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
        SaActivityPresenter.postPlayerGoodsOrder(this, viewModel.addressId, goodsId) { data, message ->
            if (data != null) {
                if (data.needPay != true) {
                    TipHelper.dismissProgressDialog()
                    startActivity(Intent(this, OrderListActivity::class.java))
                    finish()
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
