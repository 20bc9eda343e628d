/*
 * Lists redeemable goods from the shared ViewModel and refreshes the list after a redemption.
 * loadData does the first fetch, and the observer set up in initEvent feeds each result to the
 * adapter and toggles the empty view. Tapping an item opens the address form with that item's id
 * and price and sets needReload. From then on, onResume refetches the goods whenever the fragment
 * comes back.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack.fragment

import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.bravalin.insaitjoyball.databinding.LayoutRecyclerPaddingBinding
import com.bravalin.insaitjoyball.ext.linearConfigure
import com.bravalin.insaitjoyball.modules.setting.backpack.AddressFormActivity
import com.bravalin.insaitjoyball.modules.setting.backpack.adapter.ShinGoodsAdapter
import com.bravalin.insaitjoyball.modules.setting.backpack.viewmodel.ShinGoodsViewModel
import com.bravalin.insaitlib.ui.base.BaseVmFragment

class ShinGoodsFragment : BaseVmFragment<LayoutRecyclerPaddingBinding, ShinGoodsViewModel>() {

    private var mAdapter: ShinGoodsAdapter? = null

    override fun bindView(): LayoutRecyclerPaddingBinding {
        return LayoutRecyclerPaddingBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {

        mBinding.recyclerView
            .linearConfigure(SizeUtils.dp2px(16f), SizeUtils.dp2px(5f))

        // The flag is set right after launching the form, so the resume that follows the form
        // closing triggers a refetch.
        mAdapter = ShinGoodsAdapter(requireActivity()) { goodsModel ->
            AddressFormActivity.redirectTo(
                requireActivity(),
                goodsModel!!.id,
                goodsModel.price
            )
            needReload = true
        }
        mBinding.recyclerView.adapter = mAdapter
        // On this tab the empty state shows only the empty view itself, with no button and no tip
        // text.
        mBinding.emptyBtnLayout.visibility = View.GONE
        mBinding.emptyTipTv.visibility = View.GONE
    }

    override fun initEvent() {
        viewModel.goodsLiveData.observe(this) { t ->
            mAdapter?.updateData(t)
            mBinding.emptyView.visibility = if (t.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun loadData() {
        viewModel.fetchGoods(requireActivity())
    }

    /**
     * Starts false and is only ever set to true. After the first tap, every later resume
     * refetches.
     */
    private var needReload: Boolean = false

    /**
     * onResume also runs on the first display, but the flag is still false then, so only loadData
     * fetches.
     */
    override fun onResume() {
        super.onResume()
        if (needReload) {
            viewModel.fetchGoods(requireActivity())
        }
    }
}
