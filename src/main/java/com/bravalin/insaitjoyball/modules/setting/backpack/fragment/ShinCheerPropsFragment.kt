/*
 * Shows the cheer props the player holds in a vertical list, with an empty view when there are
 * none, and opens their usage history from a button. loadData asks the shared ShinGoodsViewModel
 * for the props, and the observer set in initEvent pushes each emitted list into the adapter.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack.fragment

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.bravalin.insaitjoyball.databinding.FragmentShinCheerPropsBinding
import com.bravalin.insaitjoyball.ext.linearConfigure
import com.bravalin.insaitjoyball.modules.setting.backpack.ShinPropsUsedActivity
import com.bravalin.insaitjoyball.modules.setting.backpack.adapter.ShinCheerPropsAdapter
import com.bravalin.insaitjoyball.modules.setting.backpack.viewmodel.ShinGoodsViewModel
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmFragment

/**
 * Backpack tab of the cheer props held; the button opens their usage history.
 */
class ShinCheerPropsFragment : BaseVmFragment<FragmentShinCheerPropsBinding, ShinGoodsViewModel>() {

    private var mAdapter: ShinCheerPropsAdapter? = null

    override fun bindView(): FragmentShinCheerPropsBinding =
        FragmentShinCheerPropsBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        mBinding.recyclerView.linearConfigure(SizeUtils.dp2px(16f), SizeUtils.dp2px(5f))
        mAdapter = ShinCheerPropsAdapter(requireActivity())
        mBinding.recyclerView.adapter = mAdapter
    }

    override fun initEvent() {
        mBinding.usedBtn.clickNoRepeat {
            startActivity(Intent(requireActivity(), ShinPropsUsedActivity::class.java))
        }
        viewModel.propsLiveData.observe(this) {
            // The list is copied into a mutable list for the adapter; a null emission passes null
            // and, like an empty list, shows the empty view.
            mAdapter?.updateData(it?.toMutableList())
            mBinding.emptyView.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun loadData() {
        viewModel.fetchCheerProps(requireActivity())
    }
}
