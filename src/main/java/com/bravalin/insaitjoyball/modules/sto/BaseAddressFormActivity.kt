/*
 * Shared delivery-address step for orders: it lists the user's addresses, selects the first after
 * each load, and reloads after the player creates a new one. Buying checks that an address is
 * selected, shows a progress dialog and hands over to the subclass's placeOrder. A payment result
 * arrives as a PayEvent on the main thread and is only acted on in onResume, which runs when the
 * player comes back from paying; success calls onPaid and opens the order list. EventBus
 * registration spans initView to onDestroy, so events still arrive while the screen is in the
 * background.
 */
package com.bravalin.insaitjoyball.modules.sto

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalin.insait.modules.setting.devices.AddressInfoActivity
import com.bravalin.insait.modules.setting.devices.AddressViewModel
import com.bravalin.insaitjoyball.databinding.ActivityStoAddressFormBinding
import com.bravalin.insaitjoyball.modules.mall.MallAddressSelectAdapter
import com.bravalin.insaitjoyball.modules.setting.order.OrderListActivity
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitjoyball.wxapi.PayEvent
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Delivery address form of an order (a backpack prize, a custom shin-guard order): pick or create
 * an address, place the order, and once paid open the order list.
 */
abstract class BaseAddressFormActivity<VM : AddressViewModel> : BaseVmActivity<ActivityStoAddressFormBinding, VM>() {

    private var mAdapter: MallAddressSelectAdapter? = null
    /** 1: no payment result yet, 0: paid, -2: cancelled. */
    private var payResult = 1

    override fun bindView() = ActivityStoAddressFormBinding.inflate(layoutInflater)

    /** Places the order for viewModel.addressId; the progress dialog is showing. */
    protected abstract fun placeOrder()

    /** Called once the payment succeeded, before the order list opens. */
    protected open fun onPaid() {}

    override fun initView() {
        configStationBar(mBinding.topBar.root)
        mBinding.topBar.tvCommonTitle.text = "填写收货地址"
        mBinding.topBar.imgCommonBack.clickNoRepeat { finish() }
        mAdapter = MallAddressSelectAdapter(this, viewModel.addressList) { model, _ ->
            viewModel.selectAddress(model)
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
        EventBus.getDefault().register(this)
    }

    override fun initEvent() {
        mBinding.createBtn.clickNoRepeat { AddressInfoActivity.redirectForResult(this, null) }
        mBinding.btnToBuy.clickNoRepeat {
            // An addressId of zero or less means no address is picked yet.
            if (viewModel.addressId <= 0) {
                TipHelper.showWarnTip(this, "请选择收货地址")
            } else {
                TipHelper.showProgressDialog(this)
                placeOrder()
            }
        }
    }

    override fun initData() {
        loadAddresses()
    }

    protected fun showPrice(price: Number) {
        // Always two decimals, for example 12.5 shows as "￥12.50".
        mBinding.priceTv.text = String.format("￥%.2f", price)
    }

    protected fun openOrderList() {
        startActivity(Intent(this, OrderListActivity::class.java))
        finish()
    }

    private fun loadAddresses() {
        viewModel.fetchData(this) {
            // The adapter shows the first row as selected.
            viewModel.addressList.firstOrNull()?.let { viewModel.selectAddress(it) }
            mAdapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PayEvent?) {
        if (event == null) return
        payResult = event.payErrCode
    }

    override fun onResume() {
        super.onResume()
        // Dismissed on every resume, which closes any progress dialog still showing, such as one
        // kept up while placeOrder hands off to payment.
        TipHelper.dismissProgressDialog()
        when (payResult) {
            1 -> {}
            0 -> {
                onPaid()
                openOrderList()
            }
            -2 -> TipHelper.showWarnTip(this, "用户取消支付")
            else -> TipHelper.showWarnTip(this, "支付失败")
        }
        // Resetting to 1 makes each payment result act once; a later resume with no new event does
        // nothing.
        payResult = 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A new address was saved, so the list is fetched again and its first row becomes
        // selected.
        if (requestCode == AddressInfoActivity.ADDRESS_CODE && resultCode == RESULT_OK) {
            loadAddresses()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
