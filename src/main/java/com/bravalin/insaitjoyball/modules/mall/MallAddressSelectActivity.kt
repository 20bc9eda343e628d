/*
 * Shows the user's addresses from AddressViewModel, lets one be chosen, and returns its id to the
 * caller with RESULT_OK. The selection lives in the view model: the row callback and the first-row
 * default both call selectAddress, and Done reads addressId back. The create button opens
 * AddressInfoActivity, and a successful return from it reloads the list.
 */
package com.bravalin.insaitjoyball.modules.mall

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalin.insait.modules.setting.devices.AddressInfoActivity
import com.bravalin.insait.modules.setting.devices.AddressViewModel
import com.bravalin.insaitjoyball.databinding.ActivityMallAddressSelectBinding
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmActivity

/**
 * Picks the delivery address of a mall order; the chosen id goes back as "AddressSelectedResult".
 */
class MallAddressSelectActivity : BaseVmActivity<ActivityMallAddressSelectBinding, AddressViewModel>() {

    private var mAdapter: MallAddressSelectAdapter? = null

    override fun bindView() = ActivityMallAddressSelectBinding.inflate(layoutInflater)

    override fun initView() {
        configStationBar(mBinding.topBar.root)
        mBinding.topBar.tvCommonTitle.text = "选择收货地址"
        mBinding.topBar.imgCommonBack.clickNoRepeat { finish() }
        // The adapter gets viewModel.addressList itself, and loadAddresses only notifies it, so
        // new rows show only when that same list is refilled.
        mAdapter = MallAddressSelectAdapter(this, viewModel.addressList) { model, _ ->
            viewModel.selectAddress(model)
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
    }

    override fun initEvent() {
        mBinding.createBtn.clickNoRepeat { AddressInfoActivity.redirectForResult(this, null) }
        mBinding.doneBtn.clickNoRepeat {
            // An addressId of 0 or below counts as no choice: the warning shows and the screen
            // stays open.
            if (viewModel.addressId <= 0) {
                TipHelper.showWarnTip(this, "请选择收货地址")
                return@clickNoRepeat
            }
            // The caller reads the id from the AddressSelectedResult extra in its own
            // onActivityResult.
            setResult(RESULT_OK, Intent().putExtra("AddressSelectedResult", viewModel.addressId))
            finish()
        }
    }

    override fun initData() {
        loadAddresses()
    }

    /** The adapter marks the first row as selected, so the first address is selected here too. */
    private fun loadAddresses() {
        viewModel.fetchData(this) {
            // An empty list selects nothing and leaves addressId unchanged.
            viewModel.addressList.firstOrNull()?.let { viewModel.selectAddress(it) }
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK return from the address editor reloads the list, and the reload sets the
        // selection back to the first row. A cancel leaves both the list and the selection as they
        // are.
        if (requestCode == AddressInfoActivity.ADDRESS_CODE && resultCode == RESULT_OK) {
            loadAddresses()
        }
    }

    companion object {
        @JvmStatic
        fun redirectForResult(ctx: Activity, requestCode: Int) {
            // The caller's requestCode comes back with the result; this activity never checks it.
            ctx.startActivityForResult(Intent(ctx, MallAddressSelectActivity::class.java), requestCode)
        }
    }
}
